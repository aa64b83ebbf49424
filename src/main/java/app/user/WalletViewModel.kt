/*
 * Sends a flower to the given user through WalletService and publishes the balance returned by
 * that call on balance as a single event.
 */
package app.user

import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BalanceBean
import unnamed.SingleEventLiveData

class WalletViewModel : BaseViewModel() {

    val balance = SingleEventLiveData<BalanceBean>()
    val service by lazy { WalletService() }

    fun sendFlower(toUid: String) {
        launchWithCallback({
            service.sendFlower(toUid)
        }, {
            balance.value = it
        })
    }
}
