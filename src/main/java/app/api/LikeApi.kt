package app.api

import com.nordeza.tata.common.net.entity.LikeHistoryBean
import com.nordeza.tata.common.net.entity.LikeMeBean
import com.nordeza.tata.common.net.entity.LikeMeTotal
import com.nordeza.tata.common.net.entity.UserId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 喜欢/点赞列表相关 API
 */
interface LikeApi {

    /** 获取喜欢我的列表 */
    @GET("/like/likeMeList")
    suspend fun getLikeMeList(
        @Query("lastId") lastId: Int? = null,
    ): LikeMeBean

    /** 获取新的喜欢我的总数 */
    @GET("/like/newLikeMeTotal")
    suspend fun getLikeMeTotal(): LikeMeTotal

    /** 获取我喜欢的历史列表 */
    @GET("/like/myLikeList")
    suspend fun getMyLikeList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
    ): LikeHistoryBean

    /** 翻牌 */
    @POST("/like/flop")
    suspend fun postFlop(@Body userId: UserId): Any
}
