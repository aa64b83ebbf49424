// Stand-in for XPopup (com.lxj.xpopup, not served): a full-width popup dropping down from its atView
// (from the top when there is none).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void placeContent() {
        View at = popupInfo.atView;
        if (at == null || popupContentBox == null) return;
        popupContentBox.setY(atViewOffset(at)[1] + at.getHeight());
    }
}
