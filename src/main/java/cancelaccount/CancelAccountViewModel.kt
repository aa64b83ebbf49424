/*
 * Offers three account actions. Each one passes a repository call to launchWithCallback and writes
 * the callback's result into its own observable field for the screen to read.
 */
package cancelaccount

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.AccountCancelNoticeResponse
import unnamed.SingleEventLiveData
import repo.AccountRepository

class CancelAccountViewModel : BaseViewModel() {
    /**
     * Built lazily, so the repository is created only on first access.
     */
    val repository: AccountRepository by lazy { AccountRepository() }
    val cancelNoticeResult = SingleEventLiveData<AccountCancelNoticeResponse>()
    val cancelResult = SingleEventLiveData<AccountCancelNoticeResponse>()
    val logoutResult = MutableLiveData<Any>()

    @SuppressLint("NullSafeMutableLiveData")
    fun cancelAccount() {
        launchWithCallback({
            repository.accountCancel()
        }) {
            cancelResult.value = it
        }
    }

    fun loadCancelNotice() {
        launchWithCallback({
            repository.accountCancelNotice()
        }) {
            cancelNoticeResult.value = it
        }

    }

    fun logout() {
        launchWithCallback({
            repository.logout()
        }) {
            logoutResult.value = it
        }

    }

}
