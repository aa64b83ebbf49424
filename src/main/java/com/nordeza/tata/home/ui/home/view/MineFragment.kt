/*
 * Renders the current user's profile screen: identity, daily sign-in streak, relation counts, task
 * entry, banners, verification and VIP prompts, and unread badges. Each resume calls refreshData,
 * which asks the activity-scoped UserInfoViewModel for fresh data. The observers registered in
 * initListener then fill the views and swap the contents of the two lists that the adapters hold.
 * Every tap goes through one ViewClickListener that routes to pages, web pages or dialogs. Several
 * of those branches read the last myInfoResult value or the status tags the observer stored on
 * views, so their behaviour depends on data already having arrived.
 */
package com.nordeza.tata.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.adapter.SignInAdapter
import app.banner.BannerImageAdapter
import app.binding.MineBinding
import app.config.LoginStateManager
import app.config.ServerConfig
import app.config.UserInfoHolder
import app.user.AppNavigator
import app.user.AppRouter
import app.user.PhoneManager
import app.user.UserInfoViewModel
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

class MineFragment : BaseFragment<MineBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = MineFragment()
    }

    /**
     * Backing list that signInAdapter holds by reference; the observer clears and refills this
     * same instance, so it must never be reassigned or the adapter would keep showing the old
     * list.
     */
    private val signInList: MutableList<SignIn> = mutableListOf()
    private var activityDesc: String = ""
    /**
     * Lazy with no synchronization, so it must only be touched on the main thread; it is first
     * created in initView when the RecyclerView gets its adapter.
     */
    private val signInAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SignInAdapter(signInList)
    }
    /**
     * Lazy so that `banners`, declared below, is already initialized when the adapter captures it;
     * an eager initializer here would run before that property and pass a null list.
     */
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BannerImageAdapter(banners)
    }
    private val banners: MutableList<BannerBean> = mutableListOf()
    /**
     * Obtained from the host activity, so this instance and its LiveData are shared with the
     * activity and any other fragment that asks for the same view model.
     */
    private val viewModel: UserInfoViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MineBinding.inflate(inflater)

    override fun initView() {
        // The coupon/test entry appears only when the user is logged in and the "H5_TEST"
        // preference flag is true; both are read once when the view is built.
        binding.itemCoupon.visibility = if (LoginStateManager.isLoggedIn && SpUtil.getBoolean("H5_TEST", false)) View.VISIBLE else View.GONE
        // Falls back to 0 when the fragment has no context, so the top padding is then only the 15
        // dp offset.
        val statusBarHeight = context?.let {
            DimenUtils.getStatusBarHeight(
                it
            )
        } ?: 0

        val offset = DimenUtils.dp2px(15)
        // Top inset = status bar height + 15 dp, applied to both the sign-in area and the coin
        // title so their content clears the status bar.
        val top = statusBarHeight + offset
        // 设置顶部的padding
        binding.signLayout.setPadding(binding.signLayout.paddingLeft, top, binding.signLayout.paddingRight, binding.signLayout.paddingBottom)
        binding.textCoins.setPadding(binding.textCoins.paddingLeft, top, binding.textCoins.paddingRight, binding.textCoins.paddingBottom)
        binding.recyclerView.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            // SPACE_BETWEEN spreads the sign-in day cells across each flex line instead of packing
            // them to the start.
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            layoutManager = flexboxLayoutManager
            adapter = signInAdapter
        }
        binding.banner.run {
            // Tying the banner to viewLifecycleOwner lets it pause and stop its auto-play with the
            // fragment's view.
            addBannerLifecycleObserver(viewLifecycleOwner)
                .setAdapter(bannerAdapter)
                .setIndicator(CircleIndicator(this@MineFragment.context))
        }
        // Fade range for the coin title, in px. For example, if this is 132 px, scrollY 66 gives
        // alpha 0.5, and any scrollY of 132 or more gives full opacity.
        val maxHeight = DimenUtils.dp2px(44)
        // 随滚动改变标题透明度
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                binding.textCoins.alpha = 0f
            } else if (scrollY >= 1 && scrollY < maxHeight) {
                binding.textCoins.alpha = scrollY.toFloat() / maxHeight.toFloat()
            } else {
                binding.textCoins.alpha = 1f
            }
        }
        // When ServerConfig.isUseProd is set, the listener returns false, so the long press is not
        // consumed. Otherwise it opens the debug URL and consumes the event.
        binding.layoutSign.setOnLongClickListener {
            if (ServerConfig.isUseProd) false else {
                AppNavigator.openWebPage(UserInfoHolder.debugUrl)
                true
            }
        }
        // Every view passed here shares the one clickListener, which tells them apart by identity
        // in onSingleClick; a view left out of this list gets no click handling.
        initClickListener(
            clickListener,
            binding.textFollow,
            binding.textFans,
            binding.textMessageCount,// 钱包
            binding.layoutSign,//签到
            binding.itemFavorite,
            binding.itemCoupon,// 测试
            binding.textTitle1,// 设置
            binding.imageLevel,// 设置
            binding.textTitle2,// 帮助中心
            binding.imageEdit,// 帮助中心
            binding.profileLayout,// 用户信息
            binding.textPoints,// 关注
            binding.textLikes,// 好友
            binding.textCollect,// 密友
            binding.textHistory,// 粉丝
            binding.textStudy,// 认证
            binding.textWork,// 认证
            binding.itemHistory,// 任务中心
            binding.itemSetting,// 等级提示
            binding.textTitle3,// who see me
            binding.itemFeedback,// 邀请
            binding.textTitle4,// 充值
            binding.itemWallet,// 钱包
            binding.imageVip,// VIP入口
            binding.textTitle5,// 复制id
            binding.textTitle6,
            binding.imageCover,
            binding.textHint,// 消息设置
            binding.imageMessage,// 消息设置
            binding.itemService,// 工作上报
            binding.itemAbout// 填写邀请码
        )
        binding.textTitle3.addClickEffect()
        binding.textFans.addClickEffect()
        binding.textMessageCount.addClickEffect()
        binding.textTitle4.addClickEffect()
    }

    /**
     * 绑定观察者
     */
    override fun initListener() {
        viewModel.run {
            // Fills the header from the basic user profile: ttno in textFooter, the nickname with
            // its optional decoration colour, and the avatar with its optional frame.
            userBaseInfo.observeState(this@MineFragment) {
                onSuccess { user ->
                    binding.textFooter.text = user.ttno
                    binding.textNickname.setNickname(
                        user.nickname,
                        user.decoration?.colorNickname,
                        false
                    )
                    binding.avatar.setUrls(
                        user.avatar,
                        user.decoration?.avatarFrame
                    )
                }
            }
            myInfoResult.observeState(this@MineFragment) {
                onSuccess { myinfo ->
                    with(myinfo.todaySignInRecord) {
                        // todaySignIn == 1 marks today as signed: the label text changes and is
                        // dimmed to half opacity; any other value shows the call to sign in at
                        // full opacity.
                        if (todaySignIn == 1) {
                            binding.textFooterTitle.text = "已签到"
                            binding.textFooterTitle.alpha = 0.5f
                        } else {
                            binding.textFooterTitle.text = "去签到"
                            binding.textFooterTitle.alpha = 1f
                        }
                        this@MineFragment.activityDesc = this.activityDesc
                        // The description is formatted asynchronously through a callback, so the
                        // subtitle is set only when formatText delivers its result.
                        TextViewUtil.formatText(
                            requireContext(),
                            this.desc,
                            textSize = DimenUtils.sp2px(14),
                        ) {
                            binding.textFooterSubtitle.text = it
                        }
                    }
                    binding.signDashView.setProgress(myinfo.todaySignInRecord.continuingTimes)
                    // Replaces the list contents in place and redraws the whole grid, because the
                    // adapter keeps a reference to signInList.
                    signInList.clear()
                    signInList.addAll(myinfo.todaySignInRecord.signInList)
                    signInAdapter.notifyDataSetChanged()
                    binding.itemFavorite.setContent(myinfo.womanLevel)
                    // `&&` binds tighter than `||`: haveNewVersion == 1 shows the badge on its
                    // own, while hasNewReport == 1 shows it only for male users.
                    binding.imageBadge.visibility = if (myinfo.haveNewVersion == 1 || UserManager.getInstance().isMale() && myinfo.hasNewReport == 1) View.VISIBLE else View.GONE
                    binding.textCollect.setFirstLineText(myinfo.closeFriendNum)
                    binding.textLikes.setFirstLineText(myinfo.friendNum)
                    binding.textPoints.setFirstLineText(myinfo.followNum)
                    binding.textHistory.setFirstLineText(myinfo.fansNum)
                    binding.itemHistory.setTitle(myinfo.taskText)
                    binding.itemHistory.setContent(myinfo.taskTypeName)
                    // The task icon is chosen by whether the server's task text contains a given
                    // substring; otherwise the default icon is used.
                    if (myinfo.taskText.contains("现金")){
                        binding.itemHistory.ivLeft?.setImageResource(R.drawable.ic_task_cash)
                    }else{
                        binding.itemHistory.ivLeft?.setImageResource(R.drawable.ic_task_default)
                    }
                    binding.itemHistory.setContentTextColorRes(R.color.task_content)
                    // Same in-place replacement as the sign-in list; the banner is hidden entirely
                    // when the server sends no entries.
                    banners.clear()
                    banners.addAll(myinfo.banner)
                    bannerAdapter.notifyDataSetChanged()
                    binding.banner.visibility = if (myinfo.banner.isNotEmpty()) View.VISIBLE else View.GONE
                    val userInfo = UserManager.getInstance().getUserInfo()
                    // If no local user info is available, the VIP block and the sign-layout bottom
                    // padding are left as they were.
                    if (userInfo != null) {
                        // The verification block is hidden for sex == 1 or when both avatar and
                        // real-name status are 2; the bottom padding then drops to 0. Otherwise it
                        // becomes 84 dp so the sign area leaves room for the visible layoutVip.
                        if (userInfo.sex == 1 || (myinfo.avatarStatus == 2 && myinfo.realStatus == 2)) {
                            binding.layoutVip.visibility = View.GONE
                            binding.signLayout.setPadding(
                                binding.signLayout.paddingLeft,
                                binding.signLayout.paddingTop,
                                binding.signLayout.paddingRight,
                                0
                            )
                        } else {
                            binding.signLayout.setPadding(
                                binding.signLayout.paddingLeft,
                                binding.signLayout.paddingTop,
                                binding.signLayout.paddingRight,
                                DimenUtils.dp2px(84)
                            )
                            binding.layoutVip.visibility = View.VISIBLE
                            binding.textWork.isSelected = myinfo.realStatus == 2
                            // The raw status is kept in the view's tag because checkAuthentication
                            // reads it on click to decide between a toast and starting
                            // verification.
                            binding.textWork.tag = myinfo.realStatus
                            binding.textStudy.isSelected = myinfo.avatarStatus == 2
                            binding.textStudy.tag = myinfo.avatarStatus
                            // getAuthStatusText returns null for status 0, so the line falls back
                            // to the default prompt text; any other status shows its own status
                            // text.
                            binding.textWork.setSecondLineText(getAuthStatusText(myinfo.realStatus) ?: "增加曝光")
                            binding.textStudy.setSecondLineText(getAuthStatusText(myinfo.avatarStatus) ?: "优质交友推荐")
                        }
                    }
                    // The reward tip is shown in both gender branches; only its background
                    // drawable differs.
                    if (myinfo.isShowUserInfoReward == 1) {
                        if (UserManager.getInstance().isMale()){
                            binding.textFooterDetail.visibility = View.VISIBLE
                            binding.textFooterDetail.setBackgroundResource(R.drawable.bg_edit_reward_tip_male)
                        }else{
                            binding.textFooterDetail.visibility = View.VISIBLE
                            binding.textFooterDetail.setBackgroundResource(R.drawable.bg_edit_reward_tip)
                        }
                    } else {
                        binding.textFooterDetail.visibility = View.GONE
                    }
                    binding.textFooterNote.text = myinfo.vip.button
                    binding.textFooterExtra.text = myinfo.vip.explain
                    binding.textFooterTag.visibility = if (myinfo.unread.fans > 0) View.VISIBLE else View.GONE
                    // Fans count is shown with a leading "+", e.g. 3 becomes "+3", and is hidden
                    // when it is 0 or less.
                    binding.textFooterTag.text = "+${myinfo.unread.fans}"
                    binding.textFooterCount.visibility = if (myinfo.unread.visitor > 0) View.VISIBLE else View.GONE
                    binding.textFooterCount.text = UnreadCountFormatter.format(myinfo.unread.visitor)
                    // Posts the current visitor count on every successful load so any observer of
                    // this event key receives the latest value.
                    LiveEventBus.get<Int>("WHO_SEE_ME_CLEAR_READ").post(myinfo.unread.visitor)
                    binding.textFooterLabel.visibility = if (myinfo.hasRechargeFirst) View.VISIBLE else View.GONE
                    binding.itemFeedback.visibility = if (myinfo.inviteShow == 1) View.VISIBLE else View.GONE
                    binding.itemFeedback.setContent(myinfo.inviteText)
                    // The divider and the invite-code entry share one condition, so both appear or
                    // disappear together.
                    binding.divider2.visibility = if (myinfo.needFillInviteCode == 1) View.VISIBLE else View.GONE
                    binding.itemAbout.visibility = if (myinfo.needFillInviteCode == 1) View.VISIBLE else View.GONE
                    binding.itemService.setNewRed(myinfo.hasNewReport == 1)
                }
            }
        }
        // After a successful sign-in, reloads my-info so the streak and label update, then shows
        // the success dialog with the returned result. Nothing happens if the fragment has no
        // context.
        viewModel.signSuccess.observeState(this@MineFragment) {
            onSuccess {
                context?.let { it1 ->
                    viewModel.getMyInfo()
                    SignInSuccessDialog.show(it1, it)
                }
            }
        }
    }

    /**
     * Maps a verification status to its status text: 0 gives null so callers use their own prompt;
     * 1 and 2 have fixed texts; every other value, negative ones included, is treated as failed.
     */
    private fun getAuthStatusText(type: Int): String? = when (type) {
        0 -> null
        1 -> "审核中"
        2 -> "已认证"
        else -> "认证失败 请修改"
    }

    /**
     * Declared after initView in the file but initialized with the fragment object, so it already
     * exists when initView passes it to initClickListener.
     */
    private val clickListener = object : ViewClickListener {
        override fun onSingleClick(view: View?) {
            when (view) {
                binding.itemCoupon -> {//打开剪切板 test
                    ClipboardUtils.readVerificationCode(requireContext())?.let {
                        RouteNavigator.navigate("/common/webTranslucent", it.toString())
                    }
                }

                binding.textFollow -> {//编辑资料
                    RouteNavigator.to("/user/edit")
                }

                binding.textTitle1, binding.imageLevel -> {//设置
                    RouteNavigator.to("/mine/setting"){
                        // Treated as false when my-info has not been loaded yet, because the safe
                        // calls yield null.
                        val hasNewReport = viewModel.myInfoResult.value?.data?.hasNewReport == 1
                        withBoolean("hasNewReport",hasNewReport)
                    }
                }

                binding.itemFavorite -> {//专属特权
                    AppNavigator.openWebPage(UserInfoHolder.currentEquity)
                }

                binding.textTitle2, binding.imageEdit -> {//帮助中心
                    AppNavigator.openHelpCenter()
                }

                binding.itemWallet, binding.textMessageCount -> {//钱包
                    RouteNavigator.to("/wallet/index")
                }

                binding.itemFeedback -> {//邀请
                    AppNavigator.openWebPage(UserInfoHolder.invite)
                }

                binding.textFans -> {
                    RouteNavigator.to("/life/user")
                }

                binding.layoutSign -> {
                    // Users for whom isState7() is true are stopped with a toast before any other
                    // check; `return` leaves onSingleClick.
                    if (UserManager.getInstance().isState7()) {
                        AppToast.show(R.string.sign_not_allowed)
                        return
                    }
                    // Checks the last cached my-info, so a tap before the first load succeeds
                    // falls through to the sign dialog.
                    if (viewModel.myInfoResult.value?.data?.todaySignInRecord?.todaySignIn == 1) {
                        AppToast.show("已签到，明日再来")
                        return
                    }
                    // The dialog's callback refetches my-info, which updates the sign-in views
                    // through the observer.
                    context?.let { SignDialog.show(it) { viewModel.getMyInfo()  } }
                }

                binding.profileLayout -> {//跳转个人信息页
                    // With no local user info the route gets an empty uid.
                    val uid = UserManager.getInstance().getUserInfo()?.uid ?: ""
                    RouteNavigator.navigate("/home/userDetail", uid)
                }

                binding.textHistory -> {
                    // The string argument selects the relation list: "2" here, "1" for textPoints
                    // and "0" for textLikes.
                    RouteNavigator.navigate("/contact/relation", "2")
                }

                binding.textPoints -> {
                    RouteNavigator.navigate("/contact/relation", "1")
                }

                binding.textCollect -> {
                    // Switches the host's tab only when the fragment sits in a HomeActivity; in
                    // any other host the tap does nothing.
                    if (activity is HomeActivity) {
                        (activity as HomeActivity).selectTab(100)
                    }
                }

                binding.textLikes -> {
                    RouteNavigator.navigate("/contact/relation", "0")
                }

                binding.textStudy -> {
                        // Goes through checkAuthentication, so only statuses other than 1 and 2
                        // (including an unset tag) open the real-avatar page.
                        checkAuthentication(view) {
                            if (activity != null) {
                                RouteNavigator.to("/user/realHeader")
                            }
                        }
                }

                binding.textWork -> {//实名认证
                        checkAuthentication(view) {
                            // Starts real-name certification through PhoneManager when the tag
                            // allows it and a context is available.
                            context?.let { PhoneManager.instance.requireCertification(it) }
                        }
                }

                binding.itemHistory -> {//任务中心
                    AppNavigator.openWebPage(UserInfoHolder.task)
                }

                binding.itemSetting -> {//等级提示
                    val uid = UserManager.getInstance().getUserInfo()?.uid ?: ""
                    // The level page URL is built from the uid, which is empty when no user info
                    // is stored.
                    AppNavigator
                        .openWebPage(UserInfoHolder.getLevelUrl(uid))
                }

                binding.textTitle4 -> {//充值
                    RouteNavigator.to("/wallet/topup") {
                        withString(
                            "INFO_KEY",
                            BuyDiamondViewFrontPage.MINE_ICON_GO.frontPage
                        )
                    }
                }

                binding.textTitle3 -> {//who see me
                    RouteNavigator.to("/see/me")
                }

                binding.imageVip -> {//VIP入口
                    AppNavigator.openWebPage(UserInfoHolder.vipRecharge)
                }

                binding.textTitle5 -> {
                    // Copies ttno and shows a toast only when local user info with a non-null ttno
                    // exists; otherwise the tap is silent.
                    UserManager.getInstance().getUserInfo()?.ttno?.let {
                        ClipboardUtils.copyToClipboard(requireContext(), it)
                        AppToast.show("悦悦号复制成功")
                    }
                }

                binding.textTitle6, binding.imageCover -> {
                    AppRouter.requestMediaPermissions()
                }

                binding.textHint, binding.imageMessage -> {//消息设置
                    RouteNavigator.to("/permission/setting/")

                }

                binding.itemService -> {//工作人员上报
                    AppNavigator.openWebPage(UserInfoHolder.reportRecord)
                }

                binding.itemAbout -> {//填写邀请码
                    context?.let {
                        // Refreshes after the dialog's callback so the invite-code entry and the
                        // rest of the page reflect the new state.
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
        // The tag is the boxed Int stored by the my-info observer. A null tag, set when the
        // verification block was hidden or data has not arrived, falls into else and runs the
        // action.
        when (view.tag) {
            2 -> AppToast.show("已完成认证")
            1 -> AppToast.show("工作人员会在1~3个工作日完成审核")
            else -> action()
        }
    }



    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from any page opened here (settings, sign dialog,
        // wallet, web pages) shows current data.
        refreshData()
    }

    /**
     * Both requests complete asynchronously; their results reach the views only through the
     * observers registered in initListener.
     */
    private fun refreshData() {
        viewModel.refreshUserInfo()//刷新个人信息
        viewModel.getMyInfo()

        // Male users have the favourite, message-setting and report entries hidden along with
        // their dividers; others see them. This is re-evaluated on each refresh.
        binding.itemFavorite.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        binding.divider1.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        binding.textHint.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        binding.imageMessage.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        binding.divider3.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        binding.itemService.visibility = if (UserManager.getInstance().isMale()) View.GONE else View.VISIBLE
        // Asks the info container to re-measure after the visibility changes above.
        binding.infoLayout.requestLayout()
    }

    override fun initData() {
    }

}
