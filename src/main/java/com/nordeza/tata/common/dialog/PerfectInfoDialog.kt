/*
 * Shows a popup asking the user to complete their profile, with an optional reward. show() builds
 * it through XPopup with touch-outside dismissal turned off, so the edit and close buttons are the
 * only ways out in the UI. onCreate stores the current time in MMKV under "FEMALE_PERFECT_INFO"
 * and then binds the views. onDismiss invokes the caller's callback before the superclass
 * teardown.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.RewardBean
import com.lxj.xpopup.core.CenterPopupView
import app.config.R
import databinding.ChatListener
import app.viewscope.clickListener
import com.lxj.xpopup.XPopup
import router.RouteNavigator
import app.util.MmkvUtil

class PerfectInfoDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {}) : CenterPopupView(context) {
    companion object{
        /**
         *
         * @param context 上下文
         * @param bean 数据
         * @param onDialogDismiss 弹框dismiss时回调
         */
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}) {
            val dialog = PerfectInfoDialog(context, bean, onDialogDismiss)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom( dialog)
                .show()
        }
    }

    private lateinit var binding: ChatListener
    override fun getImplLayoutId(): Int = R.layout.dialog_perfect_info

    override fun onCreate() {
        super.onCreate()
        // Written each time onCreate runs, before any view is bound.
        MmkvUtil.putLongSharded("FEMALE_PERFECT_INFO",System.currentTimeMillis())
        binding = ChatListener.bind(popupImplView)
        initView()
    }

    // Fires for every dismissal path, both edit and close.
    override fun onDismiss() {
        onDialogDismiss.invoke()
        super.onDismiss()
    }

    fun initView() {
        binding.apply {
            // A null bean leaves the layout's default texts and image. The buttons are wired
            // either way.
            bean?.let {
                tipTv.text = bean.tip
                // The placeholder shape shows while the icon loads.
                ivContent.show(bean.icon,customize = {placeholder(R.drawable.shape_f1f1f1_8)})
                amountTv.text = bean.amountText
                amountDescTv.text = bean.amountTextDesc
            }
            editBtn.clickListener { onEditClick(it) }
            closeBtn.clickListener { onCloseClick(it) }

        }
    }

    private fun onEditClick(view: View) {
        // Navigation starts before the popup is dismissed.
        RouteNavigator.navigate("/user/edit")
        dismiss()
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
