/*
 * Keeps the bundle it was built with in a public final field, and nothing else.
 */
package bodyshape;

import data.ValueHolder;

/**
 * An effect placed on the body, loaded from a bundle.
 */
public class BodyShape {
    public final ValueHolder bundle;

    public BodyShape(ValueHolder bundle) {
        this.bundle = bundle;
    }
}
