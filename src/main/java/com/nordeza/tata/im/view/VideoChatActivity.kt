/*
 * Drives the video call screen through the shared CallManager session. initView stores the
 * INFO_KEY call info and draws the peer, the panels and the local preview. initData starts a call
 * unless the session already has one. initListener prepares the session's events and watches
 * LiveEventBus keys for room creation, the peer's stream, exit, timeout, cancel and refusal. Most
 * endings go through endCall, which releases the session and closes after 2 s. onDestroy clears
 * that pending close, frees the beauty engine and clears the call.
 */
package com.nordeza.tata.im.view

import android.view.View
import androidx.core.view.isVisible
import app.ninepatch.ImageLoader
import app.ui.VideoCallBinding
import app.user.UserManager
import audio.AudioPlayer
import call.CallManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.manager.zego.FaceunityManager
import com.nordeza.tata.common.manager.zego.ZegoEngineManager
import im.zego.zegoexpress.entity.ZegoCanvas
import resources.R

/**
 * The video call screen: the same call session as AudioChatActivity, with the local preview and
 * beauty panel through FaceunityManager and the peer's video once its stream comes.
 */
@Route(path = "/video/chat")
class VideoChatActivity : BaseActivity<VideoCallBinding>() {

    private val faceunity by lazy { FaceunityManager() }

    override fun createBinding(): VideoCallBinding = VideoCallBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun initView() {
        val session = CallManager.session
        session.setCallInfo(intent.getParcelableExtra("INFO_KEY"))
        // With no call info the screen closes before anything is drawn; return finish() both
        // finishes and leaves initView.
        val info = session.getCallInfo() ?: return finish()
        UserManager.instance.setNewUser(true)
        binding.item.textFirst.text = info.nickname
        ImageLoader.displayAvatar(binding.ivAvatar, info.faceUrl)
        // Type 2 shows the incoming panel and the incoming text; every other type shows the call's
        // own panel and the waiting text.
        showIncoming(info.type == 2)
        binding.tvOption1.text = getString(if (info.type == 2) R.string.video_call_incoming else R.string.audio_call_waiting)
        // The ringtone plays only for type 1 and only when the session has no call started, so
        // reopening the screen mid-call stays silent.
        if (info.type == 1 && !session.isCallStarted) AudioPlayer.getInstance().play(R.raw.call_ringtone)
        faceunity.initFaceUnityManager()
        faceunity.initView(binding.faceunityEffects)
        // The local preview starts for every type, after the beauty manager and its panel are set
        // up.
        faceunity.startPreview(this, binding.previewTextureView)
    }

    override fun initData() {
        val session = CallManager.session
        // A session that already has a call started keeps it, and no second start is sent.
        if (session.isCallStarted) return
        // Type 1 starts a voice call and any other type a video call; the "2" argument is passed
        // as it stands.
        if (session.getCallInfo()?.type == 1) session.startAudioCall("2") else session.startVideoCall("2")
    }

    override fun initListener() {
        val session = CallManager.session
        session.prepareEvents()
        binding.toggleOption1.setOnClickListener {
            session.setCallState(2)
            // Cancelling ends the screen at once, with the cancelled reason.
            endCall(R.string.call_cancelled)
        }
        binding.toggleOption2.setOnClickListener {
            // Answering rewrites the type in the shared call info to 3 and swaps to the call's own
            // panel before the session is told.
            session.getCallInfo()?.type = 3
            showIncoming(false)
            session.notifyCallAnswered()
        }
        binding.toggleOption3.setOnClickListener {
            session.setCallState(2)
            // Unlike the first button, this does not call endCall; the screen waits for one of the
            // events below to close it.
            session.cancelCallRequest()
        }
        binding.toggleOption4.setOnClickListener { binding.faceunityEffects.isVisible = !binding.faceunityEffects.isVisible }
        // A failed room creation closes the screen at once, without the 2 s notice.
        LiveEventBus.get<ApiResponse<Any>>("CREATE_ROOM_DATA").observe(this) { if (!it.isSuccess) finish() }
        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) {
            // Each stream event plays that stream id into videoTextureView, clears the status text
            // and restarts the timer from chronometerBase, so the time counts from the session's
            // base and not from this event.
            ZegoEngineManager.createVideoZegoEngine().startPlayingStream(it, ZegoCanvas(binding.videoTextureView))
            showIncoming(false)
            binding.tvOption1.text = ""
            binding.videotime.base = session.chronometerBase
            binding.videotime.start()
        }
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) { endCall(R.string.call_ended) }
        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) { endCall(R.string.call_not_answered) }
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            // A cancel or timeout for another room is ignored; the id is matched against both the
            // room info's roomId and the call info's.
            if (it == session.getRoomInfo()?.roomId || it == session.getCallInfo()?.roomId) endCall(R.string.call_ended)
        }
        // A refusal closes at once without endCall, so no release happens here; clearCall in
        // onDestroy still runs.
        LiveEventBus.get<ApiResponse<Any>>("REFUSE_ANSWER_DATA").observe(this) { finish() }
    }

    /** The incoming controls (answer, refuse) until the call is answered, then the call's own. */
    private fun showIncoming(incoming: Boolean) {
        binding.panelTop.isVisible = incoming
        binding.panelBottom.isVisible = !incoming
    }

    /** Shows why the call ended, leaves it and closes after 2 s, as the voice screen does. */
    private fun endCall(reason: Int) {
        binding.tvOption1.text = getString(reason)
        binding.videotime.stop()
        binding.panelTop.visibility = View.GONE
        binding.panelBottom.visibility = View.GONE
        CallManager.session.releaseSession()
        // The close is posted on the root view's handler, so onDestroy can drop it if the screen
        // goes first.
        binding.root.postDelayed({ finish() }, 2000)
    }

    override fun onPause() {
        super.onPause()
        // The session is paused and resumed along with the screen's lifecycle.
        CallManager.session.pauseCall()
    }

    override fun onResume() {
        super.onResume()
        CallManager.session.resumeCall()
    }

    override fun onDestroy() {
        // Drops the delayed finish from endCall so that it cannot run after the activity is
        // destroyed.
        binding.root.handler?.removeCallbacksAndMessages(null)
        faceunity.release()
        faceunity.releaseOnUiThread()
        CallManager.session.clearCall()
        super.onDestroy()
    }

    /** Back is ignored: the screen is left by hanging up or by the call ending. */
    override fun onBackPressed() {
    }
}
