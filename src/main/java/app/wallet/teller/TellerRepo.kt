/*
 * Sends the withdrawal requests to ServiceLocator.momentService: the TrueName info, the withdrawal
 * page, bank card verification and the withdrawal application. Each call runs inside executeHttp
 * and returns its nullable ApiResponse, and the repository keeps no state between calls.
 */
package app.wallet.teller

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.WatchManUtil
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BankcardResp
import com.nordeza.tata.common.net.entity.DrawApply
import com.nordeza.tata.common.net.entity.TellerDrawPage
import com.nordeza.tata.common.net.entity.TrueName

class TellerRepo : BaseRepository() {

    suspend fun getHideRealInfo(): ApiResponse<TrueName>? {
        return executeHttp {
            ServiceLocator.momentService.getHideRealInfo()
        }
    }

    /**
     * 获取提现信息
     */
    suspend fun getWithdrawPage(): ApiResponse<TellerDrawPage>? {
        return executeHttp {
            ServiceLocator.momentService.getWithdrawPage()
        }
    }

    /**
     * 绑定银行卡
     */
    suspend fun verifyWithdrawBankcard(mobile: String, cardNo: String, trueName: String): ApiResponse<BankcardResp>? {
        // The three card fields go out as a string map under these exact key names.
        val map = mutableMapOf<String, String>()
        map["mobile"] = mobile
        map["cardNo"] = cardNo
        map["trueName"] = trueName
        return executeHttp {
            ServiceLocator.momentService.postVerifyWithdrawBankcard(map)
        }
    }

    /**
     * 提现
     */
    suspend fun withdrawApply(drawApply: DrawApply): ApiResponse<TellerDrawPage>? {
        return executeHttp {
            // The WatchManUtil token is fetched inside the executeHttp block, just before sending,
            // and written onto the caller's drawApply, so that object is changed.
            val yidun_token = WatchManUtil.fetchWatchManToken()
            drawApply.yidun_token = yidun_token
            ServiceLocator.momentService.postWithdrawApply(drawApply)
        }
    }

}
