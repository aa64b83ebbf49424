/*
 * Wraps three photo-service calls for the entertainment section. Each call runs through
 * BaseRepository.executeHttp, which gives callers an ApiResponse.
 */
package app.home.vm

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.EntertainInfo
import com.nordeza.tata.common.net.entity.EntertainTable
import com.nordeza.tata.common.net.entity.HomeEntertainmentUser
import com.nordeza.tata.common.net.entity.PageBean

class EntertainmentRepo : BaseRepository() {
    /**
     * type and lastId are forwarded unchanged. The default null lastId matches the cursor the view
     * models use for a first page.
     */
    suspend fun getEntertainmentList(
        type: Int,
        lastId: Int? = null
    ): ApiResponse<PageBean<HomeEntertainmentUser>> {
        return executeHttp {
            ServiceLocator.photoService.getEntertainmentUsers(type, lastId)
        }
    }

    /**
     * The id string is passed straight to the info lookup.
     */
    suspend fun getInfo(id:String): ApiResponse<EntertainInfo> {
        return  executeHttp {
            ServiceLocator.photoService.getEntertainInfo(id)
        }
    }

    suspend fun getTable(): ApiResponse<EntertainTable> {
        return  executeHttp {
            ServiceLocator.photoService.getEntertainTable()
        }
    }
}
