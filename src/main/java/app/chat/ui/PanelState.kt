/*
 * Three integer panel-state constants, numbered zero to two.
 */
package app.chat.ui

/**
 * 面板状态
 */
object PanelState {
    const val FIRST = 0

    const val SECOND = 1

    const val THIRD = 2
}
