/*
 * Converts between dp, sp and pixels using the display metrics of a stored Application, and reads
 * the screen size and the status bar height. init must be called first. Every method that falls
 * back to the stored context reads a lateinit property and throws
 * UninitializedPropertyAccessException before then. Each conversion adds 0.5 before truncating,
 * which rounds to the nearest whole number for non-negative values.
 */
package app.util

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 屏幕尺寸与单位换算工具类
 */
class ScreenUtil {


    companion object {

        lateinit var context:Application

        @JvmStatic
        fun init(context: Application){
            this.context = context
        }


        @JvmStatic
        @JvmOverloads
        fun dp2px(dpValue: Float, context: Context? = ScreenUtil.context): Int {
            // A null context makes the scale 0, so the result is 0. Example: 16dp at density 2.75
            // gives 44.0, plus 0.5, truncated to 44.
            val scale:Float = context?.getResources()?.getDisplayMetrics()?.density?:0.0.toFloat()
            return (dpValue * scale + 0.5f).toInt()
        }

        @JvmStatic
        @JvmOverloads
        fun px2dp(pxValue: Float):Int {
            val scale = context.resources.displayMetrics.density
            // Example: 100px at density 3.0 gives 33.3, plus 0.5, truncated to 33.
            return (pxValue / scale + 0.5f).toInt()
        }

        fun sp2px(spValue: Float):Int {
            val fontScale = context.resources.displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }

        fun px2sp(pxValue: Float):Int {
            val fontScale = context.resources.displayMetrics.scaledDensity
            return (pxValue / fontScale + 0.5f).toInt()
        }

        @JvmStatic
        fun getScreenWidth(context: Context):Int {
            val wm: WindowManager = context.applicationContext
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }

        @JvmStatic
        fun getScreenHeight(context: Context):Int {
            val wm = context.applicationContext
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }


        fun getStatusBarHeight(context: Context):Int {

            val resources = context.resources;
            // Looks up the framework's own dimension in the "android" package. If the platform has
            // none, the identifier is 0 and getDimensionPixelSize throws
            // Resources.NotFoundException.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = resources.getDimensionPixelSize(identifier);

            return height;

        }

        fun getStatusBarHeightDp():Int {

            val statusBarHeight = getStatusBarHeight(context)
            // Example: 72px at density 3.0 becomes 24.
            return px2dp(statusBarHeight.toFloat());

        }
    }
}
