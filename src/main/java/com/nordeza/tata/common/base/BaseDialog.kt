/*
 * Builds and shows a centred confirm popup with an optional title, a message and two buttons.
 * show() wraps a new instance in an XPopup builder whose back-press and outside-touch dismissal
 * both follow cancelable. onCreate runs once the popup's layout is in place: it fills the views
 * and wires each button to dismiss and then run its callback.
 */
package com.nordeza.tata.common.base

import android.content.Context
import android.view.View
import android.widget.TextView
import app.config.R
import app.viewscope.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 通用确认弹窗：标题（可空）、内容、取消与确定按钮。
 */
class BaseDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelText: String?,
    private val confirmText: String?,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    companion object {
        /**
         * Shows the dialog. An empty title hides the title row, an empty cancelText the cancel
         * button; null button texts keep 取消 and 确定. When cancelable is false, back and outside
         * touches don't close it.
         */
        fun show(
            context: Context,
            title: String? = null,
            message: String?,
            cancelText: String? = null,
            confirmText: String? = null,
            cancelable: Boolean = true,
            onCancel: () -> Unit = {},
            onConfirm: () -> Unit = {}
        ): BasePopupView {
            // One cancelable flag drives both dismissal paths, so a non-cancelable dialog closes
            // only through its buttons or a dismiss() on the returned popup view.
            return XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .asCustom(BaseDialog(context, title, message, cancelText, confirmText, onCancel, onConfirm))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_base

    override fun onCreate() {
        super.onCreate()
        val titleTv = findViewById<TextView>(R.id.base_dialog_title)
        if (title.isNullOrEmpty()) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.text = title
        }
        findViewById<TextView>(R.id.base_dialog_content).text = message
        val cancelTv = findViewById<TextView>(R.id.base_dialog_cancel)
        val confirmTv = findViewById<TextView>(R.id.base_dialog_confirm)
        // cancelText is checked twice. Null keeps the layout's default text and a visible button.
        // "" is written and then hidden by the next line. "Later" replaces the text and the button
        // stays shown.
        if (cancelText != null) cancelTv.text = cancelText
        if (cancelText?.isEmpty() == true) cancelTv.visibility = View.GONE
        // Unlike cancelText, an empty confirmText is set as it is and the confirm button stays
        // visible.
        if (confirmText != null) confirmTv.text = confirmText
        // The dialog closes before the caller's action runs.
        cancelTv.click {
            dismiss()
            onCancel()
        }
        confirmTv.click {
            dismiss()
            onConfirm()
        }
    }
}
