/*
 * An immutable holder of a key, a path and an intensity, all fixed at construction; nothing is
 * checked, so a null path or any intensity passes through unchanged.
 */
package entity;

/**
 * A face shape in the item list; a null path means no shape.
 */
public class FaceShapeItem {
    private final String key;
    private final String path;
    private final double intensity;

    public FaceShapeItem(String key, String path, double intensity) {
        this.key = key;
        this.path = path;
        this.intensity = intensity;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public double getIntensity() {
        return intensity;
    }
}
