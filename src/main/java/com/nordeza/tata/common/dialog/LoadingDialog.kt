/*
 * Centred loading popup that shows either an animation or a text message, optionally with a report
 * icon above the text. show2 returns the shown popup so callers can dismiss it later. It has no
 * shadow, ignores outside taps and closes on back. It is destroyed on dismiss, which clears the
 * binding in onDestroy.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import app.binding2.LoadingBinding
import app.config.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup

/**
 *    desc   : 加载弹窗
 */
class LoadingDialog(context: Context, val msg: String? = null, val report: Boolean = false) : CenterPopupView(context) {

  companion object {
    fun show2(context: Context, msg: String? = null, isReport: Boolean = false): BasePopupView {
      return XPopup.Builder(context)
        .hasShadowBg(false)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(true)
        .asCustom(LoadingDialog(context, msg, isReport))
        .show()
    }
  }

  private var _binding: LoadingBinding? = null
  /**
   * Non-null only between onCreate and onDestroy; reading it outside that window throws.
   */
  val binding: LoadingBinding get() = _binding!!

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_loading
  }

  // 弹窗创建时初始化视图
  override fun onCreate() {
    super.onCreate()
    _binding = LoadingBinding.bind(popupImplView)
    // A null msg shows only the animation. Any non-null text, even an empty one, hides the
    // animation and shows the message view.
    if (msg == null) {
      binding.animationView.visibility = View.VISIBLE
      binding.messageView.visibility = View.GONE
    } else {
      binding.animationView.visibility = View.GONE

      binding.messageView.visibility = View.VISIBLE
      binding.messageView.text = msg
      // report has an effect only when a message is given, and it places the icon on top of the
      // text.
      if (report) {
        binding.messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report, 0, 0)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

}
