/*
 * Keeps at most one loading popup per instance: showLoading reuses the held popup until
 * dismissLoading clears it.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/**
 *    desc   : 加载中弹窗的显示与关闭（一次只显示一个）
 */
class DialogLoading(val context: Context) {

  private var popup: BasePopupView? = null

  fun showLoading() {
    if (popup == null) {
      popup = LoadingDialog.show2(context)
    }
  }

  fun dismissLoading() {
    popup?.dismiss()
    popup = null
  }
}
