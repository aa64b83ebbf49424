// Stand-in for XPopup (com.lxj.xpopup, not served): where an attached popup sits beside its view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top,
    Bottom
}
