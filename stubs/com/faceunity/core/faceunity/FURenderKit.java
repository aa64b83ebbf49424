// Stand-in for FaceUnity's FURenderKit (not served): no engine here, so a frame comes back as it went in.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

public final class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    /** Drops the loaded effects; none are loaded here. */
    public void reset() {
    }

    /** Frees the engine's resources; none are held here. */
    public void release() {
    }

    /** Returns the input texture unchanged (no effects are drawn). */
    public FURenderOutputData renderWithInput(FURenderInputData input) {
        FURenderInputData.FUTexture in = input.getTexture();
        return new FURenderOutputData(in == null ? null : new FURenderOutputData.FUTexture(in.getTexId()));
    }
}
