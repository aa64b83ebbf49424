/*
 * Groups TextView helpers under several alias names that all forward to a few implementations:
 * gradient or single-colour nicknames, chat text colour by sender side, plain text setters and
 * span builders. The span functions build a SpannableString and may first run Linkify for web
 * addresses. They then add colour or click spans by searching the plain text, and set the result
 * along with a LinkMovementMethod where taps matter.
 */
package com.nordeza.tata.common.extension

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.R
import app.viewscope.ClickSpan
import app.viewscope.ClickableSpanItem
import app.viewscope.LinkSpan
import com.nordeza.tata.common.net.entity.ImMessageInfo

// ---- nicknames in the colours of a decoration (colorNickname: a list of colour strings) ----

/**
 * Sets [text]; two or more [colors] paint it with a gradient (left to right, or top to bottom when
 * [horizontal] is false), one colour plainly; none (or none parseable) keeps the view's own colour.
 */
fun TextView.setNickname(text: String?, colors: List<String>?, horizontal: Boolean = true) {
    this.text = text
    // Unparseable entries are dropped rather than failing the whole call: ["#FF0000", "oops",
    // "#0000FF"] leaves two colours and so a gradient.
    val parsed = colors.orEmpty().mapNotNull { runCatching { Color.parseColor(it.trim()) }.getOrNull() }
    // Cleared first so that a reused view, such as a list row, does not keep an earlier gradient
    // when this text has one colour or none.
    paint.shader = null
    when {
        parsed.size >= 2 -> {
            // A horizontal gradient spans the measured width of this text at the current size; a
            // vertical one spans the text size, so longer text stretches only the horizontal case.
            val end = if (horizontal) paint.measureText(text.orEmpty()) else textSize
            paint.shader = if (horizontal) {
                // CLAMP holds the end colours beyond the measured span, so the last colour
                // continues past the end.
                LinearGradient(0f, 0f, end, 0f, parsed.toIntArray(), null, Shader.TileMode.CLAMP)
            } else {
                LinearGradient(0f, 0f, 0f, end, parsed.toIntArray(), null, Shader.TileMode.CLAMP)
            }
        }
        parsed.size == 1 -> setTextColor(parsed[0])
    }
    invalidate()
}

// The same colouring under the names the callers use.
fun TextView.setColoredText(text: String?, colors: List<String>?) = setNickname(text, colors)
fun TextView.setNicknameText(text: String?, colors: List<String>?) = setNickname(text, colors)
fun TextView.setTextWithColor(text: String?, colors: List<String>?) = setNickname(text, colors)

/** Shows [label] in the colours [value] (a colour-nickname product shown in its own colours). */
fun TextView.setLabeledText(label: String, value: List<String>?) = setNickname(label, value)
fun TextView.setLabelValue(label: String, value: List<String>?) = setNickname(label, value)

// ---- chat message text ----

/** Text colour of a chat message: the own side or the other side. */
fun TextView.applyMessageInfo(info: ImMessageInfo?) {
    // A null info is treated as the other side.
    val color = if (info != null && info.isSelf) R.color.chat_text_self else R.color.chat_text_other
    setTextColor(ContextCompat.getColor(context, color))
}

fun TextView.applyMessageStyle(info: ImMessageInfo?) = applyMessageInfo(info)
fun TextView.bindInfo(info: ImMessageInfo?) = applyMessageInfo(info)
fun TextView.bindMessage(info: ImMessageInfo?) = applyMessageInfo(info)
fun TextView.bindMessageInfo(info: ImMessageInfo?) = applyMessageInfo(info)
fun TextView.bindText(info: ImMessageInfo?) = applyMessageInfo(info)

// ---- plain text ----

fun TextView.bindText(text: String?) {
    this.text = text
}

fun TextView.setTextValue(text: String?) = bindText(text)
fun TextView.setTitleText(text: String?) = bindText(text)
fun TextView.setTopicText(text: String?) = bindText(text)

/** Sets [text]; the view is gone while it is empty. */
fun TextView.setTextOrHide(text: String?) {
    this.text = text
    // Only null or "" hide the view; a string of spaces still shows it.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Sets [text] at a size of [textSize] px. */
fun TextView.setStyledText(text: String?, textSize: Int) {
    this.text = text
    // The size is in pixel units, unlike setTextSize(float), which takes sp.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
}

/** Sets [text] with the paint's text size at [paintWidth] px. */
fun setTextStyled(textView: TextView, text: String?, paintWidth: Int) = textView.setStyledText(text, paintWidth)

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/** Puts the drawable [drawableRes] above the text. */
fun TextView.setTopDrawable(drawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
}

fun TextView.setTextRes(drawableRes: Int) = setTopDrawable(drawableRes)

/** Back to the normal typeface. */
fun TextView.resetStyle() {
    typeface = Typeface.DEFAULT
    paint.isFakeBoldText = false
}

fun TextView.resetTextStyle() = resetStyle()

/** Heart-beat badge: shown only while the status is 1 (active). */
fun TextView.setHeartbeatStatus(status: Int?) {
    // Any other value, including null, hides the badge.
    visibility = if (status == 1) View.VISIBLE else View.GONE
}

fun TextView.setHeartBeatTag(status: Int?) = setHeartbeatStatus(status)

// ---- spans ----

/** Colours every occurrence of each of [highlights] in [text]; [autoLink] also links web addresses. */
fun TextView.setHighlightText(text: String, color: Int, autoLink: Boolean, vararg highlights: String) {
    val spannable = SpannableString(text)
    if (autoLink) Linkify.addLinks(spannable, Linkify.WEB_URLS)
    for (part in highlights) {
        // An empty part must be skipped, because indexOf("") matches at every index and the loop
        // would never end.
        if (part.isEmpty()) continue
        var start = text.indexOf(part)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match, so overlaps are not coloured twice: "aa" in
            // "aaa" colours only the first two characters.
            start = text.indexOf(part, start + part.length)
        }
    }
    this.text = spannable
    if (autoLink) movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setSpanText(text: String, color: Int, vararg highlights: String) =
    setHighlightText(text, color, false, *highlights)

/**
 * Makes the first occurrence of each span's text in [string] tappable in that span's colour;
 * [autoLink] also links web addresses.
 */
fun TextView.setClickableSpans(string: String, autoLink: Boolean, vararg spans: ClickableSpanItem) {
    val spannable = SpannableString(string)
    if (autoLink) Linkify.addLinks(spannable, Linkify.WEB_URLS)
    for (item in spans) {
        // An empty text would match at 0 and span nothing, and a miss gives -1, so both are
        // skipped.
        val start = string.indexOf(item.text)
        if (item.text.isEmpty() || start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = item.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // Each span draws in its own colour, without the underline that ClickableSpan
                // draws by default.
                ds.color = item.color
                ds.isUnderlineText = false
            }
        }, start, start + item.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // Needed for the click spans to receive taps; the transparent highlight stops a coloured block
    // from flashing behind the tapped text.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

fun TextView.setSpanText(string: String, autoLink: Boolean, vararg spans: ClickSpan) =
    setClickableSpans(string, autoLink, *spans)

fun TextView.setLinkText(string: String, autoLink: Boolean, vararg spans: LinkSpan) =
    setClickableSpans(string, autoLink, *spans)

fun TextView.setClickableText(text: String, color: Int, linkText: String, autoLink: Boolean = false, onClick: (View) -> Unit) =
    setClickableSpans(text, autoLink, ClickableSpanItem(color, linkText, onClick))

fun TextView.setClickableSpan(text: String, color: Int, linkText: String, onClick: (View) -> Unit) =
    setClickableSpans(text, false, ClickableSpanItem(color, linkText, onClick))

/** [text] is an HTML template; [args] fill its format placeholders (%s). */
fun TextView.setRichText(text: String, autoLink: Boolean, vararg args: Any?) {
    // Formatting only when args are given keeps a template with a literal % from being parsed as a
    // format string.
    val content = if (args.isEmpty()) text else String.format(text, *args)
    // Html.fromHtml returns a Spanned; copying it into a SpannableString makes it mutable, so
    // Linkify can add links.
    val spanned = SpannableString(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
    if (autoLink) {
        Linkify.addLinks(spanned, Linkify.WEB_URLS)
        movementMethod = LinkMovementMethod.getInstance()
    }
    this.text = spanned
}
