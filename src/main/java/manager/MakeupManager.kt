/*
 * A single, eagerly built instance owns one EffectSettings, so every get().settings() call returns
 * that same object.
 */
package manager

import effect.EffectSettings

/**
 * Holds the makeup settings shared by every makeup control.
 */
class MakeupManager private constructor() {
    private val settings = EffectSettings()

    fun settings(): EffectSettings = settings

    companion object {
        private val instance = MakeupManager()

        fun get(): MakeupManager = instance
    }
}
