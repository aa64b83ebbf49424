/*
 * Serves a permission settings screen through three one-shot LiveData streams. Each load runs a
 * repository call through launchWithCallback and posts the result to its stream. setPermissionInfo
 * builds a request from the caller's block, sends it, then posts the update result and reloads the
 * settings, so settings observers receive the saved state.
 */
package mine.permissionset.vm

import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BuyVipResponse
import com.nordeza.tata.common.net.entity.PermissionSetResponse
import com.nordeza.tata.common.net.entity.SetPermissionInfoRequest
import permissionset.repository.PermissionSetRepository
import unnamed.SingleEventLiveData

class PermissionSetViewModel : BaseViewModel() {

    /**
     * The repository is built on the first request, not when the ViewModel is created.
     */
    private val apiService: Lazy<PermissionSetRepository> = lazy { PermissionSetRepository() }
    private val permissionSetLiveData = SingleEventLiveData<PermissionSetResponse>()
    private val vipLiveData = SingleEventLiveData<BuyVipResponse>()
    private val updateLiveData = SingleEventLiveData<Any>(true)

    fun getVipResult(): SingleEventLiveData<BuyVipResponse> {
        return vipLiveData
    }

    fun getPermissionSetResult(): SingleEventLiveData<PermissionSetResponse> {
        return permissionSetLiveData
    }

    fun loadPermissionSetInfo() {
        launchWithCallback({
            apiService.value.getPermissionSetInfo()
        }) {
            permissionSetLiveData.value = it
        }
    }

    fun getUpdateResult(): SingleEventLiveData<Any> {
        return updateLiveData
    }

    fun loadVip() {
        launchWithCallback({
            apiService.value.getVip()
        }) {
            vipLiveData.value = it
        }
    }

    fun setPermissionInfo(block: SetPermissionInfoRequest.() -> Unit) {
        // The caller's block configures a fresh request inside the launched work on each call.
        launchWithCallback({
            val req = SetPermissionInfoRequest()
            block.invoke(req)
            apiService.value.setPermissionInfo(req)
        }) {
            updateLiveData.value = it
            // The update result is posted before the reload is launched, so update observers fire
            // before the refreshed settings arrive.
            loadPermissionSetInfo()
        }


    }
}
