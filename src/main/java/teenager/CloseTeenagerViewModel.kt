/*
 * Drives the flow for closing teen mode through a lazily created CloseTeenagerRepository. One path
 * asks for a phone code and, on success, dismisses the dialog and opens the phone code page. The
 * other posts the password and runs the caller's callback only when the result reports success.
 */
package teenager

import app.user.UserManager
import resources.R
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.mine.ui.teenager.view.CloseTeenagerDialog
import router.RouteNavigator

class CloseTeenagerViewModel : BaseViewModel() {
    val repository by lazy { CloseTeenagerRepository() }

    fun sendPhoneCode(closeTeenagerDialog: CloseTeenagerDialog) {
        launchWithCallback({
            repository.sendPhoneCode()
        }, { bean ->
            if (bean.isSuccess()) {
                closeTeenagerDialog.dismiss()
                AppToast.show(BaseApplication.instance.getString(R.string.send_code_success))
                val userInfo = UserManager.getInstance().getUserInfo()
                // With no stored user info or no phone, an empty account string is passed to the
                // phone code page.
                val account = userInfo?.phone ?: ""
                // Open the phone code page, passing on the countdown returned by the server
                RouteNavigator.navigateToPhoneCode(
                    "/login/phoneCode",
                    account,
                    {
                        it.withInt("SITE_KEY", 9)
                        // If the response has no data, the countdown is 0.
                        it.withInt("COUNT_DOWN_KEY", bean.data?.countDown ?: 0)
                        it
                    })
            }
        })
    }

    fun verifyPasswordByTeengager(password: String, doAction: () -> Unit) {
        launchWithCallback(
            { repository.closeTeenager(password) },
            {
                // A failed result calls nothing here, so doAction runs only after success.
                if (it.isSuccess()) {
                    doAction()
                }
            })
    }
}
