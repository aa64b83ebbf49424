package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Runs the app as the phone's launcher does: the launcher activity, then each screen the app opens. */
object AppDriver {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Launches the launcher activity and follows the app to the screen it rests on. Frames run only as the clock
     * moves (the login cover's pictures scroll for as long as it shows), so each wait lets a bounded time pass.
     */
    fun start(): Activity {
        ShadowChoreographer.setPaused(true)
        return follow(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
    }

    /** Lets the app run for a while: the main looper with its clock, and the app's background work. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }

    /** Starts each activity the current one asks for until none is asked for. */
    fun follow(first: Activity): Activity {
        var current = first
        while (true) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: return current
            current = launch(next)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The texts a person sees on the activity's window, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
