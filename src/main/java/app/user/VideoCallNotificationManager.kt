/*
 * Shows an incoming video call as a banner window added through each activity's WindowManager, and
 * keeps one shared record of the caller, the per-minute price and the seconds left. showView runs
 * a chain of gates, stores the call, registers the banner, attaches it and starts a countdown.
 * HomeActivity's banner goes in a single slot, and every other banner is filed under its
 * activity's simple class name. restoreViewFor replays the stored call on another activity with
 * the remaining seconds. Tapping the banner asks for permissions, then either checks the diamond
 * balance or opens the call. removeAllViews runs when the countdown ends, on accept or refuse, and
 * from the gates in showView; it detaches every banner and sets the countdown back to 60.
 */
package app.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.R
import app.ninepatch.ImageLoader
import app.repository.CallBalanceService
import app.util.PermissionUtils
import app.util.ScreenUtil
import app.viewscope.launch
import app.viewscope.onPermissionResult
import app.viewscope.setSafeClickListener
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.dialog.UpdateDialog
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.jeremyliao.liveeventbus.LiveEventBus
import de.hdodenhof.circleimageview.CircleImageView
import com.lxj.xpopup.XPopup
import audio.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.hjq.permissions.XXPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * The object keeps Views, and the windows that hold them, in static maps, which is what the
 * suppressed lint warning is about.
 */
@SuppressLint("StaticFieldLeak")
object VideoCallNotificationManager {
    
    const val HOME_ACTIVITY_NAME = "HomeActivity"

    /**
     * Only one timer runs at a time, because startCountdown cancels this one before it creates
     * another.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * The caller fields hold the last call passed to showView, so restoreViewFor and the
     * permission callbacks can reuse it after the original arguments are gone.
     */
    var callerName: String? = null
    var callerId: String? = null
    var callerAvatar: String? = null
    var hintText: String? = null
    /**
     * Every reset path writes 60 back, and showView reads any lower value as a countdown already
     * in progress.
     */
    private var countdownSeconds: Int = 60
    var diamondsPerMinute: Int = 0
    /**
     * It is stored with each call only so that restoreViewFor can pass it on again.
     */
    var limit: Int = -1

    /**
     * Keyed by activity simple class name, each value is a one-entry map from that activity's
     * window manager to its banner, so the banner is detached through the manager it was added
     * with.
     */
    val activityViews = ConcurrentHashMap<String, Map<WindowManager, View>>()
    /**
     * Holds at most one entry, the banner on HomeActivity.
     */
    val windowViews = ConcurrentHashMap<WindowManager, View>()

    fun hasActiveViews(): Boolean = activityViews.isNotEmpty() || windowViews.isNotEmpty()

    /**
     * Matching is by simple class name, so every instance of an activity class shares one banner
     * slot; HomeActivity is looked up in windowViews and any other class in activityViews.
     */
    fun isWindowShownFor(activity: Activity): Boolean {
        if (windowViews.isNotEmpty() && HOME_ACTIVITY_NAME == activity::class.java.simpleName) {
            return true
        }
        if (activityViews.isNotEmpty()) {
            for (className in activityViews.keys) {
                if (className == activity::class.java.simpleName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only the map entries for the activity's class are dropped, and their views stay attached.
     * Errors come back inside the returned Result. Removing while iterating is allowed because
     * ConcurrentHashMap's iterators tolerate concurrent change.
     */
    fun removeViewsFor(activity: Activity) = runCatching {
        if (windowViews.isNotEmpty() && HOME_ACTIVITY_NAME == activity::class.java.simpleName) {
            windowViews.clear()
        }
        if (activityViews.isNotEmpty()) {
            for (className in activityViews.keys) {
                if (className == activity::class.java.simpleName) {
                    activityViews.remove(className)
                }
            }
        }
    }

    // Shows the banner of the call already on screen elsewhere on the given activity as well
    fun restoreViewFor(activity: Activity) {
        if (UserManager.instance.isTeenStateOn()) return
        if (UpdateDialog.showing) return
        // There is nothing to restore unless a banner is still registered somewhere.
        if (activityViews.isEmpty() && windowViews.isEmpty()) return
        if (UserManager.instance.isTeenModeEnabled()) return
        // HomeActivity has a single slot, and it is already filled.
        if (activity::class.java.simpleName == HOME_ACTIVITY_NAME && windowViews.isNotEmpty()) return
        // Passing the remaining countdownSeconds with shouldCheckSeconds false lets the banner
        // reappear mid-call. With 15 seconds left, the new timer runs for 15,000 ms instead of the
        // re-show being refused.
        showView(
            activity,
            callerName,
            callerId,
            callerAvatar,
            hintText,
            countdownSeconds,
            diamondsPerMinute,
            limit,
            false,
            false
        )
    }

    fun showView(
        activity: Activity,
        name: String?,
        id: String?,
        avatar: String?,
        hint: String?,
        seconds: Int = 60,
        diamondsPerMin: Int = 0,
        lim: Int = -1,
        shouldCheckSeconds: Boolean = true,
        isAnim: Boolean = false
    ) {
        // Each gate here clears every banner, not only this activity's, so a blocked call
        // disappears everywhere.
        if (UpdateDialog.showing) {
            removeAllViews()
            return
        }
        if (UserManager.instance.isTeenFlag()) {
            removeAllViews()
            return
        }
        if (UserManager.instance.isNewUser()) {
            removeAllViews()
            return
        }

        // Like the neighbouring checks this one clears every banner and shows nothing for this
        // call.
        if (UserManager.instance.isTeenModeEnabled()) {
            removeAllViews()
            return
        }

        if (UserManager.instance.isTeenStateOn()) {
            removeAllViews()
            return
        }
        // A negative length counts as an expired call.
        if (seconds < 0) {
            removeAllViews()
            return
        }
        
        // A window cannot be added to a finishing or destroyed activity, so the whole call is
        // dropped instead.
        if (activity.isFinishing || activity.isDestroyed) {
            removeAllViews()
            return
        }
        // This returns before any state is touched, which keeps one banner per activity class.
        if (isWindowShownFor(activity)) return

        try {
            // A fresh call arrives with shouldCheckSeconds true. If the stored countdown has
            // already ticked below 60, all banners are cleared and this call is not shown.
            if (shouldCheckSeconds && countdownSeconds < 60) {
                removeAllViews()
                return
            }
            // The ringtone starts only with the first banner of a call, not on each restore.
            if (activityViews.isEmpty() && windowViews.isEmpty()) {
                AudioPlayer.instance.play(R.raw.a)
            }
            
            // These are overwritten before the banner is attached, so they describe the latest
            // call even if a later step returns.
            callerName = name
            callerId = id
            callerAvatar = avatar
            hintText = hint
            countdownSeconds = seconds
            diamondsPerMinute = diamondsPerMin
            limit = lim


            // The layout is inflated without a parent, and the nullable lookups let a missing
            // child be skipped.
            val view = LayoutInflater.from(activity).inflate(R.layout.E2, null)
            val ivAvatar = view?.findViewById<CircleImageView?>(R.id.j9)
            val tvHint = view?.findViewById<TextView?>(R.id.uk)
            val btnClose = view?.findViewById<ImageView?>(R.id.c9)
            val btnVideoCall = view?.findViewById<ImageView?>(R.id.S8)
            val tvDiamondsRequired = view?.findViewById<TextView?>(R.id.Ck)

            tvHint?.text = hint
            ImageLoader.load(ivAvatar, avatar)

            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager == null) return
            // The banner is registered before addView, and this second emptiness check mirrors
            // isWindowShownFor.
            if (HOME_ACTIVITY_NAME == activity::class.java.simpleName) {
                if (windowViews.isNotEmpty()) return
                windowViews[windowManager] = view
            } else {
                if (activityViews.containsKey(activity::class.java.simpleName)) return
                activityViews[activity::class.java.simpleName] = hashMapOf(windowManager to view)
            }

            val layoutParams = WindowManager.LayoutParams().apply {
                // FLAG_NOT_FOCUSABLE keeps key input with the activity, and FLAG_NOT_TOUCH_MODAL
                // passes touches outside the banner to the window below.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSLUCENT
                gravity = Gravity.TOP
                // The width is the screen width less 32 dp, and the height is fixed at 114 dp.
                width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(32f, activity)
                height = ScreenUtil.dp2px(114f, activity)
            }

            // Only male users see the price label, which reads "50钻石/分钟" for a rate of 50.
            tvDiamondsRequired?.visibility = if (UserManager.instance.isMale()) View.VISIBLE else View.GONE
            if (UserManager.instance.isMale()) {
                tvDiamondsRequired?.text = "${diamondsPerMin}钻石/分钟"
                tvDiamondsRequired?.let {
                    val pageSetting = CommonConfigManager.findPageSetting("dialog_video_request")
                    // A positive duration from the dialog_video_request page setting shows the
                    // label, and zero or below hides it. With a duration of 10, the label hides
                    // after 10,000 ms.
                    if (pageSetting.duration > 0) {
                        it.visibility = View.VISIBLE
                        // A malformed colour leaves the text colour as it is, so the banner still
                        // shows and the ringtone ends with its countdown.
                        runCatching { it.setTextColor(Color.parseColor(pageSetting.styleColor)) }
                        // 如果duration小于3600秒（1小时），则设置定时器自动隐藏
                        if (pageSetting.duration < 3600) {
                            it.postDelayed({
                                hideView(it)
                            }, pageSetting.duration * 1000L)
                        }
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }

            // Restored banners pass false, so only a banner's first appearance animates.
            if (isAnim) {
                layoutParams.windowAnimations = R.style.Hl
            }
            windowManager.addView(view, layoutParams)

            // The close button refuses the call, the video button asks for a type 3 call, and a
            // tap anywhere else on the banner asks for a type 2 call.
            btnClose?.setSafeClickListener { view ->
                onRefuseClick(id, view)
            }
            btnVideoCall?.setSafeClickListener { view ->
                onVideoButtonClick(activity, view)
            }
            view?.setSafeClickListener { view ->
                onVoiceButtonClick(activity, view)
            }

            // 开始倒计时
            startCountdown()

        } catch (e: Exception) {
            // Any failure while building or attaching the banner is logged and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * The dialog's action opens the app's system settings page, so a refused permission can be
     * granted there.
     */
    private fun showPermissionRefused(activity: Activity, str: String?, id: Int) {
        XPopup.Builder(activity)
            .asCustom(BasePermissionRefusedDialog(activity, str, id, null, false, {
                PermissionUtils.openAppSettings(activity)
            }))
            .show()
    }

    /**
     * This hides only the price label, and the banner itself stays.
     */
    private fun hideView(view: TextView?) {
        view?.visibility = View.GONE
    }

    private fun onVoiceButtonClick(activity: Activity, view: View?) {
        // The cast requires a FragmentActivity and throws for any other activity.
        requestCallPermissions(activity as FragmentActivity, 2)
    }

    private fun onVideoButtonClick(activity: Activity, view: View?) {
        requestCallPermissions(activity as FragmentActivity, 3)
    }

    /**
     * All four permissions must be granted. If any is refused, a dialog with a settings shortcut
     * appears and no call starts. longType is carried through unchanged as the call type.
     */
    private fun requestCallPermissions(activity: FragmentActivity, longType: Int) {
        XXPermissions.with(activity)
            .permission(
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .onPermissionResult { _, isAllGranted ->
                if (isAllGranted) {
                    // Male users pay per minute, so their balance is checked first, while other
                    // users go straight to the call with the stored caller.
                    if (UserManager.instance.isMale()) {
                        verifyBalance(longType)
                    } else {
                        startVideoCall(longType, callerName, callerId, callerAvatar, hintText)
                    }
                } else {
                    val string = activity.getString(R.string.gk)
                    showPermissionRefused(activity, string, R.drawable.J7)
                }
            }
    }

    private fun verifyBalance(type: Int) {
        // This runs on the object's MainScope. An unsuccessful response does nothing, which leaves
        // the banner and its countdown running.
        scope.launch({ apiService.getBalance() }, { response ->
            if (response.isSuccess) {
                // A missing balance counts as 0. With a rate of 50, a balance of 50 starts the
                // call, and a balance of 49 opens the diamond purchase dialog.
                val diamond = response.data?.diamond?.toInt() ?: 0
                if (diamond >= diamondsPerMinute) {
                    startVideoCall(type, callerName, callerId, callerAvatar, hintText)
                } else {
                    BuyDiamondListDialog.show(
                        2,
                        BuyDiamondDialogFrontPage.VIDEO_ANSWER_GO.frontPage,
                        BuyDiamondDialogType.VIDEO.type
                    )
                }
            }
        })
    }

    private fun startVideoCall(type: Int, name: String?, id: String?, avatar: String?, vedioHint: String?) {
        // The countdown is cancelled before the banners go, so its onFinish cannot fire for a call
        // that is already opening.
        resetCountdown()
        removeAllViews()
        ChatNotifier.openVideoCall(AudioVideoCallBean(type, nickname = name, userId = id, faceUrl = avatar, videoHint = vedioHint))
    }

    private fun onRefuseClick(id: String?, view: View) {
        // This is the same teardown as accepting a call.
        resetCountdown()
        removeAllViews()
        // 发送通知通知handleIncomingNotificationBar隐藏BaseIncomingNotificationBar
        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").post(id)
    }


    private fun startCountdown() {
        countDownTimer?.cancel()
        // A value of 60 gives 60,000 ms, with one tick per second.
        val total = countdownSeconds * 1000L
        countDownTimer = object : CountDownTimer(total, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,990 ms left stores 59, which is the value
                // restoreViewFor later passes on.
                countdownSeconds = (millisUntilFinished / 1000L).toInt()
            }
            override fun onFinish() {
                // When nobody answers, the ringtone stops and every banner is removed.
                AudioPlayer.instance.stop()
                countdownSeconds = 60
                removeAllViews()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling also suppresses onFinish, so this does not stop the ringtone.
     */
    private fun resetCountdown() {
        countDownTimer?.cancel()
        countdownSeconds = 60
    }

    /**
     * Each banner is detached through the window manager it was added with. The finally block
     * clears both maps and resets the countdown even if a removal throws, so no stale entry
     * survives. The timer keeps running unless the caller cancels it.
     */
    fun removeAllViews() {
        try {
            try {
                if (windowViews.isNotEmpty()) {
                    for ((wm, vv) in windowViews) {
                        wm.removeViewImmediate(vv)
                    }
                    windowViews.clear()
                }
                for ((_, vv) in activityViews) {
                    for ((wm, v) in vv) {
                        wm.removeViewImmediate(v)
                    }
                }
                activityViews.clear()
                countdownSeconds = 60
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            windowViews.clear()
            activityViews.clear()
            countdownSeconds = 60
        }
    }

    /**
     * This works on AudioCallNotificationManager.activityOverlays, not on this object's maps. For
     * the activity's class, it stops the audio, detaches those overlays and drops their entry,
     * with errors returned inside the Result.
     */
    fun dismissViewsFor(activity: Activity) = runCatching {
        for ((className, value) in AudioCallNotificationManager.activityOverlays) {
            if (className == activity::class.java.simpleName) {
                AudioPlayer.instance.stop()
                for ((wm, v) in value) {
                    wm.removeViewImmediate(v)
                }
                AudioCallNotificationManager.activityOverlays.remove(className)
            }
        }
    }

    /**
     * 根据呼叫者ID关闭通知
     */
    fun dismissIfCallerIs(id: String?) {
        // Kotlin's == is null-safe, so a null id matches when no caller has been stored.
        if (callerId == id) {
            AudioPlayer.instance.stop()
            removeAllViews()
            resetCountdown()
        }
    }

    /**
     * The service is created on the first balance check.
     */
    private val apiService: CallBalanceService by lazy {
        CallBalanceService()
    }

    private val scope: CoroutineScope = MainScope()

}
