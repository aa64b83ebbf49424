package com.nordeza.tata.common.util

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object TextViewUtil {
    /**
     * The text may carry html (an <img> tag stands for an inline picture); the result comes back
     * through [onResult] in the given colour and pixel size.
     */
    fun setTextWithImage(
        context: Context,
        text: String,
        @ColorRes colorRes: Int,
        textSize: Int,
        onResult: (CharSequence) -> Unit
    ) {
        val spannable = SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(textSize), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        onResult(spannable)
    }

    /** The html text (as [setTextWithImage] reads it) at the given pixel size, in the view's own colour. */
    fun formatText(context: Context, text: String, textSize: Int, onResult: (CharSequence) -> Unit) {
        val spannable = SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        spannable.setSpan(AbsoluteSizeSpan(textSize), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        onResult(spannable)
    }
}
