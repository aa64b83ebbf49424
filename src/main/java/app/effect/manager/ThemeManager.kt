/*
 * One process-wide instance, created with the companion, holding one shared ThemeStyle.
 */
package app.effect.manager

import app.effect.theme.ThemeStyle

/**
 * Holds the current theme shared by the effect controls.
 */
class ThemeManager private constructor() {
    val theme = ThemeStyle()

    companion object {
        private val instance = ThemeManager()

        fun get(): ThemeManager = instance
    }
}
