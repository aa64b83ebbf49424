/*
 * Shows a modal prompt for entering an invite code. Tapping outside or pressing back does not
 * close it, so it ends only through the close button or certain server replies. show builds the
 * popup and wraps the optional callback in DismissListener. onCreate binds the layout and wires
 * the views. Submitting sends the typed code through UserRepository, and handleResult decides
 * whether to close the dialog or show the error inline.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding2.InviteCodeBinding
import app.config.R
import app.user.UserRepository
import app.util.KeyboardUtil
import app.viewscope.dp2px
import app.viewscope.launch
import com.nordeza.tata.common.extension.resetStyle
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 *    desc   : 邀请码输入弹窗
 */
class InputInviteCodeDialog(context: Context) : CenterPopupView(context) {

  companion object {
    /**
     * If onDismiss is given, it runs after every dismissal, whether from the close button, a
     * successful bind or a timeout reply.
     */
    fun show(context: Context, onDismiss: (() -> Unit)? = null) {
      XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .setPopupCallback(DismissListener(onDismiss))
        .asCustom(InputInviteCodeDialog(context))
        .show()
    }

    private class DismissListener(private val onDismiss: (() -> Unit)?) : SimpleCallback() {
      // 弹窗关闭后回调
      override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        onDismiss?.invoke()
      }
    }
  }

  /**
   * Built on first access, which happens only on submit, so opening and closing the dialog without
   * submitting never creates a repository.
   */
  private val repo by lazy { UserRepository() }

  /**
   * Null until onCreate binds the inflated layout.
   */
  private var binding: InviteCodeBinding? = null

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_input_invite_code
  }

  override fun getMaxWidth(): Int {
    return dp2px(270)
  }

  // 弹窗创建时初始化视图
  override fun onCreate() {
    super.onCreate()
    binding = InviteCodeBinding.bind(popupImplView)
    binding?.run {

      // Raises the keyboard on the input as soon as the views are bound.
      KeyboardUtil.showKeyboard(binding!!.etInput)

      tvTitle.resetStyle()

      etInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Any edit hides an earlier server error and shows the clear icon only while text remains;
        // deleting the last character hides it again.
        override fun afterTextChanged(s: Editable?) {
          tvErrorTip.isVisible = false
          ivClear.isVisible = s?.isNotEmpty() == true
        }
      })

      closeView.setOnClickListener { onCloseClick(it) }

      submitView.setOnClickListener { onSubmitClick(this, it) }
      ivClear.setOnClickListener { onClearClick(this, it) }
    }

  }


  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun onSubmitClick(binding: InviteCodeBinding, view: View) {
    // An empty field sends no request and gives no feedback.
    if (binding.etInput.text.toString().isNotEmpty()) {
      lifecycleScope.launch({
        val code = binding.etInput.text.toString()
        repo.saveInviteCode(code)
      }, { response ->
        handleResult(binding, response)
      })
    }
  }

  private fun handleResult(binding: InviteCodeBinding, response: ApiResponse<Any>) {
    if (response.isSuccess) {
      AppToast.show("绑定成功")
      dismiss()
    } else {
      // VIEW_ERROR keeps the dialog open and shows the server message under the input until the
      // next edit. INVITE_TIMEOUT shows the message as a toast and closes. Any other failure code
      // leaves the screen unchanged.
      if (response.code == HttpError.VIEW_ERROR.code) {
        binding.tvErrorTip.text = response.msg
        binding.tvErrorTip.isVisible = true
      } else if (response.code == HttpError.INVITE_TIMEOUT.code) {
        AppToast.show(response.msg)
        dismiss()
      }
    }
  }

  private fun onClearClick(binding: InviteCodeBinding, view: View) {
    // Setting empty text triggers afterTextChanged, which hides both the clear icon and the error
    // tip.
    binding.etInput.setText("")
  }


}
