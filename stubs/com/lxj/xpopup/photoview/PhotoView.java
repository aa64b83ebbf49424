// Stand-in for XPopup's PhotoView (com.lxj.xpopup, not served): an ImageView that keeps a zoom flag
// and a supplementary matrix (applied on top of the fitted image); no pinch gestures here.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix suppMatrix = new Matrix();
    private boolean zoomable = true;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    /**
     * Returns false only for a null matrix, and otherwise stores it and returns true even with no
     * drawable; the library's PhotoView throws on a null matrix and returns false when there is no
     * drawable.
     */
    public boolean setSuppMatrix(Matrix matrix) {
        if (matrix == null) return false;
        suppMatrix.set(matrix);
        Drawable d = getDrawable();
        if (d != null && !suppMatrix.isIdentity()) {
            // Fit the drawable into the view, then apply the supplementary matrix.
            Matrix display = new Matrix();
            display.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            display.postConcat(suppMatrix);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(display);
        }
        if (matrixChangeListener != null) {
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            suppMatrix.mapRect(rect);
            matrixChangeListener.onMatrixChanged(rect);
        }
        return true;
    }
}
