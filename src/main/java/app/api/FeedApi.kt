package app.api

import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CommentNumber
import com.nordeza.tata.common.net.entity.EntertainTable
import com.nordeza.tata.common.net.entity.FeedComment
import com.nordeza.tata.common.net.entity.FeedHot
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.FeedNewBean
import com.nordeza.tata.common.net.entity.FeedTopic
import com.nordeza.tata.common.net.entity.HotBlessData
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.ListBean
import com.nordeza.tata.common.net.entity.LoveBlessData
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.PageFeedLoveBean
import com.nordeza.tata.common.net.entity.PraiseLog
import com.nordeza.tata.common.net.entity.PraiseNum
import com.nordeza.tata.common.net.entity.RecommendUserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 动态相关 API
 */
interface FeedApi {

    /** 获取 Feed 列表 */
    @GET("/feed/listNew")
    suspend fun getFeedList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
        @Query("feedTopicId") feedTopicId: Int? = null,
    ): PageBean<FeedNewBean>

    /** 我的 Feed 列表 */
    @GET("/feed/mylist")
    suspend fun getMyFeedList(
        @Query("lastId") lastId: Int? = null,
    ): PageBean<LifeMoment>

    /** 某用户的 Feed 列表 */
    @GET("/feed/otherlist")
    suspend fun getUserFeedList(
        @Query("uid") uid: String,
        @Query("lastId") lastId: Int? = null,
    ): PageBean<LifeMoment>

    /** 发布 Feed（动态） */
    @POST("/feed/post")
    suspend fun postPublishFeed(@Body request: BaseRequest): Any

    /** 点赞 Feed */
    @POST("/feed/praise")
    suspend fun postPraise(@Body request: BaseRequest): PraiseNum

    /** 发表评论 */
    @POST("/feed/comment")
    suspend fun postComment(@Body request: BaseRequest): CommentNumber

    /** 获取话题列表 */
    @GET("/feed/topics")
    suspend fun getTopics(
        @Query("showType") showType: Int,
    ): List<FeedTopic>

    /** 获取 Feed 详情 */
    @GET("/feed/info")
    suspend fun getFeedInfo(@Query("id") id: Int): LifeMoment

    /** 获取热门 Feed 详情 */
    @GET("/feed/hotDetail")
    suspend fun getHotDetail(@Query("id") id: Int): FeedHot

    /** 获取爱心 Feed 详情 */
    @GET("/feed/loveDetail")
    suspend fun getLoveDetail(@Query("id") id: Int): FeedLove

    /** 获取爱心 Feed 列表（PageFeedLoveBean） */
    @GET("/feed/loveList")
    suspend fun getLoveList(
        @Query("lastId") lastId: Int? = null,
    ): PageFeedLoveBean<FeedLove>

    /** 删除 Feed */
    @POST("/feed/delete")
    suspend fun deleteFeed(@Query("id") id: Int): Any

    /** 获取评论列表 */
    @GET("/feed/commentlist")
    suspend fun getCommentList(
        @Query("id") feedId: Int? = null,
    ): List<FeedComment>

    /** 删除评论 */
    @POST("/feed/commentdelete")
    suspend fun postCommentDelete(@Body request: BaseRequest): CommentNumber

    /** 获取点赞记录 */
    @GET("/feed/praiseLog")
    suspend fun getPraiseLog(
        @Query("lastId") lastId: Int? = null,
        @Query("type") type: Int? = null,
    ): PageBean<PraiseLog>

    /** 获取未读点赞数 */
    @GET("/feed/praiseNewNum")
    suspend fun getPraiseNewNum(): Map<String, Any>

    /** 获取推荐用户列表 */
    @GET("/feed/recommendUserList")
    suspend fun getRecommendUserList(
        @Query("type") type: Int?,
    ): ListBean<RecommendUserBean>

    /** 获取娱乐表 */
    @GET("/feed/table")
    suspend fun getEntertainTable(): EntertainTable

    /** 获取话题详情 */
    @GET("/feed/topicInfo")
    suspend fun getTopicInfo(
        @Query("feedTopicId") id: Int,
    ): FeedTopic

    /** 爱心祝福 */
    @POST("/feed/loveBless")
    suspend fun postLoveBless(@Body request: BaseRequest): LoveBlessData

    /** 热门祝福 */
    @POST("/feed/hotBless")
    suspend fun postHotBless(@Body request: BaseRequest): HotBlessData

    /** 更新 Feed 查看状态 */
    @POST("/feed/updateFeedSee")
    suspend fun postUpdateFeedSee(@Body request: BaseRequest): Any
}
