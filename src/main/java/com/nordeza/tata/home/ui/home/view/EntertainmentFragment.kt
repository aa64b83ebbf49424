/*
 * Shows a tabbed pager of entertainment lists whose tabs come from the activity-scoped view
 * model's table state, plus a fast-match button, a rich-list entry and a top tip. The pages and
 * titles lists are handed to bindViewPager in initView and later refilled in place, so a
 * successful load only clears, refills and notifies the tab navigator and pager adapter. For
 * non-male users, the match button label follows event-bus messages, the app-background flag and
 * MatchCallManager on each start.
 */
package com.nordeza.tata.home.ui.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.extension.bindViewPager
import com.nordeza.tata.common.net.entity.H5Bean
import com.nordeza.tata.common.net.entity.MatchSocketBean
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.FragmentEntertainmentBinding
import viewmodel.EntertainmentViewModel
import app.viewscope.DimenUtils
import app.viewscope.clickWithTrigger
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.MatchCallManager
import app.user.UserManager
import app.config.UserInfoHolder
import router.RouteNavigator

class EntertainmentFragment : BaseFragment<FragmentEntertainmentBinding>() {

    /**
     * Scoped to the host activity, so the table state is kept beyond this fragment's view and is
     * shared with other fragments of that activity.
     */
    val viewModel by activityViewModels<EntertainmentViewModel>()
    /**
     * Holds factories rather than fragments, so each page is built only when invoked; index i here
     * always pairs with index i of titles.
     */
    private val pages: MutableList<() -> EntertainmentListFragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance() = EntertainmentFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEntertainmentBinding = FragmentEntertainmentBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    override fun initListener() {
        // Male users get no match click handler, no bus observers and no background observer.
        if(!UserManager.instance.isMale()){
            //快速匹配
            binding.matchTv.clickWithTrigger {
                AppNavigator.openWebPage(UserInfoHolder.fastMatchUrl())
            }
            //监听web上的匹配状态
            LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").observe(requireActivity()){
                if (it.isMatchCall()) {
                    binding.matchTv.text = if (it.isMatching) {
                        "速配中..."
                    } else {
                        "开启速配"
                    }
                }
            }
            //监听匹配中页面点击关闭事件
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").observe(requireActivity()){
                if (it.isCancelMatch()) {
                    //关闭速配页面
                    binding.matchTv.text = "开启速配"
                }
            }
            // Has no lifecycle owner, so it stays registered until the removal in onDestroy.
            LiveEventBus.get<Boolean>("APP_BACKGROUND").observeForever(appBackgroundObserver)
        }
        // Both lists are rebuilt from scratch on success, so a reload never duplicates tabs; a
        // table of three items gives three titles and three factories.
        viewModel.tableState().observeState(this) {
            onSuccess {
                binding.noNetworkLayout.root.isVisible = false
                titles.clear()
                pages.clear()
                it.table.forEach {entertainItem->
                    titles.add(entertainItem.title)
                    pages.add {
                        EntertainmentListFragment.newInstance(entertainItem.type)
                    }
                }
                // Safe calls: if the navigator or adapter is not set yet, nothing is refreshed
                // here.
                binding.tabEntertainmentFragment.navigator?.notifyDataSetChanged()
                binding.vpType.adapter?.notifyDataSetChanged()
            }
            onError {
                // The retry button wired in initView calls loadTable again.
                binding.noNetworkLayout.root.isVisible = true
            }
        }
        //查看富豪榜
        binding.tvRichList.clickWithTrigger {
            AppNavigator.openWebPage(UserInfoHolder.fortuneList)
        }
    }

    override fun initView() {
        // Runs when the config arrives; the button shows only for non-male users whose config
        // enables the female fast match.
        CommonConfigManager.loadAppConfig(lifecycleScope) { config ->
            binding.matchTv.isVisible = !UserManager.instance.isMale() && config.isFemaleFastMatchShow()
        }
        // Tabs are bound only while a context exists; without one the pager stays unbound.
        context?.let { ctx ->
            binding.tabEntertainmentFragment.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.topMargin = DimenUtils.getStatusBarHeight(ctx)
            }

            binding.tabEntertainmentFragment.bindViewPager(
                this,
                binding.vpType,
                pages,
                titles,
                normalTextSize = 16f,
                selectedTextSize = 24f
            )
        }
        // Reads only the cached config; if none is cached, the rich-list entry keeps its layout
        // visibility.
        CommonConfigManager.loadCachedAppConfig()?.let { config ->
            binding.tvRichList.isVisible = config.consumeRankListSwitch == 1 && config.amode != 2
        }
        // 初始化顶部提示
        refreshTopTip()

        binding.noNetworkLayout.btnRetry.setOnClickListener { viewModel.loadTable() }
    }

    /**
     * 刷新娱乐页顶部提示
     * - 女性真人未认证：显示「去认证」
     * - 无背景视频：显示「去上传」
     * - 其他情况隐藏
     */
    fun refreshTopTip() {
        if (UserManager.instance.isMale()) {
            binding.layoutTopTip.isVisible = false
            return
        }
        val userInfo = UserManager.instance.getUserInfo()
        // A null user skips this branch, and the safe call below then yields null, so
        // isNullOrEmpty is true and the upload tip is shown.
        if (userInfo != null && !userInfo.isRealPortrait()) {
            binding.layoutTopTip.isVisible = true
            binding.tvTopTip.text = "通过真人认证即可加入推荐"
            binding.tvTopTipAction.text = "去认证"
            binding.tvTopTipAction.setOnClickListener { RouteNavigator.navigate("/user/realHeader") }
        } else if (UserManager.instance.getUserInfo()?.bgVideo.isNullOrEmpty()) {
            binding.layoutTopTip.isVisible = true
            binding.tvTopTip.text = "上传真人视频，可获得置顶推荐特权"
            binding.tvTopTipAction.text = "去上传"
            binding.tvTopTipAction.setOnClickListener { RouteNavigator.navigate("/user/edit") }
        } else {
            binding.layoutTopTip.isVisible = false
        }
    }

    /**
     * A single instance, so the same observer is both added and removed; true resets the label.
     */
    val appBackgroundObserver = Observer<Boolean> {
        if (it) {
            binding.matchTv.text = "开启速配"
        }
    }

    override fun onStart() {
        super.onStart()
        // The label is re-read from MatchCallManager on every start, not left to bus messages
        // alone.
        binding.matchTv.text = if (MatchCallManager.isMatching()) "速配中..." else "开启速配"
    }

    override fun onResume() {
        super.onResume()
        // An empty titles list, including one from an empty table, makes every resume request the
        // table again.
        if(titles.isEmpty()){
            viewModel.loadTable()
        }
        // Refreshed on each resume, so the tip follows the user info as it stands then.
        refreshTopTip()
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Boolean>("APP_BACKGROUND").removeObserver(appBackgroundObserver)
    }

}
