/*
 * Drives one call through room creation, joining, connection and leaving, and keeps its state here
 * so that a reopened screen or the floating window can pick it up. createRoom gets a room from the
 * backend, posts the result, and then either starts the timeout and joins (type 1) or answers
 * (type 3). Engine callbacks then publish this side's stream after login and mark the call
 * connected when the peer's stream is added. The released flag lets the teardown run at most once
 * until reset prepares the session for another call.
 */
package call

import android.os.SystemClock
import app.repository.VideoChatRepository
import app.user.ChatNotifier
import app.user.CommonConfigManager
import app.user.UserManager
import audio.AudioPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.manager.zego.TTZegoEventListener
import com.nordeza.tata.common.manager.zego.ZegoEngineManager
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.CreateRoomResponse
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList

/**
 * One call from the invite to the hang-up: its call info (INFO_KEY) and room, the room on the
 * backend (VideoChatRepository) and in the Zego engine, and the events the call screens observe:
 * CREATE_ROOM_DATA, ADD_STREAM_DATA (the peer's stream: connected), EXIT_ROOM_DATA (the peer
 * left), CALL_TIMEOUT_DATA and REFUSE_ANSWER_DATA.
 */
class CallSession : TTZegoEventListener {

    private val repository by lazy { VideoChatRepository() }
    private val scope = MainScope()
    /**
     * This is a getter, not a stored value. Each use calls createVideoZegoEngine again, and
     * whatever it returns at that moment receives the command.
     */
    private val engine get() = ZegoEngineManager.createVideoZegoEngine()

    private var callInfo: AudioVideoCallBean? = null
    private var roomInfo: CreateRoomResponse? = null
    /** The room's type: "1" voice, "2" video. */
    private var roomType = ""
    /** 0 ringing, 1 answered, 2 hung up by this user. */
    private var callState = 0
    /**
     * Set by leave and cleared only by reset. While it is true, leave does nothing, stream updates
     * are ignored and no timeout is started.
     */
    private var released = false
    private var timeoutJob: Job? = null
    private var chargeNotice = ""
    private var chargeNoticeShown = false
    /** Whether the floating window shows the call while no call screen is open. */
    private var inForeground = false
    private var eventsPrepared = false

    /** Whether this side has joined the room. */
    var isCallStarted = false
        private set
    /** Whether the peer's stream came: the call runs from chronometerBase. */
    var isConnected = false
        private set
    var chronometerBase = 0L
        private set
    /** The mic and speaker toggles as the screen last set them; a reopened screen restores them. */
    var isMicOn = true
        private set
    var isSpeakerOn = true
        private set

    fun getCallInfo() = callInfo

    fun getRoomInfo() = roomInfo

    /** Another call than the one held starts afresh; the same call (its screen reopened) keeps its state. */
    fun setCallInfo(info: AudioVideoCallBean?) {
        // != compares with equals, so an equal bean counts as the same call and keeps the session.
        // Passing null clears a held call.
        if (info != callInfo) {
            reset()
            callInfo = info
        }
    }

    fun setCallState(state: Int) {
        callState = state
    }

    /**
     * The engine call mutes, so on is inverted. This does not change isMicOn, which only
     * setMicPending updates, so the screen has to call both to keep them in step.
     */
    fun setMicOn(on: Boolean) = engine.muteMicrophone(!on)

    fun setSpeakerOn(on: Boolean) = engine.setAudioRouteToSpeaker(on)

    fun setMicPending(on: Boolean) {
        isMicOn = on
    }

    fun setSpeakerPending(on: Boolean) {
        isSpeakerOn = on
    }

    /** A low-balance notice that came while only the floating window showed the call. */
    fun hasChargeNotice() = chargeNoticeShown

    fun getChargeNotice() = chargeNotice

    fun setChargeNotice(notice: String) {
        chargeNotice = notice
    }

    fun setChargeNoticeShown(shown: Boolean) {
        chargeNoticeShown = shown
    }

    fun setInForeground(floating: Boolean) {
        inForeground = floating
    }

    /** Joins the engine's events to this call; keeps a charge notice for the screen that reopens. */
    fun prepareEvents() {
        ZegoEngineManager.setEventListener(this)
        // The listener is set again on every call, but the bus observer is registered only once.
        // observeForever is not tied to a lifecycle, and nothing here removes it.
        if (eventsPrepared) return
        eventsPrepared = true
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observeForever {
            if (inForeground) {
                chargeNotice = it
                chargeNoticeShown = true
            }
        }
    }

    /** The caller's side: a new room of the type, joined at once; it rings until the peer's stream comes or time runs out. */
    fun startAudioCall(type: String) = createRoom(type) { repository.createCallingRoom(type, it) }

    /** The called side: the caller's room (by its id, or by the caller's uid), joined once answered. */
    fun startVideoCall(type: String) = createRoom(type) { repository.createCalledRoom(type, it) }

    private fun createRoom(type: String, request: suspend (AudioVideoCallBean) -> ApiResponse<CreateRoomResponse>?) {
        val info = callInfo ?: return
        roomType = type
        ChatNotifier.callInProgress = true
        scope.launch {
            // A null response ends here with no event, so no CREATE_ROOM_DATA is posted and the
            // session is not released.
            val response = request(info) ?: return@launch
            // The room is kept only on success, but the response is posted either way so observers
            // also see failures.
            if (response.isSuccess) roomInfo = response.data
            LiveEventBus.get<ApiResponse<CreateRoomResponse>>("CREATE_ROOM_DATA").post(response)
            // Any type other than 1 or 3 does nothing more here, so joining then depends on a
            // later call to notifyCallAnswered.
            when {
                !response.isSuccess -> releaseSession()
                info.type == 1 -> {
                    startTimeout()
                    joinRoom()
                }
                info.type == 3 -> notifyCallAnswered()
            }
        }
    }

    /** Unanswered after the app config's zegoTimeoutDuration seconds, the call is reported timed out. */
    private fun startTimeout() {
        CommonConfigManager.loadAppConfig(scope) { config ->
            if (isConnected || released) return@loadAppConfig
            timeoutJob = scope.launch {
                // Example: a zegoTimeoutDuration of 30 gives a 30000 ms delay. Multiplying by
                // 1000L makes the value a Long for delay.
                delay(config.zegoTimeoutDuration * 1000L)
                repository.audioCallTimeOut(roomInfo?.roomId)
                LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").post(true)
            }
        }
    }

    private fun joinRoom() {
        val room = roomInfo ?: return
        isCallStarted = true
        // isCallStarted is set before login, so leave stops publishing and logs out even if the
        // login has not finished yet.
        engine.loginRoom(room.roomId, ZegoUser(UserManager.instance.getUid()))
    }

    /** The called side answers: the backend starts the call and this side joins the room. */
    fun notifyCallAnswered() {
        val room = roomInfo ?: return
        callState = 1
        AudioPlayer.getInstance().stop()
        scope.launch { repository.answerOrHangup(room.roomId, room.streamId, 1) }
        joinRoom()
    }

    /** The called side refuses: the backend ends the room; REFUSE_ANSWER_DATA closes the screen. */
    fun cancelCallRequest() {
        // Falls back to the invite's room id when no room is held, for example when the call is
        // refused before createRoom has finished.
        val roomId = roomInfo?.roomId ?: callInfo?.roomId
        leave()
        scope.launch {
            val response = repository.audioRefuseAnswer(roomId) ?: return@launch
            LiveEventBus.get<ApiResponse<Any>>("REFUSE_ANSWER_DATA").post(response)
        }
    }

    /** This side's part of the call ends; a hang-up by this user (state 2) is reported. */
    fun releaseSession() {
        val room = roomInfo
        // The hang-up reaches the backend only in state 2, only with a room, and only before the
        // first leave.
        if (!released && callState == 2 && room != null) {
            scope.launch { repository.answerOrHangup(room.roomId, room.streamId, 2) }
        }
        leave()
    }

    private fun leave() {
        if (released) return
        released = true
        // Cancelled first so that a pending timeout cannot post CALL_TIMEOUT_DATA for a call that
        // has already ended.
        timeoutJob?.cancel()
        AudioPlayer.getInstance().stop()
        // A side that never joined has never logged in, so there is nothing to stop or log out of.
        if (isCallStarted) {
            engine.stopPublishingStream()
            engine.logoutRoom(roomInfo?.roomId)
        }
        ChatNotifier.callInProgress = false
        // Free again for banners and offers.
        UserManager.instance.setNewUser(false)
    }

    /** A closed screen forgets a call that has ended; one the floating window carries on stays. */
    fun clearCall() {
        // While the call still runs, released is false, so the state is kept for the floating
        // window.
        if (released) reset()
    }

    /** A video call's camera stops while its screen is hidden. */
    fun pauseCall() {
        if (roomType == "2") engine.enableCamera(false)
    }

    fun resumeCall() {
        if (roomType == "2") engine.enableCamera(true)
    }

    private fun reset() {
        callInfo = null
        roomInfo = null
        roomType = ""
        callState = 0
        released = false
        isCallStarted = false
        isConnected = false
        chargeNotice = ""
        chargeNoticeShown = false
        isMicOn = true
        isSpeakerOn = true
    }

    override fun onRoomLoginSuccess() {
        // Publishing starts only after the login succeeds, using the stream id the backend
        // returned with the room.
        roomInfo?.let { engine.startPublishingStream(it.streamId) }
    }

    /** Cut off from the room (not by leaving it): the call ends as when the peer leaves. */
    override fun onRoomDisconnected(errorCode: Int) {
        if (isCallStarted && !released) LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").post(false)
    }

    override fun onRoomStreamUpdate(
        roomId: String?, updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?,
    ) {
        // Only the first stream of the update is used; an empty or null list is ignored.
        val stream = streamList?.firstOrNull() ?: return
        // Updates for another room, or updates after leave, are dropped so that an old room cannot
        // affect the current call.
        if (roomId != roomInfo?.roomId || released) return
        if (updateType == ZegoUpdateType.ADD) {
            // A repeated ADD keeps the first chronometerBase, so the call time is not restarted.
            if (isConnected) return
            isConnected = true
            timeoutJob?.cancel()
            AudioPlayer.getInstance().stop()
            chronometerBase = SystemClock.elapsedRealtime()
            engine.startPlayingStream(stream.streamID)
            LiveEventBus.get<String>("ADD_STREAM_DATA").post(stream.streamID)
        } else {
            // Every update that is not ADD is posted as true, meaning the peer left.
            // onRoomDisconnected posts false instead.
            LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").post(true)
        }
    }
}
