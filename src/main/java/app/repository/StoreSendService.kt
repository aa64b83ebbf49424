/*
 * Passes the SendProductRequest unchanged to accountService.sendProduct inside executeHttp and
 * returns its result.
 */
package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.SendProductRequest

/**
 * 赠送背包商品（/bag/sendProduct）
 */
class StoreSendService : BaseRepository() {
    suspend fun send(request: SendProductRequest) = executeHttp {
        ServiceLocator.accountService.sendProduct(request)
    }
}
