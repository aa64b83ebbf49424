/*
 * Runs the full-screen side of a one-to-one audio call, with all call state kept in the shared
 * CallManager.session. initView loads the call info from the intent and picks the incoming or
 * outgoing layout. It then either restores a call already in progress (price, timer, speaker, mic,
 * charge notice) or plays the ringtone, and initData sends the call request if the call has not
 * started. initListener subscribes to LiveEventBus events for room creation, stream added, cancel,
 * timeout, exit and payment, and most of those paths end in releaseCall. onClick handles
 * answering, hanging up, toggling the mic and speaker, buying diamonds and moving the call into a
 * floating window service.
 */
package com.nordeza.tata.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.extension.loadFaceImage
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.im.service.FloatingAudioWindowService
import com.jeremyliao.liveeventbus.LiveEventBus
import audio.AudioPlayer
import call.CallManager
import app.config.LoginStateManager
import app.viewscope.DimenUtils
import com.lxj.xpopup.XPopup
import log.Logger
import ninepatch.ImageDefaults
import app.ninepatch.ImageLoader
import image.ImageOptions
import app.compat.PermissionCheckCompat
import resources.R
import app.ui.PlayerControlBinding
import app.user.CommonConfigManager
import app.user.UserManager
import app.util.ClickGuard
import app.util.SystemSettingsRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/audio/chat")
class AudioChatActivity : BaseActivity<PlayerControlBinding>(), View.OnClickListener {
    /**
     * Set once the local user cancels or declines. The cancel/timeout observer then returns early,
     * and the exit observer keeps the current status text instead of writing call_ended.
     */
    var mRefuseInvitation = false

    /**
     * Holds the delayed-hide coroutine from setInitPriceStyle so setCallingPriceStyle can cancel
     * it before restyling the price.
     */
    var priceJob : Job? = null

    /**
     * Called first in initView, so any floating window left for this call closes when the full
     * screen opens.
     */
    fun stopFloatingWindow() {
        val intent = Intent(this, FloatingAudioWindowService::class.java)
        stopService(intent)
    }

    override fun createBinding(): PlayerControlBinding = PlayerControlBinding.inflate(layoutInflater)


    /**
     * 取消语音通话
     */
    fun cancelCall(){
        CallManager.session.setCallState(2)
        // Marking a local cancel here stops the cancel and exit events that follow from
        // overwriting the call_cancelled text.
        mRefuseInvitation = true
        binding.checkedOne.isEnabled = false
        binding.textTwo.text = getString(R.string.call_cancelled)
        releaseCall()
    }

    /**
     * 通话开始前的普通价格
     */
    fun updatePriceText() {
        val session = CallManager.session
        // With no room info the text is left as it was, but setInitPriceStyle still runs
        // afterwards.
        session.getRoomInfo()?.let {
            val price = it.callPrice
            // Male users see the price or the "unset" text. Other users see the alternate format,
            // or lose the label entirely (GONE) when no price is set.
            if (!price.isNullOrEmpty()) {
                if (UserManager.getInstance().isMale()) {
                    binding.textOne.text = getString(R.string.audio_price_format, it.callPrice.toString())
                } else {
                    binding.textOne.text = getString(R.string.audio_price_format_other, it.callPrice.toString())
                }
            } else {
                if (UserManager.getInstance().isMale()) {
                    binding.textOne.text = getString(R.string.audio_price_unset)
                } else {
                    binding.textOne.visibility = View.GONE
                }
            }
        }
        // Runs after the text and visibility are settled, so a label hidden above makes
        // setInitPriceStyle return at once.
        setInitPriceStyle()
    }

    /**
     * 通话中按配置显示价格样式
     */
    fun setCallingPriceStyle() {
        // Leaves alone a price that updatePriceText hid for non-male users when no price is set;
        // that choice must stick.
        val roomInfo = CallManager.session.getRoomInfo()
        if (roomInfo != null && roomInfo.callPrice.isNullOrEmpty() && !UserManager.getInstance().isMale()) return
        // Only calls whose type is 1 get the in-call style. An answered call has type 3 (set in
        // onClick), so it keeps its pre-call style.
        if (CallManager.session.getCallInfo()?.type != 1) { return }
        val callingPageSetting = CommonConfigManager.findPageSetting("page_audio_calling")
        // 取消上一次的延时任务
        try {
            priceJob?.cancel()
        } catch (e: Exception){
            TODO("Not yet implemented")
        }

        // duration is in seconds. For example, 15 shows the label in styleColor and hides it after
        // 15000 ms. A value of 3600 or more keeps it shown for good, and 0 or less hides it at
        // once.
        if (callingPageSetting.duration > 0) {
            binding.textOne.visibility = View.VISIBLE
            binding.imageTwo.visibility = View.VISIBLE
            binding.textOne.setTextColor(Color.parseColor(callingPageSetting.styleColor))
            if (callingPageSetting.duration < 3600) {
                // Launched in lifecycleScope, so the delay ends with the activity's lifecycle.
                lifecycleScope.launch {
                    delay(callingPageSetting.duration*1000L)
                    binding.textOne.visibility = View.GONE
                    binding.imageTwo.visibility = View.GONE
                }
            }
        } else {
            binding.textOne.visibility = View.GONE
            binding.imageTwo.visibility = View.GONE
        }
    }

    /**
     * 开启本地通话计时器
     */
    fun startCallTimer() {
        val session = CallManager.session
        // Before the session is connected this does nothing, so calls from initView or
        // ADD_STREAM_DATA that arrive early leave the waiting layout in place.
        if (session.isConnected) {
            binding.containerBottom.visibility = View.VISIBLE
            binding.containerTop.visibility = View.GONE
            // The base comes from the session, so reopening the screen (for example from the
            // floating window) keeps the elapsed time instead of restarting at zero.
            binding.timer.base = session.chronometerBase
            binding.timer.start()
            // 根据configinfo显示对应样式
            setCallingPriceStyle()
        }
    }


    /**
     * 填充进入通话后的默认差价默认时间
     * 谁进入就看谁的配置
     * 1. page_audio_invite, page_audio_invite_confirmed
     * 2. page_audio_called
     */
    fun setInitPriceStyle() {
        // A hidden price is never restyled or re-shown here.
        if (binding.textOne.visibility != View.VISIBLE) return
        val session = CallManager.session
        // For type 1, priceConfirmed picks page_audio_invite_confirmed or page_audio_invite. Every
        // other type, including 2 and 3, uses page_audio_called.
        val configInfo = if (session.getCallInfo()?.type == 1) {
            if (session.getCallInfo()?.priceConfirmed == true) {
                CommonConfigManager.findPageSetting("page_audio_invite_confirmed")
            } else {
                CommonConfigManager.findPageSetting("page_audio_invite")
            }
        } else {
            CommonConfigManager.findPageSetting("page_audio_called")
        }
        // Follows the same duration rules as setCallingPriceStyle: positive shows, under 3600
        // hides later, and 0 or less hides now.
        if (configInfo.duration > 0) {
            binding.textOne.setTextColor(Color.parseColor(configInfo.styleColor))
            binding.textOne.visibility = View.VISIBLE
            binding.imageTwo.visibility = View.VISIBLE
            if (configInfo.duration < 3600) {
                // Stored so a later setCallingPriceStyle can cancel this hide before it fires.
                priceJob = lifecycleScope.launch {
                    delay(configInfo.duration*1000L) // 显示时长
                    binding.textOne.visibility = View.GONE
                    binding.imageTwo.visibility = View.GONE
                }
            }
        } else {
            binding.textOne.visibility = View.GONE
            binding.imageTwo.visibility = View.GONE
        }
    }

    /**
     * pending true means muted: mic off, label mic_off, unchecked. initView passes
     * !session.isMicOn, so a session with the mic on gives pending false, which shows mic_on and
     * checked.
     */
    fun updateMicState(pending: Boolean){
        if (pending) {
            CallManager.session.setMicOn(false)
            binding.checkedFour.text = getString(R.string.mic_off)
            binding.checkedFour.isChecked = false
        } else {
            CallManager.session.setMicOn(true)
            binding.checkedFour.text = getString(R.string.mic_on)
            binding.checkedFour.isChecked = true
        }
    }

    /**
     * pending true turns the speaker on and leaves the box unchecked, so here the checked state is
     * the inverse of speaker on. initView passes !session.isSpeakerOn.
     */
    fun updateSpeakerState(pending: Boolean){
        if (pending) {
            binding.checkedFive.text = getString(R.string.speaker_on)
            CallManager.session.setSpeakerOn(true)
            binding.checkedFive.isChecked = false
        } else {
            CallManager.session.setSpeakerOn(false)
            binding.checkedFive.text = getString(R.string.speaker_off)
            binding.checkedFive.isChecked = true
        }
    }

    /**
     * 音视频，余额步数不足时提醒
     */
    fun showChargeDialog(notice: String?) {
        // A null or empty notice keeps whatever text the banner already had.
        if (!notice.isNullOrEmpty()) {
            binding.includedPlayer.textFirst.text = notice
        }
        val clNotification = binding.includedPlayer.container
        clNotification.visibility = View.VISIBLE
        BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage,BuyDiamondDialogType.AUDIO.type)
        // Clears the stored notice and its shown flag once it has been shown, so the notice
        // belongs to this screen from here on.
        CallManager.session.setChargeNotice("")
        CallManager.session.setChargeNoticeShown(false)
    }

    /**
     * 开启悬浮窗服务
     */
    fun startFloatingWindow() {
        try {
            UserManager.getInstance().setNewUser(true)
            // 判断显示是否有刘海屏区域>=Build.VERSION_CODES.P
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, if the window never uses the cutout area, the method returns
                // without starting the service or finishing, so the call screen stays open.
                val layoutInDisplayCutoutMode = window.attributes.layoutInDisplayCutoutMode
                if (layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
                    return
                }
            }
            val intent = Intent(this, FloatingAudioWindowService::class.java)
            // The activity finishes after the service starts. initView stops that service again
            // when this screen is reopened.
            PermissionCheckCompat.startForegroundServiceCompat(this, intent)
            finish()
        } catch (e: Exception) {
            // Any failure is only printed, and the activity stays open.
            e.printStackTrace()
        }
    }

    /**
     * 判断悬浮窗权限开启
     */
    @SuppressLint("ObsoleteSdkInt")
    fun checkOverlayPermission(ask: Boolean) {
        // Settings.canDrawOverlays exists only from API 23, so on older versions the permission
        // check is skipped and the floating window starts directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
            !Settings.canDrawOverlays(this)
        ) {
            // ask true shows a dialog whose confirm button opens the overlay settings. ask false
            // returns silently. In this file the method is only called with true.
            if (ask) {
                XPopup.Builder(this).asCustom(
                    BasePermissionRefusedDialog(this, getString(R.string.open_overlay_window_hint), R.mipmap.ic_overlay_permission, getString(R.string.open), onConfirm = {
                        SystemSettingsRouter.openFloatWindowSetting(this@AudioChatActivity)
                    })
                ).show()
            }
            return
        }
        startFloatingWindow()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Disables the call controls so no more clicks act on a released session. The 2000 ms finish
     * keeps the final status text visible, and onDestroy removes this callback if the activity
     * goes away first.
     */
    fun releaseCall(finishDelayed: Boolean = true){
        binding.imageThree.isEnabled = false
        binding.checkedOne.isEnabled = false
        binding.checkedFive.isEnabled = false
        binding.checkedFour.isEnabled = false
        binding.checkedFive.isEnabled = false
        binding.checkedThree.isEnabled = false
        binding.checkedTwo.isEnabled = false
        binding.timer.stop()
        CallManager.session.releaseSession()
        if (finishDelayed) {
            binding.root.postDelayed({
                finish()
            },2000)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        stopFloatingWindow()
        val session = CallManager.session
        // A missing "INFO_KEY" parcelable or an empty userId finishes at once and skips the rest.
        // initData checks isFinishing for this case.
        session.setCallInfo(intent.getParcelableExtra("INFO_KEY"))
        if (session.getCallInfo() == null || session.getCallInfo()?.userId.isNullOrEmpty()) {
            finish()
            return
        }
        if (LoginStateManager.isDebugMode()) {
            Logger.debug("AudioChatAct","init ${session.getCallInfo()}")
        }
        UserManager.getInstance().setNewUser(true)
        UserManager.getInstance().setPendingTo(session.getCallInfo()?.userId)
        // 判断主被叫方
        if (session.getCallInfo()?.type == 2) {
            binding.containerBottom.visibility = View.GONE
            binding.containerTop.visibility = View.VISIBLE
            binding.timer.text = getString(R.string.audio_call_incoming)
        } else {
            binding.containerBottom.visibility = View.VISIBLE
            binding.containerTop.visibility = View.GONE
            binding.timer.text = getString(R.string.audio_call_waiting)
        }
        binding.textFour.text = session.getCallInfo()?.nickname
        ImageLoader.display(binding.imageOne, session.getCallInfo()?.faceUrl, ImageDefaults.getInstance().withOptions(ImageOptions()))
        ImageLoader.displayAvatar(binding.avatar, session.getCallInfo()?.faceUrl)
        loadFaceImage(binding.avatar, session.getCallInfo()?.faceUrl, DimenUtils.dp2px(this, 20f))
        // 判断是否已经加入房间，如果加入房间， 打开计时器
        if (session.isCallStarted) {
            // updatePriceText runs first. If the call is connected, startCallTimer then applies
            // the in-call style on top of the initial one.
            updatePriceText()
            startCallTimer()
            // 更新扬声器
            updateSpeakerState(!session.isSpeakerOn)
            // 更新Mic
            updateMicState(!session.isMicOn)
            // 处理余额/步数不足时提醒
            if (session.hasChargeNotice()) {
                showChargeDialog(session.getChargeNotice())
            }
        } else {
            if (session.getCallInfo()?.type == 1) {
                // The ringtone plays only for a type 1 call that has not started.
                AudioPlayer.getInstance().play(R.raw.call_ringtone)
            }
        }
        binding.imageThree.setOnClickListener(this)
        binding.checkedOne.setOnClickListener(this)
        binding.checkedTwo.setOnClickListener(this)
        binding.checkedThree.setOnClickListener(this)
        binding.checkedFive.setOnClickListener(this)
        binding.checkedFour.setOnClickListener(this)
        binding.includedPlayer.textSecond.setOnClickListener(this)
        binding.textThree.setOnClickListener(this)
    }


    /**
     * 未开始通话时向对方发起约聊邀请
     */
    override fun initData() {
        // Guards against the early finish in initView when the call info is invalid.
        if (isFinishing) return
        val session = CallManager.session
        // A call that has not started sends a request: type 1 uses startAudioCall("1"), and any
        // other type uses startVideoCall("1").
        if (!session.isCallStarted) {
            if (session.getCallInfo()?.type == 1) {
                session.startAudioCall("1")
            } else {
                session.startVideoCall("1")
            }
        }
    }

    // region 事件监听
    override fun initListener() {
        // Runs before any observers are registered.
        CallManager.session.prepareEvents()
        // 根据支付结果显示或收起充值提示
        LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT").observeSticky(this) { isPaySuccess ->
            if (!isPaySuccess) {
                binding.includedPlayer.container.visibility = View.VISIBLE
            } else {
                binding.includedPlayer.container.visibility = View.GONE
            }
        }

        //欠费消息
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) {
            showChargeDialog(it)
        }
        // app进入后台时开启悬浮窗
        LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) {
            // The floating window starts only with overlay permission. Without it, going to the
            // background leaves this screen as it is.
            if (it && Settings.canDrawOverlays(this)) {
                startFloatingWindow()
            }
        }
        // 跳转其他页面时开启悬浮窗
        LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT").observe(this) {
            if (Settings.canDrawOverlays(this)) {
                startFloatingWindow()
            }
        }

        // The payload is a room id. Events for other rooms are ignored, matched against both the
        // room info and the call info ids.
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            // 防重复执行
            if (mRefuseInvitation) return@observe
            // 判断是不是自己的房间
            val session = CallManager.session
            if (it == session.getRoomInfo()?.roomId || it == session.getCallInfo()?.roomId) {
                // An outgoing call (type 1) that never connected shows call_not_answered. Every
                // other case shows call_ended.
                if (session.getCallInfo()?.type == 1 && !session.isConnected) {
                    binding.textTwo.text = getString(R.string.call_not_answered)
                } else {
                    binding.textTwo.text = getString(R.string.call_ended)
                }
                releaseCall()
            }
        }

        LiveEventBus.get<Map<String?, Boolean>>("USER_IS_PAY").observeSticky(this) {
            val session = CallManager.session
            // A sticky map keyed by user id. true for the peer shows the recharging text,
            // otherwise the room's targetNickname (null when there is no room info).
            if (it[session.getCallInfo()?.userId] == true) {
                binding.textFour.text = "对方正在充值中..."
            } else {
                val info = session.getRoomInfo()
                binding.textFour.text = info?.targetNickname
            }
        }

        // 创建房间结果
        LiveEventBus.get<ApiResponse<Any>>("CREATE_ROOM_DATA").observe(this) {
            // A failure to create the room closes the screen at once.
            if (it.isSuccess) {
                updatePriceText()
                val session = CallManager.session
                binding.textFour.text = session.getRoomInfo()?.targetNickname
            } else {
                finish()
            }
        }
        // 推流成功（流新增事件）
        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) {
            startCallTimer()
        }
        // 退出房间
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) {
            // Status text is set only when the payload is true and the user did not end the call.
            // releaseCall runs in every case.
            if (it) {
                if (!mRefuseInvitation) {
                    binding.textTwo.text = getString(R.string.call_ended)
                }
            }
            releaseCall()
        }

        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) {
            releaseCall()
        }

        // 拒绝接听结果
        LiveEventBus.get<ApiResponse<Any>>("REFUSE_ANSWER_DATA").observe(this) {
            // On a successful refusal the screen waits 2000 ms before finishing. On failure it
            // finishes immediately.
            if (it.isSuccess) {
                binding.root.postDelayed({
                    finish()
                }, 2000)
            } else {
                finish()
            }
        }

    }
    //endregion

    override fun onClick(v: View?) {
        // ClickGuard drops rapid repeat clicks before any branch runs.
        if (ClickGuard.isFastClick()) return
        when {
            v == binding.imageThree -> {
                checkOverlayPermission(true)
            }
            v == binding.checkedTwo -> {
                binding.containerBottom.visibility = View.VISIBLE
                binding.containerTop.visibility = View.GONE
                // 接听
                val session = CallManager.session
                // Setting type 3 moves the call off the caller paths: setCallingPriceStyle returns
                // early and setInitPriceStyle uses page_audio_called.
                session.getCallInfo()?.type = 3
                session.setCallState(1)
                session.notifyCallAnswered()
            }
            v == binding.checkedThree -> {
                // 结束通话
                mRefuseInvitation = true
                binding.imageThree.isEnabled = false
                val session = CallManager.session
                session.setCallState(2)
                session.cancelCallRequest()
            }
            v == binding.checkedFive -> {
                // The pending value is the negation of the box's state as read in this handler,
                // and the same state is then passed to update the label and session.
                CallManager.session.setSpeakerPending(!binding.checkedFive.isChecked)
                updateSpeakerState(binding.checkedFive.isChecked)
            }
            v == binding.checkedFour -> {
                CallManager.session.setMicPending(!binding.checkedFour.isChecked)
                updateMicState(binding.checkedFour.isChecked)
            }
            v == binding.checkedOne -> {
                val session = CallManager.session
                // A connected call asks for confirmation through a dialog before cancelling. An
                // unconnected call is cancelled right away.
                if (session.isConnected) {
                    val title = getString(R.string.hang_up_confirm_title, session.getCallInfo()?.nickname)
                    val content = getString(R.string.hand_up)
                    val btnY = getString(R.string.continue_audio_call)
                    BaseDialog.show(this@AudioChatActivity, title, content, btnY, onConfirm = {
                        cancelCall()
                    })
                } else {
                    cancelCall()
                }
            }
            // The banner link and textThree open the same diamond purchase dialog as
            // showChargeDialog.
            v == binding.includedPlayer.textSecond || v == binding.textThree -> {
                BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage,BuyDiamondDialogType.AUDIO.type)
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback on this handler, including the delayed
        // finish posted by releaseCall.
        binding.root.handler?.removeCallbacksAndMessages(null)
        CallManager.session.clearCall()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The session is told about pause and resume so it can act on foreground changes.
        CallManager.session.pauseCall()
    }

    override fun onResume() {
        super.onResume()
        CallManager.session.setInForeground(false)
        CallManager.session.resumeCall()
    }

    /**
     * super is never called, so the back key does nothing. The screen can only be left by hanging
     * up, by a call event, or through the floating window.
     */
    override fun onBackPressed() {
        //we can not go back by back keys
    }
}
