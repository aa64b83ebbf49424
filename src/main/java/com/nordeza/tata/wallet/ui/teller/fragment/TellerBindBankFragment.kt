/*
 * Runs a bank card binding form with phone, card number and name fields, an agreement checkbox and
 * a confirm button that asks the view model to bind the card. Each field's text watcher hides that
 * field's server tip and recomputes whether confirm is enabled. initListener observes the bind
 * result: success moves on to the SMS code route with the server's countdown, and a field-level
 * error is shown under the matching field. A separate true-name load fills label_4 with a tip
 * whose tail links to the real-name page.
 */
package com.nordeza.tata.wallet.ui.teller.fragment

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.compat.PermissionCheckCompat
import app.config.UserInfoHolder
import app.user.AppNavigator
import app.viewscope.clickNoRepeat
import res.R
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.dialog.LoadingDialog
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BasePopupView
import ui.binding.BankCardFormBinding
import viewmodel.ReportBinding
import router.RouteNavigator

class TellerBindBankFragment : BaseFragment<BankCardFormBinding>() {

    private val viewModel by viewModels<ReportBinding>()

    /**
     * Created on the first confirm with the box checked and dismissed when the bind call
     * completes; held here so later confirms can reuse it.
     */
    private var loadingPopup: BasePopupView? = null

    override fun initData() {
        // The result arrives through trueNameState, observed in initListener, which fills the
        // real-name tip.
        viewModel.loadTrueName()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BankCardFormBinding {
        return BankCardFormBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Both number fields get the numeric keyboard; etName keeps the input type set by its
        // layout.
        binding.etNumber.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etCardNo.inputType = InputType.TYPE_CLASS_NUMBER
        binding.confirm.clickNoRepeat {
            // Without agreement, the checkbox text is swapped for the HTML tip and no request is
            // sent. The listener below restores the normal text once the box is checked, while
            // unchecking leaves the text as it is.
            if (!binding.confirmCheck.isChecked) {
                binding.confirmCheck.text = Html.fromHtml(getString(R.string.teller_agree_protocol_tip))
            }else {
                if (loadingPopup == null || loadingPopup?.show() == null) {
                    activity?.let {
                        loadingPopup = LoadingDialog.show2(it, getString(R.string.loading))
                    }
                }
                // Arguments go as phone, card number and name. The card number comes from
                // getCardNumber() rather than the raw text, the same value used to decide whether
                // confirm is enabled.
                viewModel.bindBankcard(binding.etNumber.text.toString(),binding.etCardNo.getCardNumber(),binding.etName.text.toString())
            }
        }
        binding.confirmCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.confirmCheck.setText(R.string.teller_agree_protocol)
            }
        }
        // Opens the web page whose address is held in UserInfoHolder.sharingEconomy.
        binding.label_1.clickNoRepeat {
            AppNavigator.openWebPage(
                UserInfoHolder.sharingEconomy)
        }

        binding.etCardNo.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Editing the card number clears the "cardNo" tip in label_3.
            override fun afterTextChanged(s: Editable?) {
                binding.label_3.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
        binding.etNumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Editing the phone clears the "mobile" tip in label_5.
            override fun afterTextChanged(s: Editable?) {
                binding.label_5.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
        binding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Editing the name clears the "trueName" tip in label_2.
            override fun afterTextChanged(s: Editable?) {
                binding.label_2.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
    }

    override fun initListener() {
        viewModel.bindBankcardState().observeState(this){
            onSuccess { bankResp ->
                AppToast.show(getString(R.string.teller_bind_bank_success))
                // Continue to the SMS code page with the countdown returned by the server
                RouteNavigator.instance.navigate("/login/phoneCode",binding.etNumber.text.toString()){
                    // SITE_KEY is fixed at 13 for this screen. The typed phone travels as the
                    // route argument, and the !! throws if the response has no countDown.
                    it.withInt("SITE_KEY",13)
                    it.withInt("COUNT_DOWN_KEY",bankResp.countDown!!)
                    it
                }
            }
            onComplete {
                // Only VIEW_ERROR failures are routed under a field. Other answers, and an unknown
                // showPosition, show no tip here.
                if (it.code == HttpError.VIEW_ERROR.code){
                    // Each branch below shows one tip and hides the other two, so at most one
                    // field tip is visible after an error.
                    val showPositon = it.data?.showPosition
                    val msg = it.msg
                    // Show the server message under the field it refers to
                    when(showPositon){
                        "cardNo" ->{
                            binding.label_3.text = msg
                            binding.label_3.visibility = View.VISIBLE
                            binding.label_5.visibility = View.GONE
                            binding.label_2.visibility = View.GONE
                        }
                        "mobile" ->{
                            binding.label_5.text = msg
                            binding.label_3.visibility = View.GONE
                            binding.label_5.visibility = View.VISIBLE
                            binding.label_2.visibility = View.GONE
                        }
                        "trueName" ->{
                            binding.label_2.text = msg
                            binding.label_3.visibility = View.GONE
                            binding.label_5.visibility = View.GONE
                            binding.label_2.visibility = View.VISIBLE
                        }
                    }
                }
                // This runs for every answer, whether or not a field tip was shown.
                loadingPopup?.dismiss()
            }

        }
        viewModel.trueNameState().observeState(this){
            onSuccess {
                // The name and ID number are joined with single spaces, plus a leading space, to
                // form the tip's middle argument.
                showRealNameTip(" " + it.trueName + " " + it.idNumber)
            }
        }


    }

    private fun showRealNameTip(str: String) {
        // The resource is formatted with the same literal as its first and third arguments and the
        // name string in between.
        val s = getString(R.string.teller_bind_bank_real_name_tip,"银行卡账号",str,"银行卡账号")
        binding.label_4.text = SpannableString(s).apply {
            // The red range is fixed at characters 10 to 28 of the formatted text, so the text
            // must be at least 28 characters long or setSpan throws.
            setSpan(ForegroundColorSpan(Color.RED),10,28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The last four characters act as a link
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.navigate("/user/realName")
                }

                // Drops the default link underline and recolours the link with the tip_link
                // colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = PermissionCheckCompat.getColor(requireContext(), R.color.tip_link)
                }
            }, s.length - 4, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps in this TextView.
        binding.label_4.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateSubmitEnabled() {
        // Confirm is enabled only when card number, phone and name are all non-empty, and
        // whitespace counts as content. Until a field is first edited, the button keeps whatever
        // enabled state the layout gives it.
        val enable = binding.etCardNo.getCardNumber().isNotEmpty() && binding.etNumber.text.isNotEmpty() && binding.etName.text.isNotEmpty()
        binding.confirm.isEnabled = enable
    }

}
