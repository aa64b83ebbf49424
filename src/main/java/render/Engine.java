/*
 * A single, eagerly built Engine holds the current beauty and slim parameters, the face shape, a
 * list of body shapes and a tracking limit. The parameter objects are replaced whole through their
 * setters. BodyShapes and TrackingConfig are created once and changed in place through their
 * getters, so everyone holding them sees the same state.
 */
package render;

import body.SlimParams;
import bodyshape.BodyShape;
import face.BeautyParams;
import faceshape.FaceShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The beauty state in effect: the parameters, shapes and tracking limit the managers hand over.
 */
public final class Engine {
    private static final Engine INSTANCE = new Engine();
    private final BodyShapes bodyShapes = new BodyShapes();
    private final TrackingConfig trackingConfig = new TrackingConfig();
    private BeautyParams beautyParams;
    private SlimParams slimParams;
    private FaceShape faceShape;

    private Engine() {
    }

    public static Engine getInstance() {
        return INSTANCE;
    }

    /** Null until the first setBeautyParams. */
    public BeautyParams getBeautyParams() {
        return beautyParams;
    }

    public void setBeautyParams(BeautyParams beautyParams) {
        this.beautyParams = beautyParams;
    }

    /** Null until the first setSlimParams. */
    public SlimParams getSlimParams() {
        return slimParams;
    }

    public void setSlimParams(SlimParams slimParams) {
        this.slimParams = slimParams;
    }

    /** Null means no face shape. */
    public void setFaceShape(FaceShape faceShape) {
        this.faceShape = faceShape;
    }

    public BodyShapes getBodyShapes() {
        return bodyShapes;
    }

    public TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    /**
     * The body shapes in effect, in the order they were added.
     */
    public static final class BodyShapes {
        private final List<BodyShape> shapes = new ArrayList<>();

        /** Puts next where old is; when old is null or not there, next is added. */
        public void replace(BodyShape old, BodyShape next) {
            // indexOf matches old by equals, and only the first match is replaced. For example,
            // with [a, b], replace(b, c) gives [a, c], while replace(x, c) gives [a, b, c].
            int index = old == null ? -1 : shapes.indexOf(old);
            if (index >= 0) {
                shapes.set(index, next);
            } else {
                shapes.add(next);
            }
        }

        /**
         * Empties the list while the same BodyShapes object stays in the Engine.
         */
        public void removeAll() {
            shapes.clear();
        }
    }

    /**
     * How many faces or bodies are tracked at once.
     */
    public static final class TrackingConfig {
        /**
         * Zero until setMaxTargets is called.
         */
        private int maxTargets;

        public void setMaxTargets(int maxTargets) {
            this.maxTargets = maxTargets;
        }
    }
}
