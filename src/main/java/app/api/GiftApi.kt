/*
 * Retrofit service interface for gift endpoints: three GET lookups and four POSTs that send a
 * BaseRequest body, each suspending for one request and returning the converted response.
 */
package app.api

import com.nordeza.tata.common.net.entity.BalanceBean
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.DownloadGift
import com.nordeza.tata.common.net.entity.GiftBoxIntro
import com.nordeza.tata.common.net.entity.HeartResponse
import com.nordeza.tata.common.net.entity.ListBean
import com.nordeza.tata.common.net.entity.PanelGifts

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {

    @GET("/gift/panelGifts")
    suspend fun getPanelGifts(): PanelGifts

    /**
     * sendGift, sendFlower and batchSendFlower all decode into BalanceBean, so callers read the
     * same response type after any of the three.
     */
    @POST("/gift/sendGift")
    suspend fun sendGift(@Body request: BaseRequest): BalanceBean

    /**
     * 招呼
     */
    @POST("/gift/greet")
    suspend fun greet(@Body request: BaseRequest): HeartResponse

    /**
     * 发送花
     */
    @POST("/gift/sendFlower")
    suspend fun sendFlower(@Body request: BaseRequest): BalanceBean

    /**
     * 批量送花
     */
    @POST("/gift/batchSendFlower")
    suspend fun batchSendFlower(@Body request: BaseRequest): BalanceBean

    /**
     * The download list result is declared nullable, so callers must handle a null value.
     */
    @GET("/download/list")
    suspend fun getDownloadList(): ListBean<DownloadGift>?

    @GET("/gift/box/intro")
    suspend fun getGiftBoxIntro(@Query("giftId") giftId: Int): GiftBoxIntro

}
