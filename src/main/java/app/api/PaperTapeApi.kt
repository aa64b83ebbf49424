package app.api

import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.TipsCountBean
import com.nordeza.tata.common.net.entity.TipsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 小纸条相关 API
 */
interface PaperTapeApi {

    /** 获取免费纸条数量 */
    @GET("/paperTape/getFreePaperTapeNum")
    suspend fun getFreePaperTapeNum(): TipsCountBean

    /** 获取纸条 */
    @GET("/paperTape/getPaperTape")
    suspend fun getPaperTape(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): TipsResponse

    /** 创建纸条 */
    @POST("/paperTape/createPaperTape")
    suspend fun postCreatePaperTape(@Body request: BaseRequest): Any

    /** 回复纸条 */
    @POST("/paperTape/replyPaperTape")
    suspend fun postReplyPaperTape(@Body request: BaseRequest): Any
}
