/*
 * Shows the account-binding screen: a phone row, three third-party rows and a cancel-account row.
 * On view setup the rows are filled from the user info cached in UserManager. When the ViewModel
 * reports success, saveDetail refreshes the rows, overwrites the cached thirdAccount list and
 * persists it; both paths share applyThirdAccounts. Third-party clicks go through startBind, which
 * shows a dialog instead while no phone is bound. Two LiveEventBus channels feed back: phone-bind
 * success re-runs refreshPhoneItem, and WeChat responses go to the ViewModel.
 */
package com.nordeza.tata.mine.ui.bind.view

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.net.entity.ThirdBean
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.widget.itemview.ItemView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ui.binding.SettingsListBinding
import ext.PhoneMasker
import app.viewscope.click
import app.viewscope.getColor
import res.R
import router.RouteNavigator
import app.user.UserManager
import jn.BindAccountViewModel

@Route(path = "/mine/bindAccount")
class BindAccountActivity : BaseActivity<SettingsListBinding>() {

    /**
     * Scoped to this activity by the androidx viewModels delegate, so the same instance survives
     * configuration changes.
     */
    private val viewModel: BindAccountViewModel by viewModels()

    /** 当前发起绑定的第三方平台类型，-1 表示未发起 */
    private var pendingAction: Int = -1
    override fun initData() {
        // 标题栏返回按钮点击事件
        binding.titlebar.setIvBackClick { finish() }
    }

    override fun initListener() {
        // 手机号点击事件
        binding.item_2.click { openPhoneVerify(it) }

        // 微信绑定点击事件
        binding.item_3.click { onWeChatBindClick(it) }

        // QQ绑定点击事件
        binding.item_4.click { onQqBindClick(it) }

        // 微博绑定点击事件
        binding.item_5.click { onWeiboBindClick(it) }

        // 注销账号点击事件
        binding.item_1.click { onCancelAccountClick(it) }

        // The observer is lifecycle-bound to this activity, and the key must match the string the
        // sender posts with.
        LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").observe(this) { success ->
            onPhoneBindSuccess(success)
        }

        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this) { resp ->
            onWxLoginResult(resp)
        }

        // Only onSuccess is supplied, so other states get no handling in this activity.
        viewModel.result.observeState(this) {
            onSuccess { detail -> saveDetail(detail) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        // Both refreshes read only the cached user info; nothing is fetched here.
        refreshPhoneItem()
        refreshThirdAccounts()
    }

    /** 已绑定手机号时，展示脱敏后的手机号并禁用点击 */
    private fun refreshPhoneItem() {
        val user = UserManager.getInstance().hasPhone()
        // Without a phone, the row keeps its layout defaults and stays clickable.
        if (!user){
            return
        }

        binding.item_2.apply {
            // If the user info or its phone is null, masked is null and setContent receives null.
            val masked = UserManager.getInstance().getUserInfo()?.phone?.let { PhoneMasker.mask(it) }
            setContent(masked)
            setContentTextColor(getColor(this@BindAccountActivity, R.color.D0))
            setEnabled(false)
            setRightType(2)
        }

    }

    /** 根据本地缓存的用户信息回显第三方账号 */
    private fun refreshThirdAccounts() {
        // A null user info or a null list returns early and leaves every row untouched.
        val thirdAccounts = UserManager.getInstance().getUserInfo()?.thirdAccount ?: return
        applyThirdAccounts(thirdAccounts)
    }

    /** 将后台返回的第三方账号同步到本地用户信息，并回显到对应item */
    private fun saveDetail(detail: MyDetailBean) {
        val thirdAccounts = detail.thirdAccount
        applyThirdAccounts(thirdAccounts)
        // The safe call skips the assignment when user info is null, but saveUserInfo still runs.
        UserManager.getInstance().getUserInfo()?.thirdAccount = thirdAccounts
        UserManager.getInstance().saveUserInfo()
    }

    private fun applyThirdAccounts(thirdAccounts: List<ThirdBean>) {
        // Types other than 3, 4 and 6 are ignored. With duplicates of one type, the last non-empty
        // account wins: [3:"a", 3:"b"] leaves item_3 showing "b". Rows are never reset to unbound.
        thirdAccounts.forEach { item ->
            when (item.type) {
                3 -> binding.item_3.showAccountItem(item.account)   // 微信
                4 -> binding.item_4.showAccountItem(item.account)  // QQ
                6 -> binding.item_5.showAccountItem(item.account)   // 微博
            }
        }
    }

    /** 已绑定的第三方：显示账号、禁用点击、展示为已绑定样式 */
    private fun ItemView.showAccountItem(account: String?) {
        // An empty or null account leaves the row clickable in its unbound look.
        if (account.isNullOrEmpty()) return
        setContent(account)
        setContentTextColor(getColor(this@BindAccountActivity, R.color.D0))
        setEnabled(false)
        setRightType(2)
    }

    /** 跳转手机号验证页 */
    private fun openPhoneVerify(view: View) {
        // onActivityResult does not act on request code 3; the phone row refreshes through the
        // BIND_PHONE_SUCCESS event instead.
        RouteNavigator.navigateForResult("/login/phoneVerify",3)

    }

    private fun onWeChatBindClick(view: View) {
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // The install check runs before the phone check in startBind, so a user without WeChat
        // only sees this toast.
        if (!api.isWXAppInstalled) {
            AppToast.show("请先安装微信")
            return
        }
        startBind(1)
    }

    /**
     * QQ绑定点击事件
     */
    private fun onQqBindClick(view: View) {
       startBind(2)
    }

    /**
     * 微博绑定点击事件
     */
    private fun onWeiboBindClick(view: View) {
        startBind(4)
    }

    /**
     * 注销账号点击事件
     */
    private fun onCancelAccountClick(view: View) {
        RouteNavigator.navigate("/cancel/account")
    }

    /**
     * 收到手机号绑定成功事件后刷新手机号的展示
     */
    private fun onPhoneBindSuccess(success: Boolean?) {
        // The flag is not checked, so any event, even false or null, re-reads the phone state.
        refreshPhoneItem()

    }



    /**
     * 将微信授权回调交给 ViewModel 处理
     */
    private fun onWxLoginResult(resp: BaseResp) {
       viewModel.handleWxResponse(resp)
    }

    /** 记录发起绑定的平台，微信会拉起授权；未绑定手机号时拦截并引导去绑定 */
    private fun startBind(action: Int) {
        // When this blocks, pendingAction is left unchanged. The dialog's confirm uses the same
        // route and request code as the phone row.
        if (!UserManager.getInstance().hasPhone()) {
            BaseDialog.show(
                this,
                title = "为保护你的账号安全，请先绑定手机号码",
                message = "",
                cancelText = "取消",
                confirmText = "去绑定",
                onConfirm = {  RouteNavigator.navigateForResult("/login/phoneVerify",3) },
            )
        } else {
            // Only action 1 starts authorization through viewModel.authWeChat. Values other than
            // 1, 2 and 4 do nothing.
            when (action) {
                1 -> {
                    pendingAction = 1
                    viewModel.authWeChat(this)
                }

                2 -> {
                    pendingAction = 2

                }

                4 -> {
                    pendingAction = 4

                }
            }
        }
    }

    override fun createBinding(): SettingsListBinding = SettingsListBinding.inflate(layoutInflater)
}
