// Stand-in for XPopup (com.lxj.xpopup, not served): the options a Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isCenterHorizontal = false;
    public boolean enableDrag = true;
    public boolean hasBlurBg = false;
    public boolean isDarkTheme = false;
    public boolean isViewMode = false;
    public boolean isLightStatusBar = false;
    public boolean isLightNavigationBar = false;
    public int statusBarBgColor = 0;
    public int navigationBarColor = 0;
    public int popupWidth = 0;
    public int animationDuration = -1;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public PopupAnimator customAnimator;
    public SimpleCallback xPopupCallback;
}
