/*
 * Declares, with no state of its own, the calls the body shape panel makes: it reads the
 * BodyShapeItem list and the selected position, and selects by item or by index.
 */
package base;

import java.util.ArrayList;

import entity.BodyShapeItem;

/**
 * What the body shape panel reads and sets.
 */
public abstract class BaseBodyShapeManager {
    public abstract int getSelectedIndex();

    public abstract ArrayList<BodyShapeItem> getItems();

    public abstract void select(BodyShapeItem item);

    public abstract void setSelectedIndex(int index);
}
