/*
 * Centered popup that presents a RewardBean, opened through the companion show so that a tap
 * outside does not close it. On creation it writes a sharded MMKV flag, fills the reward views
 * when a bean is present, and wires the confirm and close views. Both views dismiss the popup, and
 * onDismiss then runs the caller's callback.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.RewardBean
import com.lxj.xpopup.core.CenterPopupView
import app.config.R
import app.binding2.ListItemBinding
import com.lxj.xpopup.XPopup
import app.user.AppRouter
import app.util.MmkvUtil
import app.viewscope.click

class RegisterRewardDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {},
) : CenterPopupView(context) {

    companion object {
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}) {
            val dialog = RegisterRewardDialog(context, bean, onDialogDismiss)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    private lateinit var binding: ListItemBinding

    override fun getImplLayoutId(): Int = R.layout.list_item

    override fun onCreate() {
        super.onCreate()
        binding = ListItemBinding.bind(popupImplView)
        // The flag is written when the popup is created, before any tap, so it stays set even if
        // the user closes without confirming.
        MmkvUtil.putBooleanSharded("MALE_REGISTER_GUIDE_DIALOG", true)
        bindData()
    }

    override fun onDismiss() {
        // The caller's callback runs before the base class teardown.
        onDialogDismiss()
        super.onDismiss()
    }

    private fun bindData() {
        // With a null bean the text and badge views keep their layout contents, but the two click
        // handlers are still wired below.
        bean?.let { bean ->
            binding.infoView.text = bean.tip
            binding.subtitleView.text = bean.title
            binding.badgeView.show(bean.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            binding.priceView.text = bean.diamondText
        }
        binding.titleView.click { onConfirmClick(it) }
        binding.imageView.click { onCloseClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Opens the home page with argument 3 and then closes the popup, which also triggers
        // onDismiss.
        AppRouter.openHomePage(3)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
