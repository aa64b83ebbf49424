/*
 * Moves a floating window as the finger drags it, and on release snaps it toward the nearer
 * horizontal screen edge, also pulling it back vertically if it sits too near the top or bottom.
 * Positions come from the base class's layout params. The snap is a 300 ms animation that applies
 * small relative steps through dragBy.
 */
package ui.drag

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.util.ScreenUtil
import app.viewscope.DimenUtils
import com.nordeza.tata.common.base.BaseApplication
import floatview.FloatViewBase

/**
 * fixOffset pushes the snap target past the edge on both sides: left becomes -fixOffset, right
 * becomes screen width minus view width plus fixOffset.
 */
open class DraggableFloatView(private val fixOffset: Int) : FloatViewBase() {
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var direction: Int = 0
    private var hasMoved: Boolean = false
    /**
     * The screen size is read once, when the object is built, and nothing here refreshes it.
     */
    private var screenWidth = ScreenUtil.getScreenWidth(BaseApplication.instance)
    private var screenHeight =
        ScreenUtil.getScreenHeight(BaseApplication.instance)

    /**
     * If updateViewLayout throws, the exception is printed and swallowed, but the params keep the
     * shifted values.
     */
    override fun moveBy(dx: Int, dy: Int) {
        layoutParams().x += dx
        layoutParams().y += dy
        try {
            windowManager().updateViewLayout(floatView(), layoutParams())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Only 0 and 1 are accepted. Only 0 enables snapping in onTouch.
     */
    open fun setDirection(direction: Int) {
        this.direction = direction
        if (direction != 0 && direction != 1) {
            throw IllegalArgumentException("You cannot pass in directions other than horizontal or vertical")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                // Record the initial state
                hasMoved = false
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX
                val y = event.rawY
                // Deltas are measured from the previous event, so each move applies only the new
                // displacement.
                val dx = x - lastRawX
                val dy = y - lastRawY
                dragBy(dx, dy)
                // Check if has had a significant move
                if (!hasMoved) {
                    // Slop is tested against the down point, so many small moves still add up.
                    hasMoved = exceedsTouchSlop(downRawX, event.rawX, downRawY, event.rawY)
                }
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // x and y are the view's window position. The edge is chosen from the finger's raw
                // position instead.
                val x = layoutParams().x.toFloat()
                val y = layoutParams().y.toFloat()
                val rawY = event.rawY
                val rawX = event.rawX
                if (direction == 0) {
                    val finalX: Float
                    // Snap to the nearer screen edge
                    finalX = if (rawX < screenWidth / 2f) {
                        0f - fixOffset
                    } else {
                        screenWidth.toFloat() - layoutParams().width + fixOffset

                    }
                    // Example at density 3 with screenHeight 2000 and height 200: y=1300 gives
                    // 1500 > 1400, so it adjusts; rawY 1400 is in the lower half, so finalY =
                    // 2000-(210+200) = 1590.
                    if (y < DimenUtils.dp2px(60) || layoutParams().height + y > screenHeight - DimenUtils.dp2px(200)) {
                        val finalY = if (rawY < screenHeight / 2f) {
                            DimenUtils.dp2px(60).toFloat()
                        } else {
                            (screenHeight - (DimenUtils.dp2px(70) + layoutParams().height)).toFloat()
                        }
                        // animateTo takes displacements, not targets, so the current x and y are
                        // subtracted.
                        animateTo(addMargin(finalX, x), finalY - y)
                    } else {
                        animateTo(addMargin(finalX, x), 0f)
                    }
                }
                // Returning hasMoved consumes a drag, while a tap stays unconsumed for click
                // handling.
                return hasMoved
            }

        }
        return false
    }

    /**
     * Example at density 3 with target 0 and x 100: -100-15 = -115. A zero distance gives +15.
     */
    fun addMargin(rawFinalX: Float, rawMoveX: Float): Float {
        val value = rawFinalX - rawMoveX
        val dp = 5
        return if (value < 0) {
            value - DimenUtils.dp2px(dp)
        } else {
            value + DimenUtils.dp2px(dp)
        }
    }

    /**
     * Each frame applies only the change since the last frame, so the steps add up to finalX and
     * finalY.
     */
    open fun animateTo(finalX: Float, finalY: Float) {
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 300
        var lastX = 0f
        var lastY = 0f
        animator.addUpdateListener { valueAnimator ->
            val x = valueAnimator.animatedValue as Float * finalX
            val y = valueAnimator.animatedValue as Float * finalY

            val dx = x - lastX
            val dy = y - lastY

            dragBy(dx, dy)

            lastX = x
            lastY = y
        }

        animator.start()
    }
}
