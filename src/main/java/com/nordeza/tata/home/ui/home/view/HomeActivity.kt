package com.nordeza.tata.home.ui.home.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.HomeActivityBinding
import app.config.R
import app.constants.HomeKeys
import app.home.vm.BroadCastManager
import app.home.vm.HomeViewModel
import app.home.vm.RecentContactViewModel
import app.repository.VideoChatRepository
import app.user.ActivityStack
import app.user.AudioCallNotificationManager
import app.user.RewardDialogManager
import app.user.UserManager
import app.user.VideoCallNotificationManager
import audio.AudioPlayer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.feed.fragment.LifeFragment
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.dialog.SignDialog
import kotlinx.coroutines.launch

/**
 * 首页：底部五个标签（推荐、娱乐、动态、消息、我的）与 HomeViewModel（首页数据与 socket）。
 */
@Route(path = "/home/homePage")
class HomeActivity : BaseActivity<HomeActivityBinding>() {

    companion object {
        /** The message tab's unread count broadcast (RecentContactViewModel). */
        const val BROADCAST_UNREAD = "BROADCAST_UNREAD"
    }

    private val viewModel: HomeViewModel by viewModels()

    /** The conversations, shared with the message tab: its count, call invites and banners run from the start. */
    private val recentContactViewModel: RecentContactViewModel by viewModels()

    /** Shows the unread total on the message tab. */
    private val unreadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val unread = intent.getIntExtra(BroadCastManager.EXTRA_VALUE, 0)
            binding.tabMessage.text =
                if (unread > 0) getString(R.string.home_tab_message_unread, unread) else getString(R.string.home_tab_message)
        }
    }

    /** The room of each peer whose call invite rings now (by the peer's uid). */
    private val ringingRooms = mutableMapOf<String?, String?>()

    private val tabs by lazy {
        listOf(binding.tabCommend, binding.tabEntertainment, binding.tabLife, binding.tabMessage, binding.tabMine)
    }

    override fun createBinding() = HomeActivityBinding.inflate(layoutInflater)

    override fun initView() {
        selectTab(intent.getIntExtra(HomeKeys.HOME_PAGE_KEY, HomeKeys.TYPE_11))
    }

    override fun initData() {
        viewModel.initData()
        viewModel.getQuitInfo(UserManager.instance.getUserInfo()?.uid.orEmpty())
        viewModel.getRewardList()
        viewModel.getVideoCard()
        viewModel.getPraiseNewNum()
        recentContactViewModel.registerConversationListener()
        recentContactViewModel.registerAdvancedMsgListener()
        recentContactViewModel.loadConversationList()
    }

    override fun initListener() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        viewModel.getSignInfoLiveData().observeSingle(this) {
            onSuccess { if (it.todaySignIn != 1) SignDialog.show(this@HomeActivity, it) }
        }
        viewModel.getRewardListLiveData().observeSingle(this) {
            onSuccess {
                RewardDialogManager.rewardList = it.toMutableList()
                RewardDialogManager.rewardStage = 0
                RewardDialogManager.showNextReward(this@HomeActivity)
            }
        }
        BroadCastManager.getInstance().registerReceiver(this, unreadReceiver, BROADCAST_UNREAD)
        // The posted value is true when the app goes to the background.
        LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) { viewModel.onAppBackground(!it) }
        // A conversation deleted on the no-reply page leaves the lists it was archived in.
        LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA").observe(this) {
            recentContactViewModel.conversations.remove(it)
            UserManager.instance.setRecentConversations(recentContactViewModel.conversations)
        }
        observeCallInvites()
    }

    /**
     * A peer's call invite rings as a banner over the current screen for the whole login; refusing
     * it tells the backend, and the caller's cancel (or the call's end) takes it down.
     */
    private fun observeCallInvites() {
        LiveEventBus.get<ImMessageInfo>("IM_AUDIO_CALL_ANSWER").observe(this) { info ->
            val activity = ActivityStack.instance.currentActivity ?: return@observe
            ringingRooms[info.userId] = info.customBean?.roomId
            AudioCallNotificationManager.showCallOverlay(
                activity, info.customBean?.roomId, info.userId, info.faceUrl, info.nickName,
                costAmount = info.customBean?.price ?: 0, forceShow = true
            )
        }
        LiveEventBus.get<ImMessageInfo>("IM_VIDEO_CALL_ANSWER").observe(this) { info ->
            val activity = ActivityStack.instance.currentActivity ?: return@observe
            ringingRooms[info.userId] = info.customBean?.roomId
            VideoCallNotificationManager.showView(
                activity, info.nickName, info.userId, info.faceUrl,
                info.nickName + getString(R.string.video_call_incoming), diamondsPerMin = info.customBean?.price ?: 0, isAnim = true
            )
        }
        LiveEventBus.get<String?>("IM_AUDIO_CALL_REFUSED").observe(this) { uid ->
            AudioPlayer.getInstance().stop()
            val roomId = ringingRooms.remove(uid)
            lifecycleScope.launch { VideoChatRepository().audioRefuseAnswer(roomId) }
        }
        LiveEventBus.get<String?>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION").observe(this) { roomId ->
            val uid = ringingRooms.entries.firstOrNull { it.value == roomId }?.key ?: return@observe
            ringingRooms.remove(uid)
            AudioCallNotificationManager.endCallIfMatches(uid)
            VideoCallNotificationManager.dismissIfCallerIs(uid)
        }
    }

    override fun onDestroy() {
        BroadCastManager.getInstance().unregisterReceiver(this, unreadReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { selectTab(it.getIntExtra(HomeKeys.HOME_PAGE_KEY, HomeKeys.TYPE_11)) }
    }

    /**
     * Shows the tab a HOME_PAGE_KEY asks for: 1, 2 and 3 the second, third and fourth tab, 100 the
     * message tab on its close friends, any other key (11, 12) the recommend tab.
     */
    fun selectTab(key: Int) {
        showTab(
            when (key) {
                1 -> 1
                2 -> 2
                3, 100 -> 3
                else -> 0
            }
        )
        if (key == 100) {
            (supportFragmentManager.findFragmentByTag("tab3") as MessageTabFragment).showPage(MessageTabFragment.PAGE_CLOSE_FRIENDS)
        }
    }

    private fun showTab(index: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { transaction.hide(it) }
        val fragment = manager.findFragmentByTag("tab$index")
            ?: createTab(index).also { transaction.add(R.id.fragment_container, it, "tab$index") }
        transaction.show(fragment).commitNowAllowingStateLoss()
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == index
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.home_tab_selected else R.color.home_tab_normal))
        }
    }

    private fun createTab(index: Int): Fragment = when (index) {
        0 -> HomeCommendFragment.newInstance()
        1 -> EntertainmentFragment.newInstance()
        2 -> LifeFragment()
        3 -> MessageTabFragment.newInstance()
        4 -> MineFragment.newInstance()
        else -> Fragment()
    }
}
