/*
 * Drives the app in Robolectric as a phone would, from the launcher intent through each activity
 * the app starts. It keeps every controller it launched, so those activities can later be paused,
 * stopped or torn down. start resets the process-wide state an earlier run left behind before
 * launching. settle advances the paused main looper's clock and gives background threads real
 * time, and follow keeps launching whatever the current screen asks for. startAndAgree,
 * openPhonePage, sendCode and submitCode chain into loginAs. asked, popup and visibleTexts let
 * tests read what the app routed and what it shows.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.config.LoginStateManager
import app.user.AudioCallNotificationManager
import app.user.VideoCallNotificationManager
import call.CallManager
import com.alibaba.android.arouter.facade.annotation.Route
import home.commend.adapter.MenuAdapter
import com.nordeza.tata.login.ui.cover.LoginCoverActivity
import com.nordeza.tata.login.ui.phone.PhoneLoginActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Runs the app as the phone's launcher does: the launcher activity, then each screen the app opens. */
object AppDriver {

    /**
     * The Robolectric application of the running test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller launched since the last start, in order. start destroys and clears them;
     * pauseAndResume, leaveApp and inFront move them through their lifecycle.
     */
    private val launched = mutableListOf<ActivityController<out Activity>>()

    /**
     * Launches the launcher activity and follows the app to the screen it rests on. Frames run only as the clock
     * moves (the login cover's pictures scroll for as long as it shows), so each wait lets a bounded time pass.
     */
    fun start(): Activity {
        ShadowChoreographer.setPaused(true)
        // A new start is a new process: the screens of an earlier one (also of an earlier test) are gone.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // Android starts the manifest's providers with the process, Robolectric none: androidx.startup's starts
        // ProcessLifecycleOwner, which tells the app's foreground from its background. Both keep their state in
        // statics, which a new process starts afresh.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // ProcessLifecycleOwner counts started and resumed activities. Zero counts, with both
        // events marked as sent, give it the state of a process with no screens yet.
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        }
        // Setting up the startup provider again initializes the androidx.startup components
        // afresh, as the manifest's provider does at process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // So is its IM login (the IM server keeps the messages), and its call with its ringing banners.
        V2TIMManager.getInstance().logout(null)
        CallManager.session.releaseSession()
        CallManager.session.clearCall()
        AudioCallNotificationManager.countdownTimer?.cancel()
        AudioCallNotificationManager.removeAllOverlays()
        VideoCallNotificationManager.countDownTimer?.cancel()
        VideoCallNotificationManager.removeAllViews()
        // And the home menu's match row it had turned on (a click on it now would turn the match off).
        MenuAdapter.selectedIndex = -1
        // The launcher intent resolves to the launcher activity, and follow takes the app on from
        // there.
        return follow(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
    }

    /** Lets the app run for a while: the main looper with its clock, and the app's background work. */
    fun settle(rounds: Int = 20) {
        // Each round moves the looper clock 50 ms and sleeps 25 ms of real time, so the default 20
        // rounds come to one second of app time.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }

    /** Lets the app run until done holds; fails after 200 rounds. */
    fun waitFor(what: String, done: () -> Boolean) {
        // At one settle round per check, 200 rounds allow at most ten seconds of app time.
        repeat(200) {
            if (done()) return
            settle(1)
        }
        fail("timed out waiting for $what")
    }

    /** Whether the router was asked for the path: a page it started, or a path it has no page for (another issue's). */
    fun asked(path: String): Boolean {
        // Paths ARouter cannot route show up in its log lines.
        val unrouted = ShadowLog.getLogsForTag("ARouter").any { it.msg.contains("path [$path]") }
        // This drains Robolectric's queue of started intents, so those activities can no longer be
        // followed after asked.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.any {
            // An activity counts when its Route annotation carries the path.
            Class.forName(it.component!!.className).getAnnotation(Route::class.java)?.path == path
        }
        return unrouted || started
    }

    /** Starts each activity the current one asks for until none is asked for. */
    fun follow(first: Activity): Activity {
        var current = first
        while (true) {
            settle()
            // Intents without a component, such as a system permission request, are skipped, and
            // the loop ends when the queue is empty.
            val next = shadowOf(app).nextStartedActivity ?: return current
            if (next.component != null) current = launch(next)
        }
    }

    /** The first start: the cover with its protocol dialog agreed to. */
    fun startAndAgree(): LoginCoverActivity {
        val cover = start() as LoginCoverActivity
        // The agree button is looked up by its resource name in the app's package.
        val agree = cover.window.decorView.findViewById<View>(
            app.resources.getIdentifier("agree_b", "id", app.packageName)
        )
        checkNotNull(agree) { "the protocol dialog shows on a first start" }
        agree.performClick()
        settle()
        // Agreeing must have recorded the protocol as accepted.
        check(LoginStateManager.isAgreeProtocol)
        return cover
    }

    /** From the first start: agree to the protocol, tick the cover's box, open the phone page. */
    fun openPhonePage(): PhoneLoginActivity {
        val cover = startAndAgree()
        cover.binding.checkBox.isChecked = true
        cover.binding.titleText.performClick()
        settle()
        // The cover also asks for the phone-state permission (the system's dialog, not an app screen).
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: error("the phone page was not opened")
            if (next.component?.className == PhoneLoginActivity::class.java.name) {
                return (launch(next) as PhoneLoginActivity).also { settle() }
            }
        }
    }

    /** Types the phone, sends the code and returns the code the SMS gateway stand-in sent. */
    fun sendCode(page: PhoneLoginActivity, phone: String): String {
        page.binding.phoneEditText.setText(phone)
        page.binding.codeCountDownText.performClick()
        // Forty rounds let the code request reach the server before the sent code is read back.
        settle(40)
        return TestServer.backend.smsCodeSentTo(phone) ?: error("no SMS code sent to $phone")
    }

    /** Types the code, ticks the agree box and logs in. */
    fun submitCode(page: PhoneLoginActivity, code: String) {
        page.binding.passwordEditText.setText(code)
        page.binding.agreeCheckBox.isChecked = true
        page.binding.toggleCheckedText.performClick()
        // Sixty rounds give the login time to finish before follow takes over.
        settle(60)
    }

    /** Logs in from the first start as a person does (phone and SMS code) and follows the app to the screen it opens. */
    fun loginAs(phone: String): Activity {
        // Reading the backend first makes sure it exists before the app's first request.
        TestServer.backend
        val page = openPhonePage()
        submitCode(page, sendCode(page, phone))
        return follow(page)
    }

    /** The user leaves the activity for a while (another app, another page) and comes back to it. */
    fun pauseAndResume(activity: Activity) {
        // The controller is found by identity, so an activity not launched here throws
        // NoSuchElementException.
        launched.first { it.get() === activity }.pause().stop().restart().start().resume()
        settle()
    }

    /** The user leaves the app (the phone's home button): its screens stop. */
    fun leaveApp() {
        launched.forEach { runCatching { it.pause().stop() } }
        settle()
    }

    /**
     * Brings the other activities where Android has them while this one is in front (the driver leaves each activity
     * it launched resumed): the finished ones destroyed, the rest stopped.
     */
    fun inFront(activity: Activity) {
        // Each step runs on its own, so a step that fails on one controller does not stop the
        // others.
        launched.filter { it.get() !== activity }.forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            if (it.get().isFinishing) runCatching { it.destroy() }
        }
        settle()
    }

    /** What the WeChat app does when the user allows a login: it starts the app's WXEntryActivity with the answer. */
    fun wechatAnswers(code: String) {
        // The response goes into the bundle that MMessageActV2 sends to the app's package.
        val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        SendAuth.Resp().apply { this.code = code }.toBundle(bundle)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            this.bundle = bundle
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            token = "com.tencent.mm.openapi.token"
        })
        // The started entry activity is launched directly and then given time to handle the
        // answer.
        launch(shadowOf(app).nextStartedActivity)
        settle(60)
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and becoming visible, and the
        // controller is kept for later lifecycle steps.
        return Robolectric.buildActivity(cls, intent).setup().also { launched += it }.get()
    }

    /** The popup of type T laid over the activity's content last, or null. */
    inline fun <reified T> popup(activity: Activity): T? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The same lookup as ProfileHost.popup, for any type.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    /** The texts a person sees on the activity's window, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not shown hides its whole subtree, so nothing below it is collected.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Each size is at least 1 because a bitmap cannot be created with zero width or height,
        // which a window not yet laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
