package app.user

import androidx.fragment.app.FragmentActivity
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.TTCallSourceType

/**
 * 发起语音/视频通话：以主叫身份交给 ChatNotifier 打开通话页面
 */
class CallHelper private constructor() {
    companion object {
        val instance: CallHelper by lazy { CallHelper() }
    }

    /**
     * frontPage and pageType name the calling page; the call page's top-up prompt names the call
     * page itself, so neither is handed on.
     */
    fun startCall(
        activity: FragmentActivity,
        video: Boolean,
        uid: String,
        nickname: String,
        avatar: String,
        source: TTCallSourceType,
        frontPage: Boolean = true,
        pageType: String = ""
    ) {
        // type 1: this side calls.
        val bean = AudioVideoCallBean(1, userId = uid, faceUrl = avatar, nickname = nickname, pageSource = source)
        if (video) ChatNotifier.openVideoCall(bean) else ChatNotifier.openAudioCall(bean)
    }
}
