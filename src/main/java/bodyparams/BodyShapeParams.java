/*
 * Adds no state or behaviour to BodyShape; it only passes the bundle to its constructor.
 */
package bodyparams;

import bodyshape.BodyShape;
import data.ValueHolder;

/**
 * A body shape chosen from the item list.
 */
public class BodyShapeParams extends BodyShape {
    public BodyShapeParams(ValueHolder bundle) {
        super(bundle);
    }
}
