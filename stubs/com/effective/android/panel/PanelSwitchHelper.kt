// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): switches a chat input between the soft
// keyboard and the app's panels. A panel is a view of the page whose android:labelFor names the view that opens it;
// the keyboard shows when the user taps an input of the page or the app asks for it (no IME draws here).
package com.effective.android.panel

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener

class PanelSwitchHelper private constructor(private val builder: Builder) {

    private val root: View = builder.root()
    private val panels = mutableListOf<View>()
    private val inputs = mutableListOf<EditText>()
    /** NONE, KEYBOARD or the id of the panel shown */
    private var state = NONE

    init {
        collect(root)
        inputs.forEach { input ->
            input.setOnFocusChangeListener { v, hasFocus ->
                builder.focusListeners.forEach { it.focusChange?.invoke(v, hasFocus) }
            }
            input.setOnClickListener { toKeyboardState() }
        }
        panels.forEach { panel ->
            root.findViewById<View>(panel.labelFor)?.setOnClickListener { trigger ->
                builder.clickListeners.forEach { it.clickBefore?.invoke(trigger) }
                if (state == panel.id) toKeyboardState(true) else showPanel(panel)
            }
        }
    }

    private fun collect(view: View) {
        if (view is EditText) inputs += view
        if (view.labelFor != View.NO_ID) panels += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }

    private fun showPanel(panel: View) {
        val wasKeyboard = state == KEYBOARD
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        state = panel.id
        inputs.forEach { it.clearFocus() }
        if (wasKeyboard) builder.keyboardListeners.forEach { it.onKeyboardChange(false, 0) }
        builder.panelListeners.forEach { it.panel?.invoke(panel) }
    }

    private fun toKeyboard() {
        if (state == KEYBOARD) return
        panels.forEach { it.visibility = View.GONE }
        state = KEYBOARD
        // Listeners get height 0 and no soft input opens, while the library reports the measured
        // keyboard height.
        builder.keyboardListeners.forEach { it.onKeyboardChange(true, 0) }
        builder.panelListeners.forEach { it.keyboard?.invoke() }
    }

    /** The keyboard: the first input takes focus. */
    fun toKeyboardState(async: Boolean = false) {
        // The async flag is ignored and only focus moves, whereas the library also opens the soft
        // keyboard.
        val input = inputs.firstOrNull { it.isShown } ?: return
        input.requestFocus()
        toKeyboard()
    }

    /** Closes the panel or keyboard that is open, as a touch on the content does. */
    fun hidePanel() {
        if (state == NONE) return
        val wasKeyboard = state == KEYBOARD
        panels.forEach { it.visibility = View.GONE }
        state = NONE
        inputs.forEach { it.clearFocus() }
        if (wasKeyboard) builder.keyboardListeners.forEach { it.onKeyboardChange(false, 0) }
        builder.panelListeners.forEach { it.none?.invoke() }
    }

    fun resetState() = hidePanel()

    /** Back closes an open panel or keyboard first: true when it did. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == NONE) return false
        hidePanel()
        return true
    }

    class Builder private constructor(internal val root: () -> View) {
        constructor(fragment: Fragment) : this({ fragment.requireView() })

        /** A dialog's: the panels and inputs under [root]. */
        constructor(window: Window, root: View) : this({ root })

        internal val focusListeners = mutableListOf<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = mutableListOf<OnViewClickListenerBuilder>()
        internal val panelListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal val keyboardListeners = mutableListOf<OnKeyboardStateListener>()

        fun addEditTextFocusChangeListener(block: OnEditFocusChangeListenerBuilder.() -> Unit) =
            apply { focusListeners += OnEditFocusChangeListenerBuilder().apply(block) }

        fun addViewClickListener(block: OnViewClickListenerBuilder.() -> Unit) =
            apply { clickListeners += OnViewClickListenerBuilder().apply(block) }

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit) =
            apply { panelListeners += OnPanelChangeListenerBuilder().apply(block) }

        fun addKeyboardStateListener(listener: OnKeyboardStateListener) = apply { keyboardListeners += listener }

        /** No keyboard moves the content here. */
        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer) = this

        /**
         * Ignored here, while the library turns its debug logging on or off.
         */
        fun logTrack(enable: Boolean) = this

        fun build(): PanelSwitchHelper = PanelSwitchHelper(this)
    }

    class OnEditFocusChangeListenerBuilder {
        internal var focusChange: ((View?, Boolean) -> Unit)? = null
        fun onFocusChange(block: (View?, Boolean) -> Unit) {
            focusChange = block
        }
    }

    class OnViewClickListenerBuilder {
        internal var clickBefore: ((View?) -> Unit)? = null
        fun onClickBefore(block: (View?) -> Unit) {
            clickBefore = block
        }
    }

    class OnPanelChangeListenerBuilder {
        internal var keyboard: (() -> Unit)? = null
        internal var none: (() -> Unit)? = null
        internal var panel: ((View?) -> Unit)? = null
        fun onKeyboard(block: () -> Unit) {
            keyboard = block
        }
        fun onNone(block: () -> Unit) {
            none = block
        }
        fun onPanel(block: (View?) -> Unit) {
            panel = block
        }
        /**
         * The block is dropped and never runs, unlike the library, which calls it when a panel's
         * size changes.
         */
        fun onPanelSizeChange(block: (View?, Boolean, Int, Int, Int, Int) -> Unit) {
        }
    }

    companion object {
        private const val NONE = -1
        private const val KEYBOARD = 0
    }
}
