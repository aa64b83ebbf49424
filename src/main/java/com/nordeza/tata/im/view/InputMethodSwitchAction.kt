/*
 * Runs when the system keyboard is raised: it hides the next message and the topic panel, and
 * deselects the panel switch.
 */
package com.nordeza.tata.im.view

import log.Logger

internal class InputMethodSwitchAction(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        Logger.log("MessageFragment", "唤起系统输入法")
        fragment.setNextMsgHidden(true)
        fragment.peekBinding().panelSwitch.isSelected = false
        fragment.setTopicPanelVisibleOf(false)
    }
}
