/*
 * Reads the first clip item as text and writes plain text, both through the system
 * ClipboardManager.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板读写。
 */
object ClipboardUtils {

    /** The clipboard's text, trimmed, for pasting a received code; null when it holds no text. */
    fun readVerificationCode(context: Context): String? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // Only the first item is read; coerceToText turns a non-text item, such as a URI, into
        // text.
        return clip.getItemAt(0).coerceToText(context)?.toString()?.trim()
    }

    /** Puts the text on the clipboard, as the user's copy does. */
    fun copyToClipboard(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The new clip, labelled null, replaces whatever the clipboard held.
        manager.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
