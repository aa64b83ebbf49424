/*
 * Declares the face shape panel's calls: the FaceShapeItem list, the selected position, selection
 * by item or by index, and a single intensity as a double.
 */
package base;

import java.util.ArrayList;

import entity.FaceShapeItem;

/**
 * What the face shape panel reads and sets.
 */
public abstract class BaseShapeManager {
    public abstract int getSelectedIndex();

    public abstract ArrayList<FaceShapeItem> getItems();

    public abstract void select(FaceShapeItem item);

    public abstract void setSelectedIndex(int index);

    public abstract void setIntensity(double value);
}
