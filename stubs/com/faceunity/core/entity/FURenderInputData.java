// Stand-in for FaceUnity's FURenderInputData (not served): one frame handed to the render kit.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    private final int width;
    private final int height;
    private FUTexture texture;
    private FUImageBuffer imageBuffer;
    private final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public FUTexture getTexture() {
        return texture;
    }

    public void setTexture(FUTexture texture) {
        this.texture = texture;
    }

    public void setImageBuffer(FUImageBuffer imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public FURenderConfig renderConfig() {
        return renderConfig;
    }

    public static class FUTexture {
        private final FUInputTextureEnum inputTextureType;
        private final int texId;

        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }

        public int getTexId() {
            return texId;
        }
    }

    /** A frame's pixel buffer; the callers pass an empty one. */
    public static class FUImageBuffer {
    }

    public static class FURenderConfig {
        private FUTransformMatrixEnum outputMatrix;

        public void setOutputMatrix(FUTransformMatrixEnum outputMatrix) {
            // Only stored, since no render here reads it, while FaceUnity turns its output frame
            // by this matrix.
            this.outputMatrix = outputMatrix;
        }
    }
}
