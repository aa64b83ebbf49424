/*
 * Shows a centred reward popup filled from an optional RewardBean. Its button opens the user edit
 * route and its close icon only dismisses. The companion show() writes a sharded boolean flag
 * first and then shows the popup without a shadow background. onCreate binds the inflated layout
 * before fillContent reads the binding.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import app.binding2.TakeOffSingleBinding
import app.config.R
import com.lxj.xpopup.XPopup
import router.RouteNavigator
import app.util.MmkvUtil
import app.viewscope.click
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.RewardBean
import com.lxj.xpopup.core.CenterPopupView

class TakeOffSingleDialog(context: Context, val bean: RewardBean?) : CenterPopupView(context) {
    private lateinit var binding: TakeOffSingleBinding

    override fun getImplLayoutId(): Int = R.layout.take_off_single

    override fun onCreate() {
        super.onCreate()
        binding = TakeOffSingleBinding.bind(popupImplView)
        fillContent()
    }

    private fun fillContent() {
        // With a null bean the run block is skipped and the elvis returns early, so no text is set
        // and neither click listener is attached.
        bean?.run {
            binding.tvTip.text = tip
            binding.ivContent.loadImage(icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            binding.tvAmount.text = amountText
            binding.tvAmountDesc.text = amountTextDesc
            binding.tvButton.text = button
        } ?: return
        binding.tvButton.click(listener = ::navigateToEdit)
        binding.ivClose.click(listener = ::onCancelClick)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun navigateToEdit(v: View) {
        // The route is opened before dismiss, so the popup closes only after navigation has been
        // requested.
        RouteNavigator.navigate("/user/edit")
        dismiss()
    }

    companion object {
        fun show(context: Context, bean: RewardBean?) {
            // The flag is written on every call, before the popup appears, even when bean is null.
            MmkvUtil.putBooleanSharded("MALE_MSG_PERFECT_GUIDE", true)
            val dialog = TakeOffSingleDialog(context, bean)
            XPopup.Builder(context).hasShadowBg(false).asCustom(dialog).show()
        }
    }
}
