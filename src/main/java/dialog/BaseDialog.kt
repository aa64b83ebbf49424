/*
 * Subclasses supply layoutId; onCreate inflates it, makes it the content and sizes the window to
 * full width and content height, pinned to the bottom.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A dialog along the bottom of the screen that shows the layout [layoutId]; once created, [rootView] is that layout.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract val layoutId: Int

    /**
     * Reading rootView before onCreate has run throws, because it is lateinit.
     */
    lateinit var rootView: View
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so the layout params on its root element are
        // dropped.
        rootView = LayoutInflater.from(context).inflate(layoutId, null)
        setContentView(rootView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
