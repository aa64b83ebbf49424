package app.api

import com.nordeza.tata.common.net.entity.PriroNor
import com.nordeza.tata.common.net.entity.BalanceBean
import com.nordeza.tata.common.net.entity.BankcardResp
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CheckCouponResponse
import com.nordeza.tata.common.net.entity.CouponResponse
import com.nordeza.tata.common.net.entity.CreateVipOrderRequest
import com.nordeza.tata.common.net.entity.DrawApply
import com.nordeza.tata.common.net.entity.ExchangeResponse
import com.nordeza.tata.common.net.entity.GoodsResponse
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.PayInfoBean
import com.nordeza.tata.common.net.entity.TellerDrawPage
import com.nordeza.tata.common.net.entity.TrueName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 钱包/充值/背包/兑换等相关 API
 */
interface WalletApi {

    // ── 钱包 ──────────────────────────────────────────

    /** 获取余额 */
    @GET("/money/balance")
    suspend fun getBalance(): BalanceBean

    /** 获取资产流水列表 */
    @GET("/money/priroNorList")
    suspend fun getPriroNorList(@QueryMap map: Map<String, Int>): PageBean<PriroNor>

    /** 申请提现 */
    @POST("/money/withdrawApply")
    suspend fun postWithdrawApply(@Body drawApply: DrawApply): TellerDrawPage

    /** 获取提现页面信息 */
    @GET("/money/withdrawPage")
    suspend fun getWithdrawPage(): TellerDrawPage

    /** 获取兑换产品列表 */
    @GET("/money/productlist")
    suspend fun getProductList(): ExchangeResponse

    /** 兑换 */
    @POST("/money/exchange")
    suspend fun postExchange(@Body request: BaseRequest): GoodsResponse

    /** 兑换（v2） */
    @POST("/money/exchangeV2")
    suspend fun postExchangeV2(@Body request: BaseRequest): ExchangeResponse

    // ── 充值 ──────────────────────────────────────────

    /** 获取充值产品列表 */
    @GET("/recharge/productlist")
    suspend fun getRechargeProductList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): GoodsResponse

    /** 创建充值订单 */
    @POST("/recharge/order")
    suspend fun postRechargeOrder(@Body request: BaseRequest): PayInfoBean

    /** 查询充值订单 */
    @GET("/recharge/orderQuery")
    suspend fun getRechargeOrderQuery(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): PayInfoBean

    // ── 背包/优惠券 ───────────────────────────────────

    /** 获取背包列表（优惠券） */
    @GET("/backpack/list")
    suspend fun getBackpackList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): CouponResponse

    /** 检测优惠券是否可用 */
    @GET("/backpack/checkValid")
    suspend fun getBackpackCheckValid(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): CheckCouponResponse

    // ── VIP ───────────────────────────────────────────

    /** 创建 VIP 订单 */
    @POST("/vip/createOrder")
    suspend fun postCreateVipOrder(@Body body: CreateVipOrderRequest): PayInfoBean

    // ── 其他 ──────────────────────────────────────────

    /** 获取隐藏处理的实名信息 */
    @GET("/user/getHideRealInfo")
    suspend fun getHideRealInfo(): TrueName

    /** 验证提现银行卡 */
    @POST("/user/verifyWithdrawBankcard")
    suspend fun postVerifyWithdrawBankcard(@Body map: Map<String, String>): BankcardResp
}
