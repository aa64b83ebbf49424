/*
 * Returns a new list on each call, holding a single BodyShapeItem built with null.
 */
package source;

import java.util.ArrayList;

import entity.BodyShapeItem;

/**
 * The body shape items. No shape bundles are shipped here, so the list holds only "none".
 */
public final class BodyShapeSource {
    private BodyShapeSource() {
    }

    public static ArrayList<BodyShapeItem> getItems() {
        ArrayList<BodyShapeItem> items = new ArrayList<>();
        items.add(new BodyShapeItem(null));
        return items;
    }
}
