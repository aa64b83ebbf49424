/*
 * Thin wrappers that pass straight to ContextCompat for colours, drawables and starting a
 * foreground service, so callers need no version checks of their own.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Resources and services across Android versions, through ContextCompat.
 */
object PermissionCheckCompat {

    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The result is nullable as ContextCompat returns it, so callers must handle null.
     */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** A foreground service where the system asks for one (Android 8 and later), a plain start before. */
    fun startForegroundServiceCompat(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
