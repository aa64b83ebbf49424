/*
 * Keeps an ordered key-to-value store that subclasses fill and later turn into EffectSettings or a
 * map.
 */
package control

import bundle.ControlBundle
import effect.EffectSettings

/**
 * An effect control over one bundle; values pushed with putValue and putMap are kept by key.
 */
abstract class BaseControl(val controlBundle: ControlBundle) {
    /**
     * Keeps insertion order; putting a key again replaces its value but keeps its place.
     */
    val values = LinkedHashMap<String, Any>()

    protected fun putValue(key: String, value: Any) {
        values[key] = value
    }

    protected fun putMap(key: String, map: Map<String, Any>) {
        values[key] = map
    }

    abstract fun createSettings(): EffectSettings

    abstract fun toMap(): LinkedHashMap<String, Any>
}
