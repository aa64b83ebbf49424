/*
 * Base for effect controls over a ControlBundle: subclasses record settings with putValue, and
 * createTemplate returns a copy of them in insertion order.
 */
package app.effect.control

import app.effect.theme.ThemeStyle
import bundle.ControlBundle

/**
 * An effect control over one bundle; values pushed with putValue are kept by key. Subclasses may
 * name their theme and build their own template.
 */
open class ControlBase(val controlBundle: ControlBundle) {
    val values = LinkedHashMap<String, Any>()

    protected fun putValue(key: String, value: Any) {
        values[key] = value
    }

    open fun createTheme(): ThemeStyle? = null

    open fun createTemplate(): LinkedHashMap<String, Any> = LinkedHashMap(values)
}
