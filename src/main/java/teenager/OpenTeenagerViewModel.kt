/*
 * Starts the request to open teen mode through a lazily created OpenTeenagerRepository, and calls
 * doAction only when the result reports success; a failure triggers nothing here.
 */
package teenager

import com.nordeza.tata.common.base.BaseViewModel

class OpenTeenagerViewModel : BaseViewModel() {

    val repository by lazy { OpenTeenagerRepository() }

    fun setPasswordByTeengager(password: String, doAction: () -> Unit) {
        launchWithCallback(
            { repository.openTeenager(password) },
            {
                if (it.isSuccess()) {
                    doAction()
                }
            })
    }
}
