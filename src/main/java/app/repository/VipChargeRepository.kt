/*
 * Places VIP orders, exchanges goods for VIP, and reads VIP info through the account and moment
 * services. Each call goes through executeHttp from BaseRepository, with no state shared between
 * them. Unlike VideoChatRepository, these methods declare non-null ApiResponse return types.
 */
package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BuyVipResponse
import com.nordeza.tata.common.net.entity.CreateVipOrderRequest
import com.nordeza.tata.common.net.entity.DiamondGoldVipOrderRequest
import com.nordeza.tata.common.net.entity.PayInfoBean

class VipChargeRepository : BaseRepository(){

    suspend fun createVipOrder(goodsId: Int, payMethod: Int): ApiResponse<PayInfoBean> {
        return executeHttp {
            ServiceLocator.momentService.postCreateVipOrder( CreateVipOrderRequest(goodsId, payMethod))
        }
    }

    /**
     * Both goodsId and type are passed unchanged in a DiamondGoldVipOrderRequest to the account
     * service's exchangeVip.
     */
    suspend fun diamondAndGoldBuyVip(goodsId: Int, type: Int): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.accountService.exchangeVip(  DiamondGoldVipOrderRequest(goodsId, type))
        }
    }

    suspend fun getVip(): ApiResponse<BuyVipResponse> {
        return executeHttp {
            ServiceLocator.accountService.getVipInfo()
        }
    }
}
