/*
 * Keeps the body-shape items and the chosen index, and pushes a choice to the engine's body-shape
 * collection by replacing the params object pushed before it.
 */
package beauty;

import entity.BodyShapeItem;

import androidx.annotation.NonNull;

import base.BaseBodyShapeManager;

import bodyshape.BodyShape;

import java.util.ArrayList;

import render.Engine;
import bodyparams.BodyShapeParams;
import data.ValueHolder;
import source.BodyShapeSource;

public class BodyShapeManager extends BaseBodyShapeManager {

    public final Engine engine = Engine.getInstance();
    public final ArrayList<BodyShapeItem> items;
    public int selectedIndex;
    public BodyShape current;

    public BodyShapeManager(int initialIndex) {
        this.selectedIndex = initialIndex;
        this.items = BodyShapeSource.getItems();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public ArrayList<BodyShapeItem> getItems() {
        return items;
    }

    @Override
    public void select(BodyShapeItem item) {
        final String path = item.getPath();
        // A null or blank path clears every body shape from the engine; any other path gets a new
        // params object on each call, even for the same item.
        if (path != null && path.trim().length() != 0) {
            BodyShapeParams bodyShapeParams = new BodyShapeParams(new ValueHolder(path));
            engine.getBodyShapes().replace(current, bodyShapeParams);
            current = bodyShapeParams;
        } else {
            engine.getBodyShapes().removeAll();
            current = null;
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Uses selectedIndex as stored, so it must lie within items.
     */
    public void applyCurrent() {
        select(items.get(selectedIndex));
    }
}
