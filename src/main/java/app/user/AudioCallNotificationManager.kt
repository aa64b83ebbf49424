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
import app.util.ScreenUtil
import app.util.PermissionUtils
import app.viewscope.clickL
import app.viewscope.launch
import app.viewscope.onPermissionResult
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.dialog.UpdateDialog
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import de.hdodenhof.circleimageview.CircleImageView
import audio.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object AudioCallNotificationManager {

    const val HOME_ACTIVITY_NAME = "HomeActivity"

    /** Overlays shown on activities other than the home activity, keyed by activity class name. */
    val activityOverlays = ConcurrentHashMap<String, Map<WindowManager, View>>()

    /** Overlays shown on the home activity. */
    val homeOverlays = ConcurrentHashMap<WindowManager, View>()

    private val service by lazy { CallBalanceService() }

    private val scope: CoroutineScope = MainScope()

    var countdownTimer: CountDownTimer? = null

    private var countdownSeconds = 60

    var callRoomId: String? = null

    var callId: String? = null

    var avatarUrl: String? = null

    var callTitle: String? = null

    var pricePerMinute = 0

    var callType = -1

    /** Returns true if any overlay is currently showing. */
    fun hasOverlays(): Boolean = activityOverlays.isNotEmpty() || homeOverlays.isNotEmpty()

    /** Checks whether an overlay is already displayed for the given activity. */
    fun isOverlayShowingFor(activity: Activity): Boolean {
        val key = activity::class.java.simpleName
        if (homeOverlays.isNotEmpty() && key == HOME_ACTIVITY_NAME) return true
        return activityOverlays.any { it.key == key }
    }

    /** Forgets the overlay records of the given activity without removing their views. */
    fun clearOverlaysFor(activity: Activity) {
        // Only the records are dropped. Views still attached to the window manager are left in
        // place and are no longer tracked.
        kotlin.runCatching {
            val key = activity::class.java.simpleName
            if (homeOverlays.isNotEmpty() && key == HOME_ACTIVITY_NAME) homeOverlays.clear()
            if (activityOverlays.isNotEmpty())
            {
                // Removing entries while iterating is allowed here because ConcurrentHashMap
                // iterators are weakly consistent and never throw ConcurrentModificationException.
                activityOverlays.forEach { (k, _) -> if (k == key) activityOverlays.remove(k) }
            }
        }
    }

    /** Requests RECORD_AUDIO permission before proceeding. */
    private fun requestRecordAudioPermission(activity: FragmentActivity, type: Int) {
        XXPermissions.with(activity)
            .permission(Permission.RECORD_AUDIO)
            .onPermissionResult { perms, allGranted ->
                if (allGranted) {
                    // Male users must pass a diamond balance check before the call event is
                    // posted; other users post it directly.
                    if (UserManager.instance.isMale())
                    {
                        fetchBalanceAndCall(type)
                    } else {
                        sendCallEvent(type, callRoomId, callId, avatarUrl, callTitle)
                    }
                } else {
                    val msg = activity.getString(R.string.request_audio_refuse_hint)
                    showPermissionRefusedDialog(activity, msg, R.mipmap.ic_permission_audio)
                }
            }
    }

    /**
     * Shows the incoming audio call overlay if conditions are met.
     */
    fun showCallOverlayIfNeeded(activity: Activity) {
        if (UserManager.instance.isTeenStateOn()) return
        if (UpdateDialog.showing) return
        // An empty registry means there is no pending call, so nothing is re-shown; only a call
        // that is already showing elsewhere carries over to a newly visible activity.
        if (activityOverlays.isEmpty() && homeOverlays.isEmpty()) return
        if (UserManager.instance.isTeenModeEnabled()) return
        if (UserManager.instance.isTeenFlag()) return
        if (UserManager.instance.isNewUser()) return
        val className = activity::class.java.simpleName
        // The home activity keeps at most one overlay, so the call is not shown a second time
        // there.
        if (className == HOME_ACTIVITY_NAME && homeOverlays.isNotEmpty()) return
        showCallOverlay(
            activity, callRoomId, callId, avatarUrl, callTitle,
            countdownSeconds, pricePerMinute, callType,
            ignoreAutoHide = false, forceShow = false
        )
    }

    /** Callback when the "Answer" button is clicked. */
    private fun onAnswerClick(activity: Activity, view: View?) {
        requestRecordAudioPermission(activity as FragmentActivity, 3)
    }

    /** Callback when the call notification banner is clicked. */
    private fun onCallViewClick(activity: Activity, view: View?) {
        requestRecordAudioPermission(activity as FragmentActivity, 2)
    }

    /**
     * Displays the floating call notification overlay.
     *
     * @param activity Current activity context
     * @param roomId Room ID of the call
     * @param callId IM call session ID
     * @param avatar Caller's avatar URL
     * @param name Caller's display name
     * @param countdown Seconds left before the overlay times out
     * @param costAmount Cost per minute in diamonds
     * @param type Call type to remember
     * @param ignoreAutoHide If true, dismisses the overlays instead when a countdown is already running
     * @param forceShow If true, the overlay window uses the animation style
     */
    fun showCallOverlay(
        activity: Activity, roomId: String?, callId: String?, avatar: String?, name: String?,
        countdown: Int = 60, costAmount: Int = 0, type: Int = -1,
        ignoreAutoHide: Boolean = true, forceShow: Boolean = false
    ) {
        // Exit early if update dialog is showing
        if (UpdateDialog.showing) {
            removeAllOverlays()
            return
        }
        if (UserManager.instance.isNewUser()) {
            removeAllOverlays()
            return
        }
        if (UserManager.instance.isTeenFlag())
        {
            removeAllOverlays()
            return
        }
        // Like the checks around it, teen mode removes the overlays and shows nothing for this call.
        if (UserManager.instance.isTeenModeEnabled())
        {
            removeAllOverlays()
            return
        }
        // Exit early if user is locked
        if (UserManager.instance.isTeenStateOn())
        {
            removeAllOverlays()
            return
        }
        // Exit early if the countdown is negative
        if (countdown < 0) {
            removeAllOverlays()
            return
        }
        // Exit early if activity is finishing or destroyed
        if (activity.isFinishing || activity.isDestroyed) {
            removeAllOverlays()
            return
        }
        // Exit early if this activity already has an overlay
        if (isOverlayShowingFor(activity)) return
        // Dismiss instead if a countdown is already running
        if (ignoreAutoHide && countdownSeconds < 60) {
            removeAllOverlays()
            return
        }
        try {
            // Start playing the call sound on first overlay
            if (activityOverlays.isEmpty() && homeOverlays.isEmpty()) AudioPlayer.instance.play(R.raw.call_sound)
            // Store call parameters
            callRoomId = roomId
            AudioCallNotificationManager.callId = callId
            avatarUrl = avatar
            callTitle = name
            countdownSeconds = countdown
            pricePerMinute = costAmount
            callType = type
            // Inflate the overlay layout
            val view = LayoutInflater.from(activity).inflate(R.layout.call_notification_layout, null)
            val avatarImage = view.findViewById<CircleImageView>(R.id.profile_image)
            val nameText = view.findViewById<TextView>(R.id.user_name)
            val rejectButton = view.findViewById<ImageView>(R.id.reject_button)
            val acceptButton = view.findViewById<ImageView>(R.id.accept_button)
            val costText = view.findViewById<TextView>(R.id.call_balance)
            // Set name and load avatar
            nameText?.text = name
            ImageLoader.load(avatarImage, avatar)
            // Add overlay to window manager
            val windowMgr = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            windowMgr?.let { wm ->
                // Store the overlay reference based on activity type
                if (activity::class.java.simpleName == HOME_ACTIVITY_NAME)
                {
                    // Returning here leaves the parameters already stored and the sound already
                    // started, but adds no view and starts no timer.
                    if (homeOverlays.isNotEmpty()) return
                    homeOverlays[wm] = view
                }
                else
                {
                    val activityName = activity::class.java.simpleName
                    if (activityOverlays.containsKey(activityName)) return
                    // Registration happens before addView, so a failing addView leaves a record
                    // with no attached view; removeAllOverlays catches the resulting exception and
                    // still clears the maps in its finally block.
                    activityOverlays[activityName] = hashMapOf(wm to view)
                }
                // Create window layout params
                val params = WindowManager.LayoutParams().apply {
                    // With these flags the overlay never takes key focus and passes touches
                    // outside its bounds to the activity underneath.
                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    format = PixelFormat.TRANSLUCENT
                    gravity = Gravity.TOP
                    // The width is the screen width minus 32 dp, which leaves a 16 dp margin on
                    // each side when the window is centred; the height is fixed at 114 dp.
                    width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(32f, activity)
                    height = ScreenUtil.dp2px(114f, activity)
                    if (forceShow) windowAnimations = R.style.CallNotificationAnimation // Window animation when requested
                }
                wm.addView(view, params)
                // Show cost text for male users
                costText?.visibility = if (UserManager.instance.isMale()) View.VISIBLE else View.GONE
                if (UserManager.instance.isMale())
                {
                    costText?.text = "${costAmount}钻石/分钟"
                    // Hide price after duration if set
                    costText?.let { tv ->
                        val pageSetting = CommonConfigManager.findPageSetting("dialog_audio_request")
                        // A duration of 0 or less hides the price. A duration under 3600 seconds
                        // hides it after that many seconds, for example 5 becomes 5000 ms. A
                        // duration of 3600 or more keeps it visible.
                        if (pageSetting.duration > 0)
                        {
                            tv.visibility = View.VISIBLE
                            // A malformed colour leaves the text colour as it is, so the setup
                            // below still gives the buttons their listeners and starts the
                            // countdown.
                            runCatching { tv.setTextColor(Color.parseColor(pageSetting.styleColor)) }
                            if (pageSetting.duration < 3600)
                            {
                                val view = tv
                                tv.postDelayed({ hideView(view) }, pageSetting.duration * 1000L)
                            }
                        } else { tv.visibility = View.GONE }
                    }
                }
                // Set button click listeners
                if (rejectButton != null)
                {
                    rejectButton.clickL { refuseCall(callId, it) }
                }
                if (acceptButton != null) acceptButton.clickL { onAnswerClick(activity, it) }
                // A tap on the banner sends type 2 and the answer button sends type 3; both go
                // through the same permission and balance checks.
                view.clickL { onCallViewClick(activity, it) }
                // Start countdown timer
                startCountdown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Helper to refuse incoming call and cleanup overlays. */
    private fun refuseCall(callId: String?, view: View?) {
        resetCountdown()
        removeAllOverlays()
        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").post(callId)
    }

    /** Hides a text view by setting visibility to GONE. */
    private fun hideView(view: TextView?) {
        view?.visibility = View.GONE
    }

    /** Shows the dialog explaining that the permission was refused. */
    private fun showPermissionRefusedDialog(activity: Activity, hint: String, icon: Int) {
        XPopup.Builder(activity)
            .asCustom(BasePermissionRefusedDialog(activity, hint, icon, onConfirm = { PermissionUtils.openAppSettings(activity) }))
            .show()
    }

    /** Starts a countdown timer for the remaining countdown seconds. */
    private fun startCountdown() {
        countdownTimer?.cancel()
        // The timer always starts from the stored countdownSeconds, so an overlay re-shown through
        // showCallOverlayIfNeeded resumes the remaining time instead of restarting at the full
        // duration.
        countdownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left is stored as 59; re-showing the
                // overlay therefore never gives back more time than is left.
                countdownSeconds = (millisUntilFinished / 1000).toInt()
            }
            override fun onFinish() {
                AudioPlayer.instance.stop()
                countdownSeconds = 60
                removeAllOverlays()
            }
        }.apply { start() }
    }

    /** Resets the countdown timer and stored duration. */
    private fun resetCountdown() {
        countdownTimer?.cancel()
        countdownSeconds = 60
    }

    /** Ends the current call if the call ID matches. */
    fun endCallIfMatches(currentCallId: String?) {
        // Two null IDs also count as a match, which ends a call whose ID was never set.
        if (callId == currentCallId) {
            AudioPlayer.instance.stop()
            removeAllOverlays()
            resetCountdown()
        }
    }

    /** Removes all active overlay windows from screen. */
    fun removeAllOverlays() {
        try {
            if (homeOverlays.isNotEmpty()) {
                // removeViewImmediate detaches the view synchronously, so it is gone before the
                // maps are cleared.
                homeOverlays.forEach { (wm, view) -> wm.removeViewImmediate(view) }
                homeOverlays.clear()
            }
            activityOverlays.forEach { (_, overlays) ->
                overlays.forEach { (wm, view) -> wm.removeViewImmediate(view) }
            }
            activityOverlays.clear()
            countdownSeconds = 60
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            homeOverlays.clear()
            activityOverlays.clear()
            countdownSeconds = 60
        }
    }

    /**
     * Removes the overlay for a specific activity.
     * @param activity The activity whose overlay should be removed
     */
    fun removeOverlaysFor(activity: Activity) {
        kotlin.runCatching {
            activityOverlays.forEach { (k, overlays) ->
                if (k == activity::class.java.simpleName) {
                    // The sound stops as soon as any non-home activity's overlay is removed, even
                    // if overlays for other activities stay on screen.
                    AudioPlayer.instance.stop()
                    overlays.forEach { (wm, view) -> wm.removeViewImmediate(view) }
                    activityOverlays.remove(k)
                }
            }
        }
    }

    /**
     * Fetches the user's diamond balance from the server.
     * Checks if balance is sufficient before proceeding.
     * @param type The type of call operation (answer, make call, etc.)
     */
    private fun fetchBalanceAndCall(type: Int) {
        scope.launch({
            service.getBalance()
        }, { response ->
            if (response.isSuccess) {
                // A missing balance counts as 0, so it is held against the minimum rather than
                // skipped. A failed response does nothing at all: there is no call event and no
                // purchase dialog.
                val balance = response.data?.diamond?.toInt() ?: 0
                if (balance >= DiamondConfig.getMinimumBalance()) {
                    sendCallEvent(type, callRoomId, callId, avatarUrl, callTitle)
                } else {
                     BuyDiamondListDialog.show(
                         2,
                         BuyDiamondDialogFrontPage.AUDIO_ANSWER_GO.frontPage,
                         BuyDiamondDialogType.AUDIO.type
                     )
                }
            }
        })
    }

    /**
     * Posts a call event to the audio call event bus.
     * @param type The call operation type code
     * @param roomId The room ID
     * @param callId The call session ID
     * @param name The participant display name
     */
    private fun sendCallEvent(type: Int, roomId: String?, callId: String?, userId: String?, name: String?) {
        // The countdown and overlays are cleared before the event is posted, so the notification
        // never outlives an answered call.
        resetCountdown()
        removeAllOverlays()
        ChatNotifier.openAudioCall(AudioVideoCallBean(type, roomId, callId, userId, name))
    }
}
