/*
 * Centered popup for a successful pair that shows both avatars, with a send button and a close
 * button. The binding exists only between onCreate and onDestroy. Launcher.show turns off
 * outside-touch dismissal and the shadow backdrop, and hands every dismissal, from send or close,
 * to the caller's onDismiss.
 */
package com.nordeza.tata.home.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.interfaces.SimpleCallback
import com.nordeza.tata.common.extension.loadImage
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.binding.PairSuccessDialogBinding
import com.lxj.xpopup.XPopup
import res.R
import app.viewscope.setSafeClick

/**
 * 配对成功
 */
@SuppressLint("ViewConstructor")
open class PairSuccessDialog(
    context: Context,
    private val leftHead: String,
    private val rightHead: String,
    private val onSendAction: () -> Unit,
) : CenterPopupView(context) {

    /**
     * Nullable backing field, cleared in onDestroy so the view binding is not held after the popup
     * is destroyed.
     */
    private var _binding: PairSuccessDialogBinding? = null

    /**
     * Throws if read before onCreate or after onDestroy.
     */
    val binding: PairSuccessDialogBinding
        get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = PairSuccessDialogBinding.bind(popupImplView)
        binding.ivLeftHead.loadImage(leftHead)
        binding.ivRightHead.loadImage(rightHead)
        // Runs the caller's send action first, then closes the popup, which in turn fires the
        // onDismiss given to show.
        binding.btnSend.setSafeClick {
            onSendAction.invoke()
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pair_success_dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object Launcher {

        // 显示配对成功弹窗
        fun show(
            context: Context,
            leftHead: String,
            rightHead: String,
            onSendAction: () -> Unit,
            onDismiss: () -> Unit
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(PairSuccessDialog(context, leftHead, rightHead, onSendAction))
                .show()
        }

    }
}
