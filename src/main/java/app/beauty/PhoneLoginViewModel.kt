/*
 * Builds the login page's agreement text with three tappable links, and opens the phone login
 * screen through ARouter. setupProtocolText reads colors and strings from the binding's context,
 * so it needs an inflated binding. The links' click handlers are the shared ServiceLinkClick,
 * PrivacyLinkClick and ThirdPartyLinkClick objects.
 */
package app.beauty

import app.ui.binding.CheckableListItemBinding
import app.viewscope.ClickableSpanItem
import app.viewscope.DimenUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.extension.setClickableSpans
import com.nordeza.tata.login.ui.cover.LoginCoverActivity
import qm.R

/**
 * 登录页面的 ViewModel，用于处理协议文本设置和页面跳转
 */
class PhoneLoginViewModel : BaseViewModel() {

    /**
     * 设置协议文本内容及其中三处可点击的链接
     * @param binding 包含 TextView 的绑定对象
     */
    fun setupProtocolText(binding: CheckableListItemBinding) {
        // All colors and strings resolve through the root view's context.
        val context = binding.root.context

        // 定义三处链接的颜色、文本和点击事件
        val serviceAgreement = DimenUtils.getColor(context, R.color.Mg)
        // Each link pairs a color, its visible text and a click handler, and all three links read
        // the same color resource Mg.
        val serviceClickable = ClickableSpanItem(
            color = serviceAgreement,
            text = DimenUtils.getString(context, R.string.Sm),
            onClick = ServiceLinkClick
        )

        val privacyAgreement = DimenUtils.getColor(context, R.color.Mg)
        val privacyClickable = ClickableSpanItem(
            color = privacyAgreement,
            text = DimenUtils.getString(context, R.string.wj),
            onClick = PrivacyLinkClick
        )

        val thirdPartyAgreement = DimenUtils.getColor(context, R.color.Mg)
        val thirdPartyClickable = ClickableSpanItem(
            color = thirdPartyAgreement,
            text = DimenUtils.getString(context, R.string.Bk),
            onClick = ThirdPartyLinkClick
        )

        // 应用样式到 TextView
        binding.protocolTv.setClickableSpans(
            DimenUtils.getString(context, R.string.Zb),
            false,
            serviceClickable,
            privacyClickable,
            thirdPartyClickable
        )
    }

    /**
     * 跳转到手机登录界面
     * @param activity 当前 Activity 实例
     * @param info 以 INFO_KEY 传递的标志
     */
    fun navigateToPhoneLogin(
        activity: LoginCoverActivity,
        info: Boolean = false
    ) {
        // Opens the /login/phoneLogin route with the S and Z transition animations and passes info
        // under INFO_KEY, which is false unless the caller sets it.
        ARouter.getInstance()
            .build("/login/phoneLogin")
            .withTransition(R.anim.S, R.anim.Z)
            .withBoolean("INFO_KEY", info)
            .navigation(activity)
    }
}
