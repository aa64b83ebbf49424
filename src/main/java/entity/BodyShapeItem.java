/*
 * Holds one path, fixed at construction and returned as given, blank included.
 */
package entity;

/**
 * A body shape in the item list; a blank path means no shape.
 */
public class BodyShapeItem {
    private final String path;

    public BodyShapeItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
