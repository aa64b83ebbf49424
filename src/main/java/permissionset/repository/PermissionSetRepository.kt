/*
 * Fetches and saves message permission settings and fetches VIP info. Each is a suspend call that
 * runs one ServiceLocator request inside the inherited executeHttp and returns its ApiResponse.
 * Settings go through paymentService and VIP info through accountService.
 */
package permissionset.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BuyVipResponse
import com.nordeza.tata.common.net.entity.PermissionSetResponse
import com.nordeza.tata.common.net.entity.SetPermissionInfoRequest

class PermissionSetRepository : BaseRepository(){

    suspend fun getPermissionSetInfo():ApiResponse<PermissionSetResponse>{

        return executeHttp { ServiceLocator.paymentService.getMessageSettingInfo() }

    }

    suspend fun getVip(): ApiResponse<BuyVipResponse> {
        return executeHttp {
            ServiceLocator.accountService.getVipInfo()
        }
    }

    /**
     * The payload type is Any, so callers get no typed result from a save.
     */
    suspend fun setPermissionInfo(body: SetPermissionInfoRequest): ApiResponse<Any> {

        return executeHttp {
            ServiceLocator.paymentService.postMessageSetting(body)
        }
    }



}
