/*
 * Retrofit service interface for the home screen endpoints: friend filter conditions, city and
 * recommendation lookups, match switching, the paged user list, a single user profile and batch
 * greeting.
 */
package app.api

import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CityInfoBean
import com.nordeza.tata.common.net.entity.FastHeartResponse
import com.nordeza.tata.common.net.entity.HomeFilterBean
import com.nordeza.tata.common.net.entity.HomeInfoBean
import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.common.net.entity.HomePageBean
import com.nordeza.tata.common.net.entity.MatchSwitchBean
import com.nordeza.tata.common.net.entity.UserDetailBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * getUserList turns each map entry into a query parameter, with values converted to strings by the
 * converter, toString by default. getUserInfo drops whichever of targetUid and ttno is null, so
 * either can be sent alone.
 */
interface HomeApi {

    /**
     * editMakeFriendCond posts the same HomeFilterBean type that getMakeFriendCond returns, so a
     * caller can read the conditions, change them and send them back.
     */
    @POST("/home/editMakeFriendCond")
    suspend fun editMakeFriendCond(@Body request: HomeFilterBean): Any
    @GET("/home/getCityInfo")
    suspend fun getCityInfo(): CityInfoBean
    @GET("/home/getMakeFriendCond")
    suspend fun getMakeFriendCond(): HomeFilterBean


    /**
     * Returns a MutableList, so the caller may change the decoded list in place.
     */
    @GET("/home/recommend")
    suspend fun getRecommend(): MutableList<UserDetailBean>

    /**
     * 男神匹配接口
     */
    @POST("/fastMatch/manSwitch")
    suspend fun manSwitch(@Body request: BaseRequest): MatchSwitchBean

    /**
     * 再次进入倒计时
     */
    @POST("/fastMatch/restartManSwitch")
    suspend fun restartManSwitch(@Body request: BaseRequest): Any

    /**
     * 首页信息
     */
    @GET("/home/getHomeInfo")
    suspend fun getHomeInfo(): HomeInfoBean

    /**
     * 首页用户列表
     */
    @GET("/home/userList")
    suspend fun getUserList(
        @QueryMap map: MutableMap<String, Any>
    ): HomePageBean<HomeListBean>

    /**
     * 首页用户详情
     */
    @GET("/home/userInfo")
    suspend fun getUserInfo(
        @Query("targetUid") targetUid: String?,
        @Query("ttno") ttno: String?
    ): UserDetailBean

    /**
     * 一键搭讪
     */
    @POST("/gift/batchGreet")
    suspend fun batchGreet(@Body request: BaseRequest): FastHeartResponse
}
