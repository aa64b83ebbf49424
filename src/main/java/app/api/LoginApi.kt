package app.api

import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.EditForNewUserRequest
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.net.entity.RandomNickname
import com.nordeza.tata.common.net.entity.ThirdLoginRequest
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 登录/注册相关 API
 */
interface LoginApi {

    /** 手机号登录 */
    @POST("/customer/phonelogin")
    suspend fun postPhoneLogin(@Body body: BaseRequest): LoginResponse

    /** 登录 */
    @POST("/customer/login")
    suspend fun postLogin(@Body body: BaseRequest): LoginResponse

    /** 第三方登录 */
    @POST("/customer/thirdLogin")
    suspend fun postThirdLogin(@Body request: ThirdLoginRequest): LoginResponse

    /** 一键登录 */
    @POST("/customer/onekeyLogin")
    suspend fun postOneKeyLogin(@Body body: BaseRequest): LoginResponse

    /** 获取随机昵称 */
    @GET("/user/getRandomNickname")
    suspend fun getRandomNickname(): RandomNickname

    /** 新用户信息编辑 */
    @POST("/user/editForNewUser")
    suspend fun postEditForNewUser(@Body body: EditForNewUserRequest): UserBaseInfoResponse
}
