/*
 * Sends one batch greet request for the given user codes to the media service, run through
 * BaseRepository.executeHttp.
 */
package app.chat.ui

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

class FastHeartRepo : BaseRepository() {
    suspend fun fastHeart(userCodes: MutableList<String>) = executeHttp {
        val jsonBody = BaseRequest(userCodes = userCodes)
        ServiceLocator.mediaService.batchGreet(jsonBody)
    }
}
