package com.nordeza.tata.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.adapter.SignInAdapter
import banner.BannerAdapter
import databinding.FragmentMineBinding
import app.config.LoginStateManager
import app.config.ServerConfig
import app.config.UserInfoHolder
import app.user.AppNavigator
import app.user.AppRouter
import app.user.OrderManager
import app.user.PhoneManager
import app.user.UserManager
import app.util.ClipboardUtils
import app.util.SpUtil
import app.util.UnreadCountFormatter
import app.viewscope.ViewClickListener
import app.viewscope.DimenUtils
import res.R
import router.RouteNavigator
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.dialog.InputInviteCodeDialog
import com.nordeza.tata.common.extension.addClickEffect
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.net.entity.BannerBean
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.SignIn
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.util.TextViewUtil
import com.nordeza.tata.home.ui.home.dialog.SignDialog
import com.nordeza.tata.home.ui.home.dialog.SignInSuccessDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.indicator.CircleIndicator

class MineFragment : BaseFragment<FragmentMineBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = MineFragment()
    }

    private val signInList: MutableList<SignIn> = mutableListOf()
    private var activityDesc: String = ""
    /**
     * Both adapters are lazy and hold the same list instances as signInList and banners. Updates
     * must clear and refill those lists, then notify the adapter; assigning a new list would leave
     * the adapter showing stale data.
     */
    private val signInAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SignInAdapter(signInList)
    }
    /**
     * banners is declared below this line, but the lazy block runs only on first use, after
     * banners has been set.
     */
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BannerAdapter(banners)
    }
    private val banners: MutableList<BannerBean> = mutableListOf()
    private val viewModel: OrderManager by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMineBinding.inflate(inflater)

    override fun initView() {
        // The clipboard test entry appears only when the user is logged in and the H5_TEST flag is
        // set.
        binding.itemUrl.visibility = if (LoginStateManager.isLoggedIn && SpUtil.getBoolean("H5_TEST", false)) View.VISIBLE else View.GONE
        // This falls back to 0 when the fragment has no context, so only the 15dp offset applies.
        val statusBarHeight = context?.let {
            DimenUtils.getStatusBarHeight(
                it
            )
        } ?: 0

        val offset = DimenUtils.dp2px(15)
        // The padding pushes content below the status bar. For example, a 72px bar plus 15dp at
        // density 3 (45px) gives 117px.
        val top = statusBarHeight + offset
        // 设置顶部的padding
        binding.layoutContent.setPadding(binding.layoutContent.paddingLeft, top, binding.layoutContent.paddingRight, binding.layoutContent.paddingBottom)
        binding.tvTitle.setPadding(binding.tvTitle.paddingLeft, top, binding.tvTitle.paddingRight, binding.tvTitle.paddingBottom)
        binding.rvSignIn.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            // SPACE_BETWEEN spreads the sign-in day cells across the full row width.
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            layoutManager = flexboxLayoutManager
            adapter = signInAdapter
        }
        binding.banner.run {
            // This ties the banner to the view lifecycle rather than the fragment lifecycle.
            addBannerLifecycleObserver(viewLifecycleOwner)
                .setAdapter(bannerAdapter)
                .setIndicator(CircleIndicator(this@MineFragment.context))
        }
        val maxHeight = DimenUtils.dp2px(44)
        // 随滚动改变标题透明度
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                binding.tvTitle.alpha = 0f
            } else if (scrollY >= 1 && scrollY < maxHeight) {
                // The title fades in linearly over the first 44dp of scroll. For example, at
                // density 3, maxHeight is 132px, so scrollY 66 gives alpha 0.5.
                binding.tvTitle.alpha = scrollY.toFloat() / maxHeight.toFloat()
            } else {
                binding.tvTitle.alpha = 1f
            }
        }
        binding.layoutSign.setOnLongClickListener {
            // The long press acts only outside production. Returning false in production lets the
            // event go on as an unhandled long press.
            if (ServerConfig.isUseProd) false else {
                AppNavigator.openWebPage(UserInfoHolder.debugUrl)
                true
            }
        }
        initClickListener(
            clickListener,
            binding.tvEditData,
            binding.tvLife,
            binding.tvMoney,// 钱包
            binding.layoutSign,//签到
            binding.itemBenefit,
            binding.itemUrl,// 测试
            binding.tvSetting,// 设置
            binding.tvSettingDesc,// 设置
            binding.tvHelp,// 帮助中心
            binding.tvHelpDesc,// 帮助中心
            binding.clPortrait,// 用户信息
            binding.tvFollow,// 关注
            binding.tvFriend,// 好友
            binding.tvCloseFriend,// 密友
            binding.tvFans,// 粉丝
            binding.tvRealPhoto,// 认证
            binding.tvRealname,// 认证
            binding.itemTask,// 任务中心
            binding.itemLevel,// 等级提示
            binding.tvLookMe,// who see me
            binding.itemInvite,// 邀请
            binding.tvTopup,// 充值
            binding.itemWallet,// 钱包
            binding.ivVip,// VIP入口
            binding.tvCopyTataid,// 复制id
            binding.tvBeauty,
            binding.tvBeautyDesc,
            binding.tvPriceSetting,// 消息设置
            binding.tvPriceSettingDesc,// 消息设置
            binding.itemReportList,// 工作上报
            binding.itemInviteCode// 填写邀请码
        )
        binding.tvLookMe.addClickEffect()
        binding.tvLife.addClickEffect()
        binding.tvMoney.addClickEffect()
        binding.tvTopup.addClickEffect()
    }

    /**
     * 绑定观察者
     */
    override fun bindViewModel() {
        viewModel.run {
            userInfoState().observeState(this@MineFragment) {
                onSuccess { user ->
                    binding.tvTtno.text = user.ttno
                    binding.tvNickName.setNickname(
                        user.nickname,
                        user.decoration?.colorNickname,
                        false
                    )
                    binding.portraitView.setAvatar(
                        user.avatar,
                        user.decoration?.avatarFrame
                    )
                }
            }
            myInfoState().observeState(this@MineFragment) {
                onSuccess { myinfo ->
                    with(myinfo.todaySignInRecord) {
                        if (todaySignIn == 1) {
                            binding.tvSignState.text = "已签到"
                            binding.tvSignState.alpha = 0.5f
                        } else {
                            binding.tvSignState.text = "去签到"
                            binding.tvSignState.alpha = 1f
                        }
                        // This keeps the activity description for use outside this observer. Here,
                        // this.activityDesc refers to the record's field.
                        this@MineFragment.activityDesc = this.activityDesc
                        TextViewUtil.formatText(
                            requireContext(),
                            this.desc,
                            textSize = DimenUtils.sp2px(14),
                        ) {
                            binding.tvSignDesc.text = it
                        }
                    }
                    // Progress follows the number of consecutive sign-in days.
                    binding.signProgress.setProgress(myinfo.todaySignInRecord.continuingTimes)
                    signInList.clear()
                    signInList.addAll(myinfo.todaySignInRecord.signInList)
                    signInAdapter.notifyDataSetChanged()
                    binding.itemBenefit.setContent(myinfo.womanLevel)
                    // Kotlin binds && tighter than ||, so the dot shows for a new version, or for
                    // a male user with a new report.
                    binding.ivSettingUpdate.visibility = if (myinfo.haveNewVersion == 1 || UserManager.getInstance().isMale && myinfo.hasNewReport == 1) View.VISIBLE else View.GONE
                    binding.tvCloseFriend.setFirstLineText(myinfo.closeFriendNum)
                    binding.tvFriend.setFirstLineText(myinfo.friendNum)
                    binding.tvFollow.setFirstLineText(myinfo.followNum)
                    binding.tvFans.setFirstLineText(myinfo.fansNum)
                    binding.itemTask.setTitle(myinfo.taskText)
                    binding.itemTask.setContent(myinfo.taskTypeName)
                    // The icon is chosen by whether the task text contains the word for cash.
                    if (myinfo.taskText.contains("现金")){
                        binding.itemTask.ivLeft?.setImageResource(R.drawable.ic_task_cash)
                    }else{
                        binding.itemTask.ivLeft?.setImageResource(R.drawable.ic_task_default)
                    }
                    binding.itemTask.setContentTextColorRes(R.color.task_content)
                    banners.clear()
                    banners.addAll(myinfo.banner)
                    bannerAdapter.notifyDataSetChanged()
                    // The banner is hidden entirely when the server sends no banners.
                    binding.banner.visibility = if (myinfo.banner.isNotEmpty()) View.VISIBLE else View.GONE
                    val userInfo = UserManager.getInstance().getUserInfo()
                    if (userInfo != null) {
                        // The bottom auth bar is hidden when sex is 1, or when both avatar and
                        // real-name status are 2. The bottom padding is then zeroed; otherwise it
                        // is 84dp so the last items are not covered by the bar.
                        if (userInfo.sex == 1 || (myinfo.avatarStatus == 2 && myinfo.realStatus == 2)) {
                            binding.bottomRealName.visibility = View.GONE
                            binding.layoutContent.setPadding(
                                binding.layoutContent.paddingLeft,
                                binding.layoutContent.paddingTop,
                                binding.layoutContent.paddingRight,
                                0
                            )
                        } else {
                            binding.layoutContent.setPadding(
                                binding.layoutContent.paddingLeft,
                                binding.layoutContent.paddingTop,
                                binding.layoutContent.paddingRight,
                                DimenUtils.dp2px(84)
                            )
                            binding.bottomRealName.visibility = View.VISIBLE
                            binding.tvRealname.isSelected = myinfo.realStatus == 2
                            // The auth status stored in the tag is what checkAuthentication reads
                            // later. It is only set while the bottom bar is visible, so until then
                            // the tag is null and a click runs the action.
                            binding.tvRealname.tag = myinfo.realStatus
                            binding.tvRealPhoto.isSelected = myinfo.avatarStatus == 2
                            binding.tvRealPhoto.tag = myinfo.avatarStatus
                            binding.tvRealname.setSecondLineText(getAuthStatusText(myinfo.realStatus) ?: "增加曝光")
                            binding.tvRealPhoto.setSecondLineText(getAuthStatusText(myinfo.avatarStatus) ?: "优质交友推荐")
                        }
                    }
                    if (myinfo.isShowUserInfoReward == 1) {
                        if (UserManager.getInstance().isMale){
                            binding.tvEditRewardTip.visibility = View.VISIBLE
                            binding.tvEditRewardTip.setBackgroundResource(R.drawable.bg_edit_reward_tip_male)
                        }else{
                            binding.tvEditRewardTip.visibility = View.VISIBLE
                            binding.tvEditRewardTip.setBackgroundResource(R.drawable.bg_edit_reward_tip)
                        }
                    } else {
                        binding.tvEditRewardTip.visibility = View.GONE
                    }
                    binding.tvVipButton.text = myinfo.vip.button
                    binding.tvVipExplain.text = myinfo.vip.explain
                    binding.tvNewFans.visibility = if (myinfo.unread.fans > 0) View.VISIBLE else View.GONE
                    // The text is set even when the count is 0; the view is simply hidden in that
                    // case.
                    binding.tvNewFans.text = "+${myinfo.unread.fans}"
                    binding.tvNewLookMe.visibility = if (myinfo.unread.visitor > 0) View.VISIBLE else View.GONE
                    binding.tvNewLookMe.text = UnreadCountFormatter.format(myinfo.unread.visitor)
                    // The current visitor count is posted to the bus on every info update, even
                    // when it is 0.
                    LiveEventBus.get<Int>("WHO_SEE_ME_CLEAR_READ").post(myinfo.unread.visitor)
                    binding.tvTopupTips.visibility = if (myinfo.hasRechargeFirst) View.VISIBLE else View.GONE
                    binding.itemInvite.visibility = if (myinfo.inviteShow == 1) View.VISIBLE else View.GONE
                    binding.itemInvite.setContent(myinfo.inviteText)
                    binding.dividerInviteCode.visibility = if (myinfo.needFillInviteCode == 1) View.VISIBLE else View.GONE
                    binding.itemInviteCode.visibility = if (myinfo.needFillInviteCode == 1) View.VISIBLE else View.GONE
                    binding.itemReportList.setNewRed(myinfo.hasNewReport == 1)
                }
            }
        }
        viewModel.signSuccessState().observeState(this@MineFragment) {
            onSuccess {
                // The info refresh and the success dialog run only while the fragment has a
                // context. The refresh shows the new sign-in state behind the dialog.
                context?.let { it1 ->
                    viewModel.refreshMyInfo()
                    SignInSuccessDialog.show(it1, it)
                }
            }
        }
    }

    /**
     * 0 means not submitted yet and returns null, so the caller shows its own prompt text. Every
     * other unknown code is treated as failed.
     */
    private fun getAuthStatusText(type: Int): String? = when (type) {
        0 -> null
        1 -> "审核中"
        2 -> "已认证"
        else -> "认证失败 请修改"
    }

    private val clickListener = object : ViewClickListener {
        override fun onSingleClick(view: View?) {
            when (view) {
                binding.itemUrl -> {//打开剪切板 test
                    ClipboardUtils.getClipboardText(requireContext())?.let {
                        RouteNavigator.navigate("/common/webTranslucent", it.toString())
                    }
                }

                binding.tvEditData -> {//编辑资料
                    RouteNavigator.to("/user/edit")
                }

                binding.tvSetting, binding.tvSettingDesc -> {//设置
                    RouteNavigator.to("/mine/setting"){
                        // This reads the last cached info. If nothing has loaded yet, the value is
                        // null and the flag passed is false.
                        val hasNewReport = viewModel.myInfoState().value?.data?.hasNewReport == 1
                        withBoolean("hasNewReport",hasNewReport)
                    }
                }

                binding.itemBenefit -> {//专属特权
                    AppNavigator.openWebPage(UserInfoHolder.benefitUrl)
                }

                binding.tvHelp, binding.tvHelpDesc -> {//帮助中心
                    AppNavigator.openHelpCenter()
                }

                binding.itemWallet, binding.tvMoney -> {//钱包
                    RouteNavigator.to("/wallet/index")
                }

                binding.itemInvite -> {//邀请
                    AppNavigator.openWebPage(UserInfoHolder.inviteUrl)
                }

                binding.tvLife -> {
                    RouteNavigator.to("/life/user")
                }

                binding.layoutSign -> {
                    // Users in state 7 are blocked before any other sign-in check.
                    if (UserManager.getInstance().isState7()) {
                        AppToast.show(R.string.sign_not_allowed)
                        return
                    }
                    // This uses the cached record. If the info has not loaded, the value is not 1,
                    // so the dialog still opens.
                    if (viewModel.myInfoState().value?.data?.todaySignInRecord?.todaySignIn == 1) {
                        AppToast.show("已签到，明日再来")
                        return
                    }
                    // After signing in through the dialog, the info is refetched so the sign-in
                    // state and progress update.
                    context?.let { SignDialog.show(it) { viewModel.refreshMyInfo()  } }
                }

                binding.clPortrait -> {//跳转个人信息页
                    // With no user info, an empty uid is passed to the route.
                    val uid = UserManager.getInstance().getUserInfo()?.uid ?: ""
                    RouteNavigator.navigate("/home/userDetail", uid)
                }

                binding.tvFans -> {
                    RouteNavigator.navigate("/contact/relation", "2")
                }

                binding.tvFollow -> {
                    RouteNavigator.navigate("/contact/relation", "1")
                }

                binding.tvCloseFriend -> {
                    // The tab switch only happens when the host is a HomeActivity; in any other
                    // host the click does nothing.
                    if (activity is HomeActivity) {
                        (activity as HomeActivity).selectTab(100)
                    }
                }

                binding.tvFriend -> {
                    RouteNavigator.navigate("/contact/relation", "0")
                }

                binding.tvRealPhoto -> {
                        checkAuthentication(view) {
                            if (activity != null) {
                                RouteNavigator.to("/user/realHeader")
                            }
                        }
                }

                binding.tvRealname -> {//实名认证
                        checkAuthentication(view) {
                            context?.let { PhoneManager.getInstanceHolder().requireCertification(it) }
                        }
                }

                binding.itemTask -> {//任务中心
                    AppNavigator.openWebPage(UserInfoHolder.taskUrl)
                }

                binding.itemLevel -> {//等级提示
                    // As on the portrait click, a missing user gives an empty uid in the level
                    // URL.
                    val uid = UserManager.getInstance().getUserInfo()?.uid ?: ""
                    AppNavigator
                        .openWebPage(UserInfoHolder.getLevelUrl(uid))
                }

                binding.tvTopup -> {//充值
                    RouteNavigator.to("/wallet/topup") {
                        withString(
                            "INFO_KEY",
                            BuyDiamondViewFrontPage.MINE_ICON_GO.frontPage
                        )
                    }
                }

                binding.tvLookMe -> {//who see me
                    RouteNavigator.to("/see/me")
                }

                binding.ivVip -> {//VIP入口
                    AppNavigator.openWebPage(UserInfoHolder.vipUrl)
                }

                binding.tvCopyTataid -> {
                    // Nothing is copied and no toast is shown when the user or ttno is null.
                    UserManager.getInstance().getUserInfo()?.ttno?.let {
                        ClipboardUtils.copyToClipboard(context, it)
                        AppToast.show("悦悦号复制成功")
                    }
                }

                binding.tvBeauty, binding.tvBeautyDesc -> {
                    AppRouter.requestMediaPermissions()
                }

                binding.tvPriceSetting, binding.tvPriceSettingDesc -> {//消息设置
                    RouteNavigator.to("/permission/setting/")

                }

                binding.itemReportList -> {//工作人员上报
                    AppNavigator.openWebPage(UserInfoHolder.reportUrl)
                }

                binding.itemInviteCode -> {//填写邀请码
                    context?.let {
                        // After an invite code is entered, everything is refetched so the
                        // invite-code row hides once it is no longer needed.
                        InputInviteCodeDialog.show(it) {
                            refreshData()
                        }
                    }
                }
            }
        }
    }

    // tag 为认证状态：2 已认证，1 审核中
    private fun checkAuthentication(view: View, action: () -> Unit) {
        // The tag holds a boxed Int, so it matches 2 or 1 by equality. Any other status, or a null
        // tag, falls through to the action.
        when (view.tag) {
            2 -> AppToast.show("已完成认证")
            1 -> AppToast.show("工作人员会在1~3个工作日完成审核")
            else -> action()
        }
    }



    /**
     * Data is reloaded on every resume, so changes made on pages opened from here show up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        viewModel.refreshUserInfo()//刷新个人信息
        viewModel.refreshMyInfo()

        // Benefit, message-settings and report entries, with their dividers, are hidden for male
        // users. This is re-evaluated on each refresh in case the user changes.
        binding.itemBenefit.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        binding.divider1.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        binding.tvPriceSetting.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        binding.tvPriceSettingDesc.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        binding.dividerReportList.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        binding.itemReportList.visibility = if (UserManager.getInstance().isMale) View.GONE else View.VISIBLE
        // This forces layoutItems to lay out again after the visibility changes above.
        binding.layoutItems.requestLayout()
    }

    override fun onPostInit() {
    }

}
