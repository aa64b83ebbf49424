/*
 * Returns the message screen to its no-panel state. It shows the next message and the topic panel
 * again, deselects the panel switch, and removes the bottom margin from the message list.
 */
package com.nordeza.tata.im.view

import androidx.constraintlayout.widget.ConstraintLayout
import log.Logger

internal class HideAllPanelsAction(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        Logger.log("MessageFragment", "隐藏所有面板")
        fragment.setNextMsgHidden(false)
        fragment.peekBinding().panelSwitch.isSelected = false
        fragment.setTopicPanelVisibleOf(true)
        val ll = fragment.peekBinding().rvMsg
        // The cast requires rvMsg to sit in a ConstraintLayout; otherwise it throws.
        val params = ll.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        // The params are assigned back so the view picks up the changed margin.
        ll.layoutParams = params
    }
}
