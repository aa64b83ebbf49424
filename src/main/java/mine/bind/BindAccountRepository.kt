/*
 * Wraps two account-service calls in BaseRepository's executeHttp. One fetches the Alipay login
 * auth sign. The other packs code, type and userId into a ThirdLoginRequest and sends it to
 * bindThirdParty, returning the resulting detail bean.
 */
package mine.bind

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.AlipayAuthSign
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.net.entity.ThirdLoginRequest

/**
 * 绑定账号数据仓库。
 *
 * - 封装与账号绑定相关的网络请求
 * - 包含支付宝登录授权获取、三方绑定等方法
 */
class BindAccountRepository : BaseRepository() {
    /** 获取支付宝登录授权签名信息。 */
    suspend fun alipayLoginAuthSign(): ApiResponse<AlipayAuthSign> {
        return executeHttp(block = { ServiceLocator.accountService.getAlipayLoginAuthSign() })
    }
    /** 三方绑定。 */
    suspend fun thirdBind(
        code: String,
        type: Int,
        userId: String = ""
    ): ApiResponse<MyDetailBean> {
        // When no userId is given, an empty string goes into the request unchanged.
        return executeHttp(
            block = {
                ServiceLocator.accountService.bindThirdParty(
                    ThirdLoginRequest(
                        code,
                        type,
                        userId
                    )
                )
            }
        )
    }
}
