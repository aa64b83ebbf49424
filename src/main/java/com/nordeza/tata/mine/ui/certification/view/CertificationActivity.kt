/*
 * Collects a name and an ID number, checks the number locally, and sends both with face SDK meta
 * info to the view model for certification. Results arrive through the observed certifyResult
 * state. Success saves the request and opens the avatar step, failures show inline text or
 * dialogs, and completion re-enables the button. A successful return from the avatar step closes
 * this screen.
 */
package com.nordeza.tata.mine.ui.certification.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import mine.avatarcertificate.AvatarCertificateViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.extension.setRichText
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.IdCardRequest
import ui.binding.ClearInputFormBinding
import res.R
import router.RouteNavigator
import util.IdNumberValidator
import app.util.KeyboardUtil
import app.util.MmkvUtil
import app.viewscope.DimenUtils
import app.viewscope.onClick

@Route(path = "/user/realName")
class CertificationActivity : BaseActivity<ClearInputFormBinding>() {

    /**
     * Request code for the avatar step; onActivityResult compares against it so that only that
     * step's OK result finishes this screen.
     */
    private val requestCode = 1000
    val viewModel by viewModels<AvatarCertificateViewModel>()
    /**
     * Filled once in initView from ZIMFacade; submit sends an empty string when it is null.
     */
    var metaInfo: String? = null

    override fun createBinding(): ClearInputFormBinding {
        return ClearInputFormBinding.inflate(layoutInflater)
    }

    /**
     * Both fields share this listener: any edit clears the error text and re-checks the button,
     * which needs more than one character in etOne and at least 15 in etTwo. For example, a
     * two-character name with a 14-digit number leaves it disabled, and typing a 15th digit
     * enables it.
     */
    private val validationListener: ((Editable?) -> Unit) = {
        binding.tvLeftSet.text = ""
        val secondInput = binding.etOne.text.toString()
        val firstInput = binding.etTwo.text.toString()
        binding.btn.isEnabled = secondInput.length > 1 && firstInput.length >= 15
    }

    private fun submit() {
        val secondInput = binding.etOne.text.toString()
        val firstInput = binding.etTwo.text.toString()
        // The listener's length check lets malformed numbers through, so the full check runs here
        // and an invalid number shows an inline error without sending a request.
        if (!IdNumberValidator.isValid(firstInput)) {
            binding.tvLeftSet.visibility = View.VISIBLE
            binding.tvLeftSet.text = DimenUtils.getStringRes(this, R.string.id_number_invalid)
        } else {
            // Disabled to block repeat taps while the request runs; onComplete in initListener
            // turns it back on.
            binding.btn.isEnabled = false

            viewModel.faceVerifyRealPeopleCertifyId(firstInput, secondInput, metaInfo ?: "")
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Treats an up event less than 100 ms after its down event as a quick tap and hides the
        // keyboard, then still passes the event on so that views receive it.
        if (ev != null && ev.action == MotionEvent.ACTION_UP &&
            ev.eventTime - ev.downTime < 100
        ) {
            KeyboardUtil.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        metaInfo = ZIMFacade.getMetaInfos(BaseApplication.instance)
        val message = "请填写本人实名信息，如非本人实名将无法提现，账号丢失也将无法找回"
        binding.tvMiddleSet.setRichText(DimenUtils.getStringRes(this, R.string.certification_notice), false, message)
        binding.titlebar.setIvBackClick {
            finish()
        }
        binding.etOne.doAfterTextChanged(validationListener)
        binding.etTwo.doAfterTextChanged(validationListener)
        binding.btn.onClick { submit() }
        binding.etTwo.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        binding.linearLayout.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
            binding.tvLeftSet.text = ""
        }

        // Prefills the form from the request saved under the same key by an earlier success. The
        // text listeners are attached above, so these setText calls also run the button check.
        val idCardRequest = MmkvUtil.decodeValueSharded("idCardInfo2", IdCardRequest::class.java)
        if (idCardRequest != null) {
            binding.etOne.setText(idCardRequest.name)
            binding.etTwo.setText(idCardRequest.idNumber)
        }
    }

    override fun initData() {
        binding.etOne.setSelection(0)
    }

    override fun initListener() {
        viewModel.certifyResult.observeState(this) {
            onSuccess { response ->
                MmkvUtil.putObject("idCardInfo2", viewModel.idCardRequest)
                viewModel.idCardRequest?.apply {
                    certifyId = response.certifyId
                }
                RouteNavigator.navigate(
                    "/user/realHeader",
                    this@CertificationActivity,
                    requestCode,
                    {
                        withParcelable("idCardVerify", viewModel.idCardRequest)
                    }
                )
            }
            onFailed { code, msg ->
                when (code) {
                    HttpError.VIEW_ERROR.code -> {
                        binding.tvLeftSet.visibility = View.VISIBLE
                        binding.tvLeftSet.text = msg
                    }

                    HttpError.SEX_ERROR.code -> {
                        // Retrying from the dialog resubmits the current field values through the
                        // same validation and request path.
                        SexErrorDialog.show(this@CertificationActivity, code) {
                            submit()
                        }
                    }

                    HttpError.SEX_ERROR_2.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            "性别不符",
                            "身份信息性别和当前账号性别不一致，请确认身份信息是账号本人",
                            cancelable = false
                        )
                    }

                    HttpError.SEX_ERROR_3.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            message = "身份信息不满18岁，无法完成实名认证，请更换身份信息",
                            cancelable = false
                        )
                    }


                }
            }
            onComplete {
                binding.btn.isEnabled = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish()
        }
    }
}
