/*
 * Hands the password request to BaseViewModel.launch together with state, which receives its
 * outcome.
 */
package password

import app.password.PasswordRepository
import com.nordeza.tata.common.base.BaseViewModel
import unnamed.SingleEventLiveData

/** Sets the login password with the SMS code that proved the phone. */
class PasswordViewModel : BaseViewModel() {
    val repository by lazy { PasswordRepository() }
    /**
     * Typed Any, so it carries no specific payload.
     */
    val state = SingleEventLiveData<Any>()

    fun submitPassword(password: String, code: String) {
        launch({ repository.setPassword(password, code) }, state)
    }
}
