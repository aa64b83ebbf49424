/*
 * Requests one page of users through mediaService, sending type and lastId as the request map, and
 * returns what executeHttp wraps into an ApiResponse.
 */
package com.nordeza.tata.home.list.repo

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.common.net.entity.HomePageBean

/**
 * The recommend tab's user list: one page of the given list type after lastId (0 for the first
 * page).
 */
class CommendRepository : BaseRepository() {

    suspend fun getHomeList(type: Int, lastId: Int): ApiResponse<HomePageBean<HomeListBean>> {
        return executeHttp {
            ServiceLocator.mediaService.getUserList(mutableMapOf("type" to type, "lastId" to lastId))
        }
    }
}
