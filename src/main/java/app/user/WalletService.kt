/*
 * One request: sendFlower puts the recipient as touid in a BaseRequest and runs it through
 * BaseRepository.executeHttp.
 */
package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

/**
 * Wallet requests; the answer is the balance after the request.
 */
class WalletService : BaseRepository() {

    /**
     * 送花
     */
    suspend fun sendFlower(toUid: String) = executeHttp {
        ServiceLocator.configService.sendFlower(BaseRequest(touid = toUid))
    }
}
