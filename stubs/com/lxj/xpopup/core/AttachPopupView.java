// Stand-in for XPopup (com.lxj.xpopup, not served): a popup placed beside the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        applyBg();
    }

    /** The popup's background, applied before onCreate; nothing to do here. */
    protected void applyBg() {
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    /** Below the view, or above it when asked for Top or when there is no room below. */
    @Override
    protected void placeContent() {
        View at = popupInfo.atView;
        if (at == null || popupContentBox == null) return;
        float[] offset = atViewOffset(at);
        float left = offset[0];
        float top = offset[1];
        int w = popupContentBox.getWidth();
        int h = popupContentBox.getHeight();
        boolean up = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && top + at.getHeight() + h > getHeight());
        float x = popupInfo.isCenterHorizontal ? left + (at.getWidth() - w) / 2f : left;
        x = Math.max(0, Math.min(x, getWidth() - w));
        float y = up ? top - h : top + at.getHeight();
        popupContentBox.setX(x);
        popupContentBox.setY(Math.max(0, y));
    }

    /** Where the view stands in this popup's coordinates: {left, top}. */
    protected float[] atViewOffset(View at) {
        int[] atLoc = new int[2];
        int[] myLoc = new int[2];
        at.getLocationInWindow(atLoc);
        getLocationInWindow(myLoc);
        return new float[] {atLoc[0] - myLoc[0], atLoc[1] - myLoc[1]};
    }
}
