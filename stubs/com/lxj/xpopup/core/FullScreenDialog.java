// Stand-in for XPopup (com.lxj.xpopup, not served): the window a popup may be given; here popups
// are shown over the activity's content, so the dialog only holds its popup.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

public class FullScreenDialog extends Dialog {
    BasePopupView contentView;

    public FullScreenDialog(Context context) {
        super(context);
    }

    public FullScreenDialog setContent(BasePopupView view) {
        this.contentView = view;
        return this;
    }
}
