/*
 * Sends a product to another user: the product id, recipient and count go into a
 * SendProductRequest, and any success result is posted to sendResult as a one-time event.
 */
package app.recharge

import app.repository.StoreSendService
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.SendProductRequest
import unnamed.SingleEventLiveData

class StoreSendViewModel : BaseViewModel() {
    val service by lazy { StoreSendService() }
    val sendResult = SingleEventLiveData<Any>(true)

    /**
     * 赠送道具
     */
    fun sendProduct(id: String, toUserId:String, num:String) {
        launchWithCallback({
            service.send(SendProductRequest(id, toUserId, num))
        }, success = {
            sendResult.value = it
        })
    }
}
