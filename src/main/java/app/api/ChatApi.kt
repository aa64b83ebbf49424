/*
 * Declares the chat and call HTTP endpoints as a Retrofit service interface; Retrofit generates
 * the implementation, and every method suspends until its one request finishes, then returns the
 * converted response body. Paths begin with a slash, so they resolve from the host root of the
 * base URL and drop any path segments the base URL carries. Arguments reach the server as single
 * query parameters, as a query map whose entries each become a parameter, or as a body serialized
 * by the configured converter. The interface holds no state.
 */
package app.api

import com.nordeza.tata.common.net.entity.AudioTimeOutRequest
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CallRecordsResponse
import com.nordeza.tata.common.net.entity.ChatUnReadResponse
import com.nordeza.tata.common.net.entity.CreateCalledRoomRequest
import com.nordeza.tata.common.net.entity.CreateCallingRoomRequest
import com.nordeza.tata.common.net.entity.CreateRoomResponse
import com.nordeza.tata.common.net.entity.GiveMeFlowerBean
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse
import com.nordeza.tata.common.net.entity.MessageIncomeResponse
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.SendCommonWordsRequest
import com.nordeza.tata.common.net.entity.VideoReportRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Nullable query arguments such as yidunToken, source and lastId are left out of the URL when
 * null, so relying on their null defaults sends a request without them. createCallingRoom and
 * createCalledRoom post to the same path and differ only in the body type serialized.
 * reportCallTimeout and refuseCall share the AudioTimeOutRequest body on different paths.
 * receiveFlower is a POST whose parameters travel in the query string, so its request body is
 * empty.
 */
interface ChatApi {

    /**
     * 发起通话前的检查
     */
    @GET("/chat/checkBeforeCall")
    suspend fun checkBeforeCall(
        @Query("targetUid") targetUid: String,
        @Query("type") type: Int,
        @Query("yidun_token") yidunToken: String? = null,
        @Query("source") source: Int? = null,
    ): Any

    /**
     * The result is typed Any, so this declaration fixes nothing about the response shape.
     */
    @POST("/zego/report")
    suspend fun reportVideo(@Body body: VideoReportRequest): Any

    /**
     * 获取聊天详情
     */
    @GET("/chat/info")
    suspend fun getChatInfo(@QueryMap map: MutableMap<String, Any>): ImChatResponse?

    /**
     * 获取未读消息列表
     */
    @GET("/chat/unread")
    suspend fun getUnreadChat():ChatUnReadResponse?

    /**
     * 获取房间号
     */
    @POST("/zego/createRoom")
    suspend fun createCallingRoom(@Body body: CreateCallingRoomRequest): CreateRoomResponse?

    /**
     * 获取房间号
     */
    @POST("/zego/createRoom")
    suspend fun createCalledRoom(@Body body: CreateCalledRoomRequest): CreateRoomResponse?

    /**
     * 获取通话记录
     */
    @GET("/zego/calllog")
    suspend fun getCallRecords(
        @Query("lastId") lastId: Int?= null,
    ):PageBean<CallRecordsResponse>?

    @GET("/user/closefriends")
    suspend fun getCloseFriends(
        @Query("lastId") lastId: Int? = null
    ):PageBean<ImCloseFriendResponse>?

    /**
     * 上报通话超时
     */
    @POST("/zego/callTimeout")
    suspend fun reportCallTimeout(@Body body: AudioTimeOutRequest):Any

    /**
     * 亲密好友置顶
     */
    @POST("/user/setCloseFriendTop")
    suspend fun setCloseFriendTop(@Body request: BaseRequest): Any

    /**
     * 主动索要花朵
     */
    @POST("/gift/receiveFlower")
    suspend fun receiveFlower(
        @QueryMap map: MutableMap<String, Any>
    ): GiveMeFlowerBean?

    /**
     * 查看送的钱的任务
     */
    @GET("/task/messagePage")
    suspend fun getMessageTasks(): List<MessageTaskResponse>

    /**
     * 拒绝视频通话
     */
    @POST("/zego/refuseCall")
    suspend fun refuseCall(
        @Body body: AudioTimeOutRequest
    ):Any

    /**
     * 获取私信礼物服务费
     */
    @POST("/tecent/getMessageIncome")
    suspend fun getMessageIncome(
        @Body request: BaseRequest
    ): MessageIncomeResponse


    /**
     * 直接发送二级回复
     */
    @POST("/commonWords/send")
    suspend fun sendCommonWords(@Body body: SendCommonWordsRequest):Any
}
