/*
 * Retrofit service interface for three GET endpoints under the entertainment path, each a suspend
 * call that returns the converted body.
 */
package app.api

import com.nordeza.tata.common.net.entity.EntertainInfo
import com.nordeza.tata.common.net.entity.EntertainTable
import com.nordeza.tata.common.net.entity.HomeEntertainmentUser
import com.nordeza.tata.common.net.entity.PageBean

import retrofit2.http.GET
import retrofit2.http.Query

interface EntertainmentApi {


    /**
     * 获取娱乐维表
     */
    @GET("/entertainment/table")
    suspend fun getEntertainTable(): EntertainTable?


    /**
     * 获取娱乐信息
     */
    @GET("/entertainment/info")
    suspend fun getEntertainInfo(
        @Query("targetUserId") targetUserId: String
    ): EntertainInfo


    /**
     * lastId has no default, so callers must pass it even when it is null; a null lastId is
     * dropped from the query, while type is sent on every call.
     */
    @GET("/entertainment/list")
    suspend fun getEntertainmentUsers(
        @Query("type") type: Int, @Query(
            "lastId"
        ) lastId: Int?
    ): PageBean<HomeEntertainmentUser>
}
