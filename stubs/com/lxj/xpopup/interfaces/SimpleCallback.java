// Stand-in for XPopup (com.lxj.xpopup, not served): popup show/dismiss callback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Called once the popup is shown. */
    public void onShow(BasePopupView popupView) {
    }

    /** Called after the popup has been dismissed. */
    public void onDismiss(BasePopupView popupView) {
    }
}
