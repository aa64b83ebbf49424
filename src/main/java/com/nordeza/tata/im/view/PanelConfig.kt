/*
 * Settings for the panel with id R.id.Aa: it is laid out inline rather than overlaid, and is 260
 * dp tall, converted to pixels.
 */
package com.nordeza.tata.im.view

import measure.PanelSettings
import res.R
import app.util.KeyboardUtil

internal class PanelConfig : PanelSettings {
    override fun getId(): Int = R.id.Aa
    override fun isOverlay(): Boolean = false
    override fun getHeight(): Int = KeyboardUtil.dpToPx(260f)
}
