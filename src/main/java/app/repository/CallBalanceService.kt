package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BalanceBean

/**
 * Wallet requests made around calls.
 */
class CallBalanceService : BaseRepository() {

    /** The user's diamond and coin balance. */
    suspend fun getBalance(): ApiResponse<BalanceBean> {
        return executeHttp {
            ServiceLocator.momentService.getBalance()
        }
    }
}
