/*
 * Collects view helpers: corner clipping, visibility, dp padding and margin, press feedback, a
 * one-shot Lottie end hook and a RecyclerView gap decoration. Many names are aliases that forward
 * to one implementation. Each helper acts at call time and keeps no state beyond the listener or
 * decoration it attaches.
 */
package com.nordeza.tata.common.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.DimenUtils
import app.viewscope.click
import com.airbnb.lottie.LottieAnimationView

/** Clips the view to a rounded rectangle of [radius] px. */
fun View.clipRoundCorners(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is taken from the view's current size whenever it is asked for, so the
            // clip follows later resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}

// The same rounding under the names the callers use.
fun View.setCornerRadius(radius: Int) = clipRoundCorners(radius)
fun View.setCorner(radius: Int) = clipRoundCorners(radius)
fun View.roundCorner(radius: Int) = clipRoundCorners(radius)
fun View.setRoundCorner(radius: Int) = clipRoundCorners(radius)
fun View.setRoundRadius(radius: Int) = clipRoundCorners(radius)
fun setRadius(view: View, radius: Int) = view.clipRoundCorners(radius)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun hideView(view: View) = view.gone()

/** Same padding of [dp] on all four sides. */
fun View.applyPadding(dp: Int) {
    val px = DimenUtils.dp(dp)
    setPadding(px, px, px, px)
}

/** Same margin of [dp] on all four sides; needs margin layout params. */
fun View.applyMargin(dp: Int) {
    // Views whose parent uses plain layout params are left unchanged.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val px = DimenUtils.dp(dp)
    lp.setMargins(px, px, px, px)
    // Assigning the params back requests a new layout, so the margin takes effect.
    layoutParams = lp
}

fun View.setMarginTopPx(px: Int) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.topMargin = px
    layoutParams = lp
}

/** Dims the view while it is pressed; clicks still reach its click listener. */
@SuppressLint("ClickableViewAccessibility")
fun View.addClickEffect() {
    // This replaces any touch listener set earlier on the view.
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        // Returning false leaves the event to the view's own handling, which is what delivers the
        // click.
        false
    }
}

/** Debounced click that also gives the view a short press pulse. */
fun View.animateClick(listener: (View) -> Unit) {
    click { v ->
        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            v.animate().scaleX(1f).scaleY(1f).setDuration(100)
        }
        // The listener runs straight away, not after the pulse finishes.
        listener(v)
    }
}

/** Runs [action] once, when the animation next ends. */
fun LottieAnimationView.doOnAnimationEnd(action: () -> Unit) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The listener is removed before action runs, so it fires for a single end only.
            removeAnimatorListener(this)
            action()
        }
    })
}

/** Gap of [dp] between items (not at the outer edges), for grid and linear layouts. */
fun RecyclerView.setSpacing(dp: Int) {
    val space = DimenUtils.dp(dp)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            // GridLayoutManager extends LinearLayoutManager, so the grid case has to be tested
            // first.
            when (val lm = parent.layoutManager) {
                is GridLayoutManager -> {
                    val spans = lm.spanCount
                    val column = position % spans
                    // Splits the gap evenly: with 3 spans and 30 px, the columns get left/right
                    // 0/20, 10/10 and 20/0, so every column loses 20 px and each gap is 30. It
                    // assumes each item fills one span.
                    outRect.left = column * space / spans
                    outRect.right = space - (column + 1) * space / spans
                    // Only rows after the first get a top gap.
                    if (position >= spans) outRect.top = space
                }
                is LinearLayoutManager -> if (position > 0) {
                    if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
                }
            }
        }
    })
}
