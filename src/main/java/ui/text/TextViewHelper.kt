/*
 * Replaces a TextView's text and, for an EditText, restores the old selection start clamped to the
 * new length (cursor 8, new length 5 gives 5); skip true leaves everything unchanged.
 */
package ui.text

import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.TextView

object TextViewHelper {
    fun setTextKeepSelection(comment: TextView, text: String?, skip: Boolean) {
        val textPaste = SpannableStringBuilder(text)
        if (skip) return
        val selectionStart = comment.selectionStart
        comment.text = textPaste
        if (comment is EditText) {
            comment.setSelection(selectionStart.coerceAtMost(comment.length()))
        }
    }
}
