/*
 * Drops a partial-shadow list popup that shows each string and reports the tapped index to an
 * optional callback. If the base class has no dialog yet, init supplies a full-screen dialog whose
 * window is an application panel. onCreate binds the layout and wires a vertical RecyclerView to a
 * TextItemAdapter over the list.
 */
package com.nordeza.tata.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopupWalletTypeBinding
import app.chat.ui.TextItemAdapter
import app.config.R
import com.lxj.xpopup.core.FullScreenDialog
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * 列表选择弹框
 *
 * @param list 显示数据
 * @param selectListener 点击某条item的回调，参数为选中的下标
 */
@SuppressLint("ViewConstructor")
class TopPopUpView(
    context: Context,
    private val list: List<String>,
    private val selectListener: ((position: Int) -> Unit)?
) : PartShadowPopupView(context) {
    init {
        // A dialog is built here only when none exists yet, so an existing one is left untouched.
        if (dialog == null) {
            dialog = FullScreenDialog(context).setContent(this)
            // The window becomes an application panel, which is shown above the window it is
            // attached to.
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

    private lateinit var popupWalletTypeBinding: PopupWalletTypeBinding
    override fun getImplLayoutId(): Int = R.layout.popup_wallet_type

    override fun onCreate() {
        super.onCreate()
        popupWalletTypeBinding = PopupWalletTypeBinding.bind(popupImplView)
        with(popupWalletTypeBinding.recyclerView) {
            adapter = TextItemAdapter(list) {
                // The callback runs before dismiss, and a null listener still dismisses the popup
                // on tap.
                selectListener?.invoke(it)
                dismiss()
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }
}
