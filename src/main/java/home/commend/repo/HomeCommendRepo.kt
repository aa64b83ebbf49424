/*
 * Repository whose suspend functions each run one mediaService call from ServiceLocator through
 * BaseRepository's executeHttp and return its ApiResponse: city info, home info, and a match
 * switch update.
 */
package home.commend.repo

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CityInfoBean
import com.nordeza.tata.common.net.entity.HomeInfoBean
import com.nordeza.tata.common.net.entity.MatchSwitchBean

class HomeCommendRepo : BaseRepository() {

    suspend fun getCityInfo(): ApiResponse<CityInfoBean> {

        return executeHttp {
            ServiceLocator.mediaService.getCityInfo()
        }
    }

    suspend fun getHomeInfo(): ApiResponse<HomeInfoBean> {

        return executeHttp {
            ServiceLocator.mediaService.getHomeInfo()
        }
    }

    /**
     * isOn is sent as 1 or 0 in the request's manSwitch field, and fastMatchType is passed
     * unchanged.
     */
    suspend fun matchMale(fastMatchType: Int, isOn: Boolean): ApiResponse<MatchSwitchBean> {

        return executeHttp {
            ServiceLocator.mediaService.manSwitch(
                BaseRequest(
                    fastMatchType = fastMatchType,
                    manSwitch = if (isOn) 1 else 0,
                )
            )
        }
    }
}
