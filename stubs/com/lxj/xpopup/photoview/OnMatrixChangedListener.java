// Stand-in for XPopup (com.lxj.xpopup, not served): told when a PhotoView's matrix changes.
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
