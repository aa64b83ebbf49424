// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): how far the content scrolls when a panel opens.
package com.effective.android.panel.interfaces

interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}
