/*
 * Retrofit service interface covering account and login, app configuration, device and event
 * reporting, social relations, VIP and call-state endpoints. Every method suspends for one request
 * and returns the converted body; methods typed Any leave the response shape undeclared. Arguments
 * travel as query parameters, query maps or a converted request body, and paths starting with a
 * slash resolve from the host root of the base URL. The interface holds no state of its own.
 */
package app.api

import com.nordeza.tata.common.net.entity.AliToken
import com.nordeza.tata.common.net.entity.AlipayAuthSign
import com.nordeza.tata.common.net.entity.AnswerHangupRequest
import com.nordeza.tata.common.net.entity.AppConfigBean
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.BindPhoneRequest
import com.nordeza.tata.common.net.entity.BuyVipResponse
import com.nordeza.tata.common.net.entity.CallPageShowSetting
import com.nordeza.tata.common.net.entity.CheckHasCallResponse
import com.nordeza.tata.common.net.entity.CodeResponse
import com.nordeza.tata.common.net.entity.DeviceRequest
import com.nordeza.tata.common.net.entity.DeviceResponse
import com.nordeza.tata.common.net.entity.DiamondGoldVipOrderRequest
import com.nordeza.tata.common.net.entity.EditCommonWordsRequest
import com.nordeza.tata.common.net.entity.FigureApplyResponse
import com.nordeza.tata.common.net.entity.FriendsFollowFansBean
import com.nordeza.tata.common.net.entity.HTlogRequest
import com.nordeza.tata.common.net.entity.ImSigResponse
import com.nordeza.tata.common.net.entity.LocationBean
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.ProvinceBean
import com.nordeza.tata.common.net.entity.QuitInfoResponse
import com.nordeza.tata.common.net.entity.Remark
import com.nordeza.tata.common.net.entity.ReportPayingBean
import com.nordeza.tata.common.net.entity.ReportRequest
import com.nordeza.tata.common.net.entity.RewardListResponse
import com.nordeza.tata.common.net.entity.SendProductRequest
import com.nordeza.tata.common.net.entity.ThirdLoginRequest
import com.nordeza.tata.common.net.entity.TopicP2PFemaleResponse
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import com.nordeza.tata.common.net.entity.UserConfigBean
import com.nordeza.tata.common.net.entity.UserOnlineListResponse
import com.nordeza.tata.common.net.entity.VersionBean
import com.nordeza.tata.common.net.entity.VideoCardResponse
import com.nordeza.tata.common.net.entity.WhoSeeMeResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * sendCode and sendCodeNoLogin take the same map type on different paths; each entry becomes a
 * query parameter, its value turned into a string by the converter. getAppConfig drops imei or
 * oaid from the query when that argument is null.
 */
interface MainApi {

    /**
     * Alipay 登录授权
     */
    @GET("/user/alipayLoginAuthSign")
    suspend fun getAlipayLoginAuthSign(): AlipayAuthSign

    /**
     * 第三方账号绑定
     */
    @POST("/user/thirdBind")
    suspend fun bindThirdParty(@Body request: ThirdLoginRequest): MyDetailBean?

    /**
     * 应用配置获取
     */
    @GET("/app/config")
    suspend fun getAppConfig(@Query("imei") imei: String? , @Query("oaid") oaid: String?): AppConfigBean


    /**
     * 获取版本信息
     */
    @GET("/app/version")
    suspend fun getAppVersion(): VersionBean

    /**
     * 设备信息收集
     */
    @POST("/app/gather/device")
    suspend fun gatherDeviceInfo(@Body request: DeviceRequest):DeviceResponse


    /**
     * 获取首页悬浮图标
     */
    @GET("/home/getBannerList")
    suspend fun getBannerList(@Query("location") location: Int): BannerResponse


    /**
     * 简易上报
     */
    @POST("/app/easyReport")
    suspend fun easyReport(@Body request: BaseRequest): Any

    /**
     * 获取阿里token
     */
    @GET("/ali/token")
    suspend fun getAliToken(): AliToken

    /**
     * 获取腾讯IM的UserSig
     */
    @GET("/tecent/usersig")
    suspend fun getImUserSig(): ImSigResponse


    /**
     * 发送验证码
     */
    @GET("/sms/send")
    suspend fun sendCode(@QueryMap map: MutableMap<String, Any>):CodeResponse

    /**
     * 无登录状态下的验证码发送
     */
    @GET("/sms/sendfornologin")
    suspend fun sendCodeNoLogin(@QueryMap map: MutableMap<String, Any>):CodeResponse

    /**
     * 手机号登陆
     */

    @POST("/user/smsVerify")
    suspend fun sendSmsVerify(@Body body: BaseRequest): Any

    /**
     * Returns MyDetailBean as non-null, while bindThirdParty declares the same type nullable.
     */
    @GET("/user/info")
    suspend fun getMyUserInfo(): MyDetailBean


    /**
     * 绑定手机号
     */
    @POST("/user/bindPhone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): Any

    /**
     * 反馈
     */
    @POST("/app/feedback")
    suspend fun sendFeedback(@Body body: BaseRequest): Any

    @POST("/user/logout")
    suspend fun logout(): Any

    /**
     * 查看送的钱的任务
     */
    @GET("/home/getMsgListWindows")
    suspend fun getMsgListWindows(): List<RewardListResponse>

    @GET("/user/generalSettingOption")
    suspend fun getGeneralSettingOptions(): UserConfigBean

    /**
     * 获取验证不通过的原因
     */
    @GET("/user/quit/info")
    suspend fun getQuitInfo(@Query("userId") userId: String): QuitInfoResponse

    @GET("/vip")
    suspend fun getVipInfo(): BuyVipResponse

    /**
     * 留言备注接口
     */
    @POST("/user/setUserRemark")
    suspend fun setUserRemark(@Body remark: Remark):Map<String,String>

    /**
     * 加入黑名单:
     */
    @POST("/user/blacklistAdd")
    suspend fun addToBlacklist(@Body request: BaseRequest):Any

    /**
     * 移出黑名单:
     */
    @POST("/user/blacklistRemove")
    suspend fun removeFromBlacklist(@Body request: BaseRequest):Any

    /**
     * 关注
     */
    @POST("/follow")
    suspend fun follow(@Body request: BaseRequest): Any

    /**
     * lastId defaults to null and is then left out of the query, but it comes before the required
     * type, so a call that relies on the default must name type, as in getFriendFollowFans(type =
     * 1).
     */
    @GET("/follow/list")
    suspend fun getFriendFollowFans(
        @Query("lastId") lastId: Int? = null,
        @Query("type") type: Int
    ): PageBean<FriendsFollowFansBean>

    /**
     * 二级回复列表
     */
    @GET("/commonWords")
    suspend fun getCommonWords(): TopicP2PFemaleResponse

    /**
     * The region list decodes into a MutableList of ProvinceBean, which the caller may modify
     * after the call.
     */
    @GET("/user/region")
    suspend fun getRegionList():MutableList<ProvinceBean>


    /**
     * The Kotlin parameter is tasksId, but the query key sent is taskId; only the annotation value
     * reaches the server.
     */
    @GET("/task/dialog1rmb")
    suspend fun getTaskDialog(@Query("taskId") tasksId:Int): Any

    /**
     * sendProduct and exchangeVip both return Any, so neither declares a response type and callers
     * get whatever the converter produces.
     */
    @POST("/bag/sendProduct")
    suspend fun sendProduct(@Body body: SendProductRequest): Any

    @POST("/vip/exchange")
    suspend fun exchangeVip(@Body body: DiamondGoldVipOrderRequest): Any

    /**
     * 上报事件
     */
    @POST("/app/report")
    suspend fun reportEvent(@Body body: ReportRequest): Any

    /**
     * With the default null, lastId is omitted from the query.
     */
    @GET("/visitor")
    suspend fun getVisitor(@Query("lastId") lastId: Int? = null): WhoSeeMeResponse

    /**
     * Although named as a lookup, this is a POST with a BaseRequest body, and its response decodes
     * into UserOnlineListResponse.
     */
    @POST("/user/onlineUserStatus")
    suspend fun getOnlineUserStatus(@Body request: BaseRequest):UserOnlineListResponse

    /**
     * type is a required Int query parameter; the response is untyped.
     */
    @GET("/app/online")
    suspend fun getAppOnline(@Query("type")type:Int): Any

    @GET("/user/baseinfo")
    suspend fun getUserBaseInfo():UserBaseInfoResponse

    @GET("/backpack/videoCard/receive")
    suspend fun receiveVideoCard():VideoCardResponse

    /**
     * Posts an EditCommonWordsRequest body to create common words; the response is untyped.
     */
    @POST("/commonWords/create")
    suspend fun createCommonWords(@Body request:EditCommonWordsRequest): Any

    /**
     * getRewardList and getMsgListWindows both decode RewardListResponse items, one as a
     * MutableList and one as a read-only List.
     */
    @GET("/home/getRewardList")
    suspend fun getRewardList():MutableList<RewardListResponse>

    @GET("/home/getFigureApplyInfo")
    suspend fun getFigureApplyInfo(): FigureApplyResponse

    /**
     * Uploads an HTlogRequest body to the log path and declares no response type.
     */
    @POST("/app/log")
    suspend fun uploadLog(@Body request: HTlogRequest):Any

    @GET("/chat/callPageShowSetting")
    suspend fun getCallPageShowSettings():MutableList<CallPageShowSetting>

    /**
     * checkHasCall takes no arguments, and answerOrHangupCall below posts an AnswerHangupRequest;
     * both use the zego path prefix also used by the call endpoints in ChatApi.
     */
    @GET("/zego/checkHasCall")
    suspend fun checkHasCall():CheckHasCallResponse

    @POST("/zego/answerOrHangup")
    suspend fun answerOrHangupCall(@Body body: AnswerHangupRequest): Any

    @POST("/userStatus/reportPaying")
    suspend fun reportPaying(@Body body:ReportPayingBean): Any

    /**
     * A GET that sends targetUid as a required query parameter and returns an untyped result.
     */
    @GET("/home/inviteRealVerify")
    suspend fun inviteRealVerify(@Query("targetUid") targetUid: String): Any

    /**
     * A POST whose BaseRequest body is serialized by the configured converter and whose response
     * decodes into LocationBean.
     */
    @POST("/user/reportPoi")
    suspend fun reportPoi(@Body body:BaseRequest):LocationBean

}
