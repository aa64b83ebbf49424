/*
 * Resolves app resources (colors, drawables, strings, dimensions, animations, theme attributes and
 * ids found by name) through one Application held in the companion. setApplication must run first.
 * Each method without a context parameter dereferences that Application with !! and throws
 * NullPointerException while it is null. Overloads that take a Context use it instead, but they
 * throw on a null argument.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlin.jvm.JvmStatic

/**
 * 资源工具类
 */
class ResUtil {

    companion object {

        /**
         * Replaced by each setApplication call; passing null clears it.
         */
        private var mContext: Application? = null

        @JvmStatic
        fun setApplication(application: Application?) {
            mContext = application
        }

        val resources: Resources
            get() = mContext!!.resources

        @JvmStatic
        fun getColor(resId: Int): Int {
            return getColor(resId, mContext)
        }

        /**
         * Marshmallow and later use Context.getColor, which applies the context's theme; older
         * versions fall back to Resources.getColor.
         */
        @JvmStatic
        @SuppressLint("NewApi")
        fun getColor(resId: Int, context: Context?): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context!!.getColor(resId)
            } else context!!.resources.getColor(resId)

        }

        /**
         * From API 21 the drawable loads with the Application's theme. Bounds are then set to its
         * minimum size, so a drawable reporting no minimum size returns with a 0×0 rectangle.
         */
        @JvmStatic
        fun getDrawable(resid: Int): Drawable? {
            var drawable: Drawable?
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = mContext!!.resources.getDrawable(resid, mContext!!.theme)
            } else {
                drawable = mContext!!.resources.getDrawable(resid)
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            return drawable
        }

        @JvmStatic
        fun getStringArray(resId: Int): Array<String> {
            return mContext!!.resources.getStringArray(resId)
        }

        @JvmStatic
        fun loadAnimation(resId: Int): Animation {
            return AnimationUtils.loadAnimation(mContext, resId)
        }

        @JvmStatic
        fun getDimen(resId: Int): Float {
            return getDimen(resId, mContext)
        }

        @JvmStatic
        fun getDimen(resId: Int, context: Context?): Float {
            // getDimensionPixelSize rounds to whole pixels, so a 10.4px dimension returns 10.0;
            // the Float is only a widened Int.
            return context!!.resources.getDimensionPixelSize(resId).toFloat()
        }

        @JvmStatic
        fun getDimenSp(resId: Int): Float {
            return getDimenSp(resId, mContext)
        }

        @JvmStatic
        fun getDimenSp(resId: Int, context: Context?): Float {
            // Example: 33px at scaledDensity 2.0 gives 16.5, plus 0.5 is 17.0, truncated to 17.0.
            val scale = context!!.resources.displayMetrics.scaledDensity
            // Reads the dimension and the scale through the passed context; adding 0.5 before
            // truncating rounds to the nearest whole sp.
            return (getDimen(resId, context) / scale + 0.5f).toInt().toFloat()
        }

        @JvmStatic
        fun getString(resId: Int): String {
            return mContext!!.getString(resId)
        }

        @JvmStatic
        fun getStringId(paramString: String?): Int {
            // getIdentifier searches this app's own package for a string resource of that name and
            // returns 0 when none matches; the name lookups below differ only in the resource
            // type.
            return mContext!!.resources.getIdentifier(paramString, "string", mContext!!.packageName)
        }

        @JvmStatic
        fun getAttrId(resId: Int): Int {
            val value = TypedValue()
            // Here resId is an attribute id. resolveAttribute follows references through the
            // Application's theme, and resourceId stays 0 if the attribute is missing or holds a
            // plain value.
            mContext!!.getTheme().resolveAttribute(resId, value, true)
            return value.resourceId
        }

        @JvmStatic
        fun getLayoutId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "layout", mContext!!.packageName)
        }

        @JvmStatic
        fun getIdId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "id", mContext!!.packageName)
        }

        @JvmStatic
        fun getMipmapId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "mipmap", mContext!!.packageName)
        }

        @JvmStatic
        fun getDrawableId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "drawable", mContext!!.packageName)
        }

        @JvmStatic
        fun getStyleId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "style", mContext!!.packageName)
        }

        @JvmStatic
        fun getColorId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "color", mContext!!.packageName)
        }

        @JvmStatic
        fun getArrayId(paramString: String?): Int {
            return mContext!!.resources.getIdentifier(paramString, "array", mContext!!.packageName)
        }
    }
}
