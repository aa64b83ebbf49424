/*
 * Shows a centred popup explaining intimacy values that ignores taps outside it. onCreate binds
 * the layout, and tapping its icon view dismisses the popup.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import app.binding2.ImageFourTextBinding
import app.config.R
import app.viewscope.setClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup

/**
 * desc  : 亲密值弹窗提示
 */
class IntimacyExplainDialog(context: Context) : CenterPopupView(context) {

  companion object {
    fun show(context: Context) {
      val popupView = IntimacyExplainDialog(context)
      XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .asCustom(popupView)
        .show()
    }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_intimacy_explain
  }


  /**
   * Assigned in onCreate; reading it before then throws.
   */
  private lateinit var binding: ImageFourTextBinding

  // 弹窗创建时初始化视图
  override fun onCreate() {
    super.onCreate()
    binding = ImageFourTextBinding.bind(popupImplView)
    binding.iconView.setClickListener { onCloseClick(it) }
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

}
