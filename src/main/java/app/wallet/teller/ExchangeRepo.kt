/*
 * Fetches the product list and submits a product exchange through ServiceLocator.momentService,
 * with each request run inside executeHttp from BaseRepository and its nullable ApiResponse
 * returned as is.
 */
package app.wallet.teller

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.ExchangeResponse

class ExchangeRepo : BaseRepository() {

    /**
     *  获取商品列表
     */
    suspend fun getExchangeList(): ApiResponse<ExchangeResponse>? {
        return executeHttp {
            ServiceLocator.momentService.getProductList()
        }
    }

    /**
     *  兑换商品
     */
    suspend fun goldExchange(id: Int): ApiResponse<ExchangeResponse>? {
        return executeHttp {
            // The product id is sent wrapped in a BaseRequest, not as a bare parameter.
            ServiceLocator.momentService.postExchangeV2(BaseRequest(id = id))
        }
    }
}
