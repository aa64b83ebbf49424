// Stand-in for XPopup (com.lxj.xpopup, not served): long press on an image viewer page.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    /** Long press on the page at position. */
    void onLongPressed(BasePopupView popupView, int position);
}
