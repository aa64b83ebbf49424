/*
 * Lets a caller describe several tappable substrings of one text, each with its own color and
 * handler; LinkSpan and ClickSpan name this same type.
 */
package app.viewscope

import android.view.View

/** One clickable part of a text: the substring [text], drawn in [color], calling [onClick] when tapped. */
data class ClickableSpanItem(
    val color: Int,
    val text: String,
    val onClick: (View) -> Unit
)

typealias LinkSpan = ClickableSpanItem
typealias ClickSpan = ClickableSpanItem
