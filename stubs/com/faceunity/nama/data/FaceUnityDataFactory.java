// Stand-in for FaceUnity's FaceUnityDataFactory (not served): the effect data the effects panel works on.
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    /** The function (beauty, body, makeup, prop) the panel opens on. */
    private final int currentFunctionIndex;
    private boolean released = false;

    public FaceUnityDataFactory(int index) {
        this.currentFunctionIndex = index;
    }

    public void release() {
        released = true;
    }
}
