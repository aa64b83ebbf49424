// Stand-in for XPopup (com.lxj.xpopup, not served): the built-in popup animations the code names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    TranslateFromTop
}
