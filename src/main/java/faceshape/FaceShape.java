/*
 * bundle is fixed at construction, while data and intensity start as null and 0.0 until their
 * setters replace them.
 */
package faceshape;

import data.ValueHolder;

/**
 * A face shape: the shape bundle, the chosen shape's data and how strongly it applies.
 */
public class FaceShape {
    public final ValueHolder bundle;
    private ValueHolder data;
    private double intensity;

    public FaceShape(ValueHolder bundle) {
        this.bundle = bundle;
    }

    public void setData(ValueHolder data) {
        this.data = data;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
