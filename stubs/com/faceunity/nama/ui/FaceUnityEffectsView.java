// Stand-in for FaceUnity's effects panel (not served): an empty FrameLayout bound to its data factory.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.data.FaceUnityDataFactory;

public class FaceUnityEffectsView extends FrameLayout {
    private FaceUnityDataFactory dataFactory;

    public FaceUnityEffectsView(Context context) {
        this(context, null);
    }

    public FaceUnityEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panel's controls work on this factory. */
    public void bindDataFactory(FaceUnityDataFactory dataFactory) {
        // Only stored, since this panel builds no controls, unlike the library's, which shows
        // menus that act on the factory.
        this.dataFactory = dataFactory;
    }
}
