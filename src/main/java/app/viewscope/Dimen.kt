/*
 * Converts dp and sp to whole pixels, reads colors, strings, status bar height and screen width,
 * and cuts rounded corners into bitmaps. Every conversion goes through two private helpers, which
 * take display metrics from the given context or, without one, from the system resources. The many
 * public and top-level names only forward to those helpers, so a change to the rounding there
 * reaches every caller.
 */
package app.viewscope

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat

/** Unit conversion, screen size and resource look-ups; dp values round to the nearest pixel. */
object DimenUtils {

    /**
     * A null context falls back to Resources.getSystem(). That object has only system resources
     * and is not tied to the current configuration, so the overloads without a context can differ
     * from an Activity's values.
     */
    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Rounds half up by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 + 0.5, which
     * gives 28 px. Negative input truncates toward zero, so -10 dp gives -27.
     */
    private fun px(dp: Float, context: Context? = null): Int = (dp * metrics(context).density + 0.5f).toInt()

    /**
     * scaledDensity includes the user's font size, so 14 sp at density 2 with font scale 1.15
     * gives 14 × 2.3 + 0.5 = 32.7, which truncates to 32 px.
     */
    private fun spPx(sp: Float, context: Context? = null): Int = (sp * metrics(context).scaledDensity + 0.5f).toInt()

    /**
     * The overloads without a Context use the system metrics from metrics(null).
     */
    fun dp(value: Int): Int = px(value.toFloat())
    fun dp(value: Double): Int = px(value.toFloat())
    fun dp(context: Context, value: Float): Int = px(value, context)
    fun dp2px(value: Int): Int = px(value.toFloat())
    fun dp2px(context: Context, value: Float): Int = px(value, context)
    fun dpToPx(value: Int): Int = px(value.toFloat())
    fun dpToPx(context: Context, value: Float): Int = px(value, context)
    fun toPx(context: Context, value: Float): Int = px(value, context)
    fun sp(value: Int): Int = spPx(value.toFloat())
    fun sp2px(value: Int): Int = spPx(value.toFloat())

    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    fun getString(context: Context, stringRes: Int): String = context.getString(stringRes)
    fun getStringRes(context: Context, stringRes: Int): String = context.getString(stringRes)

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimen, and the method
     * then reports 0 instead of throwing.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)
    fun getScreenWidth(context: Context): Int = metrics(context).widthPixels
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    /** Popups span the screen width; their content sets its own narrower width. */
    fun popupWidth(context: Context): Int = getScreenWidth(context)
}

fun dp(value: Int): Int = DimenUtils.dp(value)
fun Context.dp(value: Float): Int = DimenUtils.dp(this, value)
val Int.dp: Int get() = DimenUtils.dp(this)
/**
 * The JVM name is needed because Int.dp() and the top-level dp(Int) would otherwise share the JVM
 * signature dp(int).
 */
@JvmName("intDp")
fun Int.dp(): Int = DimenUtils.dp(this)
fun dp2px(value: Int): Int = DimenUtils.dp2px(value)
fun dpToPx(value: Int): Int = DimenUtils.dpToPx(value)
fun Context.dpToPx(value: Float): Int = DimenUtils.dpToPx(this, value)
fun toPx(value: Float): Int = DimenUtils.dp(value.toDouble())
fun sp2px(value: Int): Int = DimenUtils.sp2px(value)

fun Context.colorOf(colorRes: Int): Int = DimenUtils.getColor(this, colorRes)
fun getColor(context: Context, colorRes: Int): Int = DimenUtils.getColor(context, colorRes)
fun getStringRes(context: Context, stringRes: Int): String = DimenUtils.getStringRes(context, stringRes)
/**
 * This calls the platform member Context.getString, not the top-level getStringRes.
 */
fun Context.getResString(stringRes: Int): String = getString(stringRes)
fun getStatusBarHeight(context: Context): Int = DimenUtils.getStatusBarHeight(context)
fun getScreenWidth(context: Context): Int = DimenUtils.getScreenWidth(context)
fun screenWidth(context: Context): Int = DimenUtils.screenWidth(context)
/**
 * Without this JVM name, the property's getter getScreenWidth(Context) would clash with the
 * top-level function getScreenWidth(context).
 */
@get:JvmName("contextScreenWidth")
val Context.screenWidth: Int get() = DimenUtils.screenWidth(this)

/**
 * A copy of this bitmap with rounded corners of [radius] px; [corners] picks which ones as bits
 * (1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right; 15 all four).
 */
fun Bitmap.round(radius: Int, corners: Int): Bitmap {
    // A new ARGB_8888 bitmap starts fully transparent, so everything outside the mask stays
    // see-through; the receiver bitmap is not changed.
    val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val r = radius.toFloat()
    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, paint)
    // Corners left out of the mask are filled square again.
    if (corners and 1 == 0) canvas.drawRect(0f, 0f, r, r, paint)
    if (corners and 2 == 0) canvas.drawRect(width - r, 0f, width.toFloat(), r, paint)
    // With corners = 3 the bits 4 and 8 are clear, so these two rects square off the bottom
    // corners while the top ones stay round.
    if (corners and 4 == 0) canvas.drawRect(0f, height - r, r, height.toFloat(), paint)
    if (corners and 8 == 0) canvas.drawRect(width - r, height - r, width.toFloat(), height.toFloat(), paint)
    // SRC_IN keeps source pixels only where the mask is already painted, so the bitmap is cut to
    // the mask's shape.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return out
}
