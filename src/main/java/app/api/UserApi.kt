package app.api

import com.nordeza.tata.common.net.entity.AccountCancelNoticeResponse
import com.nordeza.tata.common.net.entity.AvatarRequest
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.BlackBean
import com.nordeza.tata.common.net.entity.EditInfoBean
import com.nordeza.tata.common.net.entity.EditRequest
import com.nordeza.tata.common.net.entity.IdCardRequest
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.net.entity.MyInfo
import com.nordeza.tata.common.net.entity.PermissionSetResponse
import com.nordeza.tata.common.net.entity.RealPeopleCertifyIdResponse
import com.nordeza.tata.common.net.entity.SetPermissionInfoRequest
import com.nordeza.tata.common.net.entity.SignSuccess
import com.nordeza.tata.common.net.entity.TodaySignInRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 用户中心相关 API（含签到、实名认证等）
 */
interface UserApi {

    // ── 签到 ──────────────────────────────────────────

    /** 执行签到 */
    @GET("/checkin/exec")
    suspend fun getSignIn(): SignSuccess

    /** 获取签到信息 */
    @GET("/checkin/info")
    suspend fun getCheckinInfo(): TodaySignInRecord

    // ── 实名认证 ──────────────────────────────────────

    /** 人脸验证 CertifyId */
    @GET("/ali/faceVerifyCertifyId")
    suspend fun getFaceVerifyCertifyId(@Query("metaInfo") metaInfo: String): RealPeopleCertifyIdResponse

    /** 实名认证 CertifyId */
    @GET("/ali/faceVerifyRealPeopleCertifyId")
    suspend fun getFaceVerifyRealPeopleCertifyId(
        @Query("idNumber") idNumber: String,
        @Query("name") name: String,
        @Query("metaInfo") metaInfo: String,
    ): RealPeopleCertifyIdResponse

    /** 获取人脸验证结果描述 */
    @GET("/ali/faceVerifyDescribe")
    suspend fun getFaceVerifyDescribe(@Query("certifyId") certifyId: String): Any

    /** 实名认证结果查询 */
    @GET("/ali/realPeopleVerifyResult")
    suspend fun getRealPeopleVerifyResult(
        @Query("type") type: Int,
        @Query("bizId") bizId: String,
    ): Any

    // ── 用户信息 ──────────────────────────────────────

    /** 获取我的信息 */
    @GET("/user/getMyInfo")
    suspend fun getMyInfo(): MyInfo

    /** 用户信息校验 */
    @POST("/user/infoCheck")
    suspend fun postInfoCheck(@Body body: BaseRequest): EditInfoBean

    /** 编辑用户信息 */
    @POST("/user/edit")
    suspend fun postUserEdit(@Body body: EditRequest): MyDetailBean

    /** 保存邀请码 */
    @POST("/user/saveInviteCode")
    suspend fun postSaveInviteCode(@Body body: BaseRequest): Any

    /** 设置头像 */
    @POST("/user/setAavatar")
    suspend fun postSetAvatar(@Body body: AvatarRequest): Any

    /** 身体部位列表 */
    @GET("/user/info/listBodyPart")
    suspend fun getBodyPartList(@Query("displayType") displayType: Int): List<String>

    /** 设置消息权限 */
    @POST("/userMessageSetting/edit")
    suspend fun postMessageSetting(@Body body: SetPermissionInfoRequest): Any

    /** 获取消息权限设置 */
    @GET("/userMessageSetting/info")
    suspend fun getMessageSettingInfo(): PermissionSetResponse

    /** 黑名单列表 */
    @GET("/user/blacklist")
    suspend fun getBlacklist(): List<BlackBean>

    /** 注销账号 */
    @POST("/user/accountCancel")
    suspend fun postAccountCancel(): AccountCancelNoticeResponse

    /** 注销通知 */
    @GET("/user/accountCancelNotice")
    suspend fun getAccountCancelNotice(): AccountCancelNoticeResponse

    /** 登出 */
    @POST("/user/logout")
    suspend fun postLogout(): Any

    /** 搜索职业 */
    @GET("/user/career/search")
    suspend fun getCareerSearch(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): List<String>

    /** 验证身份证 */
    @POST("/user/idcardVerify")
    suspend fun postIdCardVerify(@Body body: IdCardRequest): Any

    /** 开启青少年模式 */
    @POST("/user/openTeenMode")
    suspend fun postOpenTeenMode(@Body body: BaseRequest): Any

    /** 关闭青少年模式 */
    @POST("/user/closeTeenMode")
    suspend fun postCloseTeenMode(@Body body: BaseRequest): Any

    /** 设置登录密码 */
    @POST("/user/setLoginPassword")
    suspend fun postSetLoginPassword(@Body body: BaseRequest): Any
}
