/*
 * getItems builds a new list on each call holding one FaceShapeItem("none", null, 0). BUNDLE_PATH
 * names the face makeup bundle under graphics.
 */
package source;

import java.util.ArrayList;

import entity.FaceShapeItem;

/**
 * The face shape items. No shape bundles are shipped here, so the list holds only "none".
 */
public final class FaceShapeSource {
    public static final String BUNDLE_PATH = "graphics/face_makeup.bundle";

    private FaceShapeSource() {
    }

    public static ArrayList<FaceShapeItem> getItems() {
        ArrayList<FaceShapeItem> items = new ArrayList<>();
        items.add(new FaceShapeItem("none", null, 0));
        return items;
    }
}
