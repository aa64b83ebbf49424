/*
 * Manages one overlay window. show fills a shared LayoutParams, adds the view and routes the
 * view's touches to this listener. Subclasses implement moveBy and can reach the window through
 * windowManager(), floatView() and layoutParams(). dismiss removes the view only after show has
 * run and while the view is attached. Call show before the accessors or exceedsTouchSlop, because
 * the lateinit fields are set there.
 */
package floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A view in a window of its own over other apps (an overlay), moved as it is dragged.
 */
abstract class FloatViewBase : View.OnTouchListener {
    private lateinit var windowManager: WindowManager
    private lateinit var view: View
    private val params = WindowManager.LayoutParams()

    /** Adds [view] in a width × height window at layoutParams' x and y. */
    @SuppressLint("ClickableViewAccessibility")
    fun show(context: Context, view: View, width: Int, height: Int) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.view = view
        @Suppress("DEPRECATION")
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // The window is not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.TRANSLUCENT
        // Top-start gravity makes the x and y offsets count from the top-left corner of the
        // screen.
        params.gravity = Gravity.TOP or Gravity.START
        params.width = width
        params.height = height
        view.setOnTouchListener(this)
        windowManager.addView(view, params)
    }

    fun dismiss() {
        // The isInitialized check stops a dismiss before show from throwing; isAttachedToWindow
        // stops a second removal.
        if (::view.isInitialized && view.isAttachedToWindow) windowManager.removeViewImmediate(view)
    }

    fun windowManager() = windowManager

    fun floatView() = view

    fun layoutParams() = params

    /** Moves the window by whole pixels. */
    abstract fun moveBy(dx: Int, dy: Int)

    /**
     * Each axis is rounded to the nearest whole pixel; for example, dragBy(2.5f, -1.4f) moves by
     * (3, -1).
     */
    fun dragBy(dx: Float, dy: Float) = moveBy(dx.roundToInt(), dy.roundToInt())

    /** Whether a move from (x0, y0) to (x1, y1) is more than the system's touch slop. */
    fun exceedsTouchSlop(x0: Float, x1: Float, y0: Float, y1: Float): Boolean {
        // The slop is in pixels for this display; a move of exactly the slop does not count.
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        return abs(x1 - x0) > slop || abs(y1 - y0) > slop
    }
}
