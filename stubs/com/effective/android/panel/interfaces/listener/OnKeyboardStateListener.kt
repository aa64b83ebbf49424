// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): the soft keyboard shown or hidden.
package com.effective.android.panel.interfaces.listener

interface OnKeyboardStateListener {
    fun onKeyboardChange(visible: Boolean, height: Int)
}
