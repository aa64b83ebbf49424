/*
 * Draws the page dots for a MagicIndicator. Callers set the count, colours and spacing, and the
 * view redraws on notifyDataSetChanged and onPageSelected. The setters only store values and do
 * not redraw, so each needs a notifyDataSetChanged after it. Scroll and attach events are ignored.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A row of dots, one a page; the current page's dot in the select colour. */
class DotPagerNavigator(context: Context) : View(context), IPagerNavigator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleCount = 0
    private var current = 0
    private var selectColor = 0
    private var unSelectColor = 0
    private var circleSpacing = 0
    /**
     * 3 dp in pixels, read from the display density each time it is used.
     */
    private val radius get() = resources.displayMetrics.density * 3

    /** The dots move on page changes only, never with a drag. */
    fun setFollowTouch(follow: Boolean) {}

    fun setCircleCount(count: Int) {
        circleCount = count
    }

    fun setSelectColor(color: Int) {
        selectColor = color
    }

    fun setUnSelectColor(color: Int) {
        unSelectColor = color
    }

    fun setCircleSpacing(spacing: Int) {
        circleSpacing = spacing
    }

    override fun onDraw(canvas: Canvas) {
        val step = radius * 2 + circleSpacing
        // Centres the row: n dots span n times step minus one spacing. Example: radius 6, spacing
        // 10, three dots and width 100 give step 22 and centres at 28, 50 and 72.
        var x = (width - step * circleCount + circleSpacing) / 2 + radius
        for (i in 0 until circleCount) {
            paint.color = if (i == current) selectColor else unSelectColor
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is whatever the parent allows, zero when unspecified; the height asks for
        // twice a dot's diameter.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((radius * 4).toInt(), heightMeasureSpec))
    }

    override fun onPageSelected(position: Int) {
        // A position outside 0 until circleCount highlights no dot.
        current = position
        invalidate()
    }

    override fun notifyDataSetChanged() {
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}
}

/** The gift panel's tab bar marks its selected title by colour alone, so its indicator draws nothing. */
class CircleNavigatorIndicator : IPagerIndicator
