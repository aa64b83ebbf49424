/*
 * A control item holding an integer style, default -1, that copies each assignment into the bundle
 * through putValue and reports it in its template.
 */
package app.style

import bundle.ControlBundle
import app.effect.control.ControlBase
import app.effect.manager.ThemeManager
import app.effect.theme.ThemeStyle

/**
 * @description 视频特效项
 */
class StyleConfig(controlBundle: ControlBundle) : ControlBase(controlBundle) {
    var style: Int = -1
        set(value) {
            field = value
            putValue("style", value)
        }

    override fun createTheme(): ThemeStyle {
        return ThemeManager.get().theme
    }

    override fun createTemplate(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            // The map takes the value at call time; later style changes do not update a map that
            // was already returned.
            this["style"] = style
        }
    }
}
