package com.nordeza.tata.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object TextViewUtil {
    /**
     * The text may carry html (an <img> tag stands for an inline picture, as tall as the text); the
     * result comes back through [onResult] in the given colour and pixel size, once the pictures
     * have loaded (at once when there are none).
     */
    fun setTextWithImage(
        context: Context,
        text: String,
        @ColorRes colorRes: Int,
        textSize: Int,
        onResult: (CharSequence) -> Unit
    ) {
        val sources = LinkedHashSet<String>()
        val plain = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, { sources.add(it); null }, null)
        val pictures = HashMap<String, Drawable>()
        var left = sources.size
        val show = { html: Spanned ->
            val spannable = SpannableString(html)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(textSize), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            onResult(spannable)
        }
        if (left == 0) return show(plain)
        val withPictures = { show(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, { pictures[it] }, null)) }
        sources.forEach { src ->
            Glide.with(context).load(src).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    resource.setBounds(0, 0, resource.intrinsicWidth * textSize / resource.intrinsicHeight.coerceAtLeast(1), textSize)
                    pictures[src] = resource
                    if (--left == 0) withPictures()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (--left == 0) withPictures()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /** The html text (as [setTextWithImage] reads it) at the given pixel size, in the view's own colour. */
    fun formatText(context: Context, text: String, textSize: Int, onResult: (CharSequence) -> Unit) {
        val spannable = SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        spannable.setSpan(AbsoluteSizeSpan(textSize), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        onResult(spannable)
    }
}
