/*
 * A bottom comment popup. create builds it through XPopup with the soft keyboard opened and the
 * popup lifted above it. onCreate shows the tip only when showTip is set and wires the send button
 * to onSend.
 */
package comment

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.config.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/** The comment input over the keyboard: send hands the text on; the tip shows when asked for. */
class CommentDialog(
    context: Context,
    private val showTip: Boolean,
    private val onSend: (String) -> Unit
) : BottomPopupView(context) {

    companion object {
        /**
         * Returns the popup without showing it; the caller calls show, and the cast holds because
         * asCustom is given a CommentDialog.
         */
        fun create(context: Context, showTip: Boolean, onSend: (String) -> Unit) =
            XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .asCustom(CommentDialog(context, showTip, onSend)) as CommentDialog
    }

    override fun getImplLayoutId() = R.layout.dialog_comment

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.comment_tip).isVisible = showTip
        val input = findViewById<EditText>(R.id.comment_input)
        // The text is handed over as typed, blank included, and the field is neither cleared nor
        // the popup closed.
        findViewById<TextView>(R.id.comment_send).setOnClickListener { onSend(input.text.toString()) }
    }
}
