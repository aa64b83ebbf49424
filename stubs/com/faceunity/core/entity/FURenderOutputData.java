// Stand-in for FaceUnity's FURenderOutputData (not served): the frame the render kit gives back.
package com.faceunity.core.entity;

public class FURenderOutputData {
    private final FUTexture texture;

    public FURenderOutputData(FUTexture texture) {
        this.texture = texture;
    }

    /** The output texture, or null when the input had none. */
    public FUTexture texture() {
        return texture;
    }

    public static class FUTexture {
        private final int texId;

        public FUTexture(int texId) {
            this.texId = texId;
        }

        public int texId() {
            return texId;
        }
    }
}
