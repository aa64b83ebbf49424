/*
 * Fetches the wallet balance on demand through CallBalanceService and publishes each result on the
 * SingleEventLiveData that balanceState returns.
 */
package cp

import app.repository.CallBalanceService
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BalanceBean
import unnamed.SingleEventLiveData

/**
 * 钱包余额：钻石与金币
 */
class ReportBinding : BaseViewModel() {
    /**
     * Built on first use, not when the view model is created.
     */
    private val repository by lazy { CallBalanceService() }
    private val balance = SingleEventLiveData<BalanceBean>()

    fun balanceState() = balance

    fun loadBalance() {
        launchWithCallback({ repository.getBalance() }) { balance.value = it }
    }
}
