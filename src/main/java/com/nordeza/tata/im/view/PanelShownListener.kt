/*
 * Runs when a panel opens: it hides the next message and the topic panel, and updates the panel
 * switch's selection.
 */
package com.nordeza.tata.im.view

import com.effective.android.panel.view.panel.PanelView
import log.Logger
import panel.Panel
import res.R

internal class PanelShownListener(private val fragment: MessageFragment) : (Panel?) -> Unit {
    override fun invoke(panel: Panel?) {
        Logger.log("MessageFragment", "唤起面板 : $panel")
        fragment.setNextMsgHidden(true)
        fragment.setTopicPanelVisibleOf(false)
        // Panels that are not PanelView leave the switch's state unchanged.
        if (panel is PanelView) {
            // The switch is selected only for the panel with id R.id.eg.
            fragment.peekBinding().panelSwitch.isSelected = panel.id == R.id.eg
        }
    }
}
