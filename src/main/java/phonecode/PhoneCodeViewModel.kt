/*
 * Sends SMS codes and runs code login, phone binding and code checks, each through
 * BaseViewModel.launch into one of three single-event states. It also links the six code input
 * boxes. Both send requests share codeState, and bindPhone and verifyCode share bindState, so an
 * observer of one state cannot tell which call produced a value.
 */
package phonecode

import app.ui.binding.PhoneCodeInputBinding
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.CodeResponse
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.login.ui.view.PhoneCodeView
import unnamed.SingleEventLiveData

/**
 * 验证码页：发送验证码、验证码登录、绑定手机号、短信校验
 */
class PhoneCodeViewModel : BaseViewModel() {

    val repository by lazy { PhoneCodeRepository() }
    val codeState = SingleEventLiveData<CodeResponse>()
    val loginState = SingleEventLiveData<LoginResponse>()
    val bindState = SingleEventLiveData<Any>()

    /** Joins the six boxes in display order; each box's tag is its index, as PhoneCodeView reads it. */
    fun bind(binding: PhoneCodeInputBinding) {
        val views: List<PhoneCodeView> = listOf(
            binding.codeView1, binding.codeView2, binding.codeView3,
            binding.codeView4, binding.codeView5, binding.codeView6
        )
        // Every box receives the same list of all six boxes and gets its index as its tag; for
        // example, codeView3 gets tag 2.
        views.forEachIndexed { index, view ->
            view.list = views
            view.tag = index
        }
    }

    fun sendLoginCode(phone: String) {
        launch({ repository.sendPhoneCodeByLogin(phone) }, codeState)
    }

    fun sendCode(type: Int, phone: String) {
        launch({ repository.sendPhoneCode(type, phone) }, codeState)
    }

    fun loginWithCode(phone: String, code: String) {
        launch({ repository.loginByPhone(phone, code) }, loginState)
    }

    fun bindPhone(phone: String, code: String) {
        // The repository takes the code first and the phone second, the reverse of this method's
        // parameter order.
        launch({ repository.bindPhone(code, phone) }, bindState)
    }

    /** A verified code ends the page as a bound phone does. */
    fun verifyCode(code: String, type: Int) {
        launch({ repository.bindPhoneSms(code, type) }, bindState)
    }
}
