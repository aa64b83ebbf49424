/*
 * Keeps makeup parameters as properties whose setters forward each change to BaseControl, and
 * rebuilds the full parameter map on demand from the current property values.
 */
package app.makeup

import effect.EffectSettings
import bundle.ControlBundle
import bundle.MakeupColor
import control.BaseControl
import manager.MakeupManager

open class MakeupEffectControl(controlBundle: ControlBundle) : BaseControl(controlBundle) {
    /**
     * Property initializers bypass the custom setters, so nothing is pushed until a property is
     * assigned.
     */
    var index = 0
        set(value) {
            field = value
            putValue("Index", value)
        }

    var shine = 0.0
        set(value) {
            field = value
            // This key ends in a space. toMap uses the same string, so the two must change
            // together.
            putValue("Shine ", value)
        }

    var col: MakeupColor? = null
        set(value) = if (value == null) Unit else run {
            // A null assignment is ignored: the previous colour stays and nothing is sent.
            field = value
            val map = LinkedHashMap<String, Any>()
            value.fill("Col", map)
            putMap("Col", map)
        }

    var strength = 1.0
        set(value) {
            field = value
            putValue("Strength", value)
        }

    override fun createSettings(): EffectSettings {
        return MakeupManager.get().settings()
    }

    override fun toMap(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().also { map ->
            map["Index"] = index
            map["Strength"] = strength
            map["Shine "] = shine

            col?.fill("Col", map)
        }
    }

}
