/*
 * Each method wraps one momentService call in executeHttp, so callers receive an ApiResponse
 * instead of handling the raw call. Buying goes through fetchGoodsList, then createPayOrder for a
 * pay platform or exchange for coins. queryPayState checks a created order by its sn.
 */
package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BalanceBean
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.GoodsResponse
import com.nordeza.tata.common.net.entity.PayInfoBean

/**
 * Wallet requests made around calls and in the top-up dialogs: the balance, the goods, orders and their state.
 */
class CallBalanceService : BaseRepository() {

    /** The user's diamond and coin balance. */
    suspend fun getBalance(): ApiResponse<BalanceBean> {
        return executeHttp {
            ServiceLocator.momentService.getBalance()
        }
    }

    /** The goods of a type (2: diamonds), the platforms to pay with and the default one. */
    suspend fun fetchGoodsList(type: Int): ApiResponse<GoodsResponse> {
        // The type goes out as a query map, so type 2 is sent as type=2.
        return executeHttp { ServiceLocator.momentService.getRechargeProductList(mapOf("type" to type)) }
    }

    /** Buys the goods with coins instead of a pay platform. */
    suspend fun exchange(goodsId: Int): ApiResponse<GoodsResponse> {
        // Only the goods id is set on BaseRequest, with no pay type or coupon.
        return executeHttp { ServiceLocator.momentService.postExchange(BaseRequest(id = goodsId)) }
    }

    /** An order for the goods, to pay on the platform (alipay, wxpay); what the platform's SDK needs comes back. */
    suspend fun createPayOrder(goodsId: Int, payType: String, userCouponId: String): ApiResponse<PayInfoBean> {
        return executeHttp {
            // The goods id, the pay platform and the coupon id travel together in one BaseRequest
            // body.
            ServiceLocator.momentService.postRechargeOrder(BaseRequest(id = goodsId, payType = payType, userCouponId = userCouponId))
        }
    }

    /** The order's state: payState 1 once paid. */
    suspend fun queryPayState(sn: String): ApiResponse<PayInfoBean> {
        return executeHttp { ServiceLocator.momentService.getRechargeOrderQuery(mapOf("sn" to sn)) }
    }
}
