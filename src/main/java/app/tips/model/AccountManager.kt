/*
 * Each method wraps one routerService call in executeHttp. replyText and replyAudio use the same
 * reply endpoint and differ only in the BaseRequest fields they fill.
 */
package app.tips.model

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

/**
 * 小纸条的请求：取纸条（paperTapeId 为 0 时取下一张）、免费数量、文字或语音回复
 */
class AccountManager : BaseRepository() {
    suspend fun getTips(paperTapeId: Int) =
        executeHttp { ServiceLocator.routerService.getPaperTape(mapOf("paperTapeId" to paperTapeId)) }

    suspend fun getTipsCount() = executeHttp { ServiceLocator.routerService.getFreePaperTapeNum() }

    suspend fun replyText(paperTapeId: Int, content: String) =
        executeHttp { ServiceLocator.routerService.postReplyPaperTape(BaseRequest(id = paperTapeId, content = content)) }

    suspend fun replyAudio(paperTapeId: Int, audio: String, duration: Int) = executeHttp {
        // An audio reply sends the audio reference with its duration and no content.
        ServiceLocator.routerService.postReplyPaperTape(BaseRequest(id = paperTapeId, audio = audio, duration = duration))
    }
}
