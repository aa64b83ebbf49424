/*
 * Draws a horizontal divider under `RecyclerView` items. `getItemOffsets` reserves a bottom band
 * for every item of the drawable's intrinsic height plus `dividerHeight`, and `onDraw` paints the
 * drawable into that band. The resource setters turn colours and dimensions into pixel values for
 * the same fields.
 */
package ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

internal class DividerDecoration : RecyclerView.ItemDecoration() {

    private var dividerDrawable: Drawable = ShapeDrawable()

    @Px
    var dividerHeight = 0

    @ColorInt
    var color: Int = 0
        set(value) {
            field = value
            // Each set wraps the current drawable again and tints it, so a new colour replaces the
            // old tint.
            dividerDrawable = DrawableCompat.wrap(dividerDrawable).also { DrawableCompat.setTint(it, value) }
        }

    @Px
    var startOffset = 0
    @Px
    var endOffset = 0

    var showLastDivider = false
    // 返回 false 时不绘制第一项下方的分割线
    var drawFirstPredicate: (() -> Boolean)? = null

    private val decoratedBounds = Rect()

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val start: Int
        val end: Int
        // With padding clipping, dividers are limited to the padded area so they never draw under
        // the padding.
        if (parent.clipToPadding) {
            start = parent.paddingLeft
            end = parent.width - parent.paddingRight
            canvas.clipRect(start, parent.paddingTop, end, parent.height - parent.paddingBottom)
        } else {
            start = 0
            end = parent.width
        }

        val isLayoutRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL
        // In right-to-left layouts the start and end offsets swap sides so the inset follows
        // reading direction.
        val left = start + (if (isLayoutRtl) endOffset else startOffset)
        val right = end - (if (isLayoutRtl) startOffset else endOffset)

        // Unless `showLastDivider` is set, the last attached child gets no divider, though its
        // space is still reserved.
        val childCount = if (showLastDivider) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // A null predicate means the divider under adapter position 0 is drawn.
            if (parent.getChildLayoutPosition(child) == 0 && drawFirstPredicate?.invoke() == false)
                continue
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds)
            // Adding the translation keeps dividers moving with items during animations.
            val bottom: Int = (decoratedBounds.bottom + Math.round(child.translationY))

            // If the drawable's intrinsic height is 0 and `dividerHeight` is 2, a bottom of 100
            // gives a top of 98, filling exactly the band `getItemOffsets` reserved.
            val top: Int = bottom - dividerDrawable.intrinsicHeight - dividerHeight
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
        canvas.restore()
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom edge is offset; left, top and right stay zero.
        outRect[0, 0, 0] = 0
        outRect.bottom = dividerDrawable.intrinsicHeight + dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.layoutManager == null) return
        drawDividers(canvas, parent)
    }

    fun setColorResource(context: Context, @ColorRes colorRes: Int) {
        color = ContextCompat.getColor(context, colorRes)
    }

    fun setEndOffsetRes(context: Context, @DimenRes offsetRes: Int) {
        // `getDimensionPixelOffset` truncates the dimension to whole pixels.
        endOffset = context.resources.getDimensionPixelOffset(offsetRes)
    }

    fun setStartOffsetRes(context: Context, @DimenRes offsetRes: Int) {
        startOffset = context.resources.getDimensionPixelOffset(offsetRes)
    }

    fun setDividerHeightRes(context: Context, @DimenRes heightRes: Int) {
        // `getDimensionPixelSize` rounds instead, and a non-zero dimension never yields 0 pixels.
        dividerHeight = context.resources.getDimensionPixelSize(heightRes)
    }
}
