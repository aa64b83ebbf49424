package com.nordeza.tata.im.view

import panel.Panel

/**
 * Ignores every panel size change; one shared instance serves all callers.
 */
internal object NoopPanelCallback : (Panel?, Boolean, Int, Int, Int, Int) -> Unit {
    override fun invoke(panel: Panel?, hasIntercept: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Panel size changes need no handling here.
    }
}
