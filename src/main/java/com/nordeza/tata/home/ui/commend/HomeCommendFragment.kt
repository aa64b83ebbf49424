/*
 * Builds the recommend home screen: a collapsing app bar holding a menu grid, banner and toolbar,
 * sitting above a two-tab pager of CommendListFragment pages. initView sizes the app bar and
 * attaches the adapter and tabs, and initListener wires scroll fading, the two buttons and the
 * view-model observers. City info is fetched once in initData, while home info is refetched in
 * onResume, and each home-info result resizes the app bar. The view model is obtained with
 * activityViewModels, so its state is shared with the host activity and outlives this fragment.
 */
package com.nordeza.tata.home.ui.commend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import res.R
import com.google.android.material.appbar.AppBarLayout
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.extension.bindMagicIndicator
import com.nordeza.tata.common.extension.setSpacing
import com.nordeza.tata.common.net.entity.MatchSocketBean
import com.nordeza.tata.home.ui.home.dialog.SignDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.HomeCommendBinding
import home.commend.adapter.MenuAdapter
import app.commend.HomeCommendViewModel
import app.viewscope.DimenUtils
import app.viewscope.click
import app.user.UserManager
import router.RouteNavigator
import kotlin.math.abs

class HomeCommendFragment : BaseFragment<HomeCommendBinding>() {

    companion object {

        @JvmStatic
        fun newInstance() = HomeCommendFragment()
    }

    var adapter: MenuAdapter? = null

    val viewModel: HomeCommendViewModel by activityViewModels()

    /**
     * Each entry is a factory lambda rather than a fragment, so a page is built only when the tab
     * binding calls it; the first tab passes 1 and the second passes 0.
     */
    val fragments by lazy { listOf({ CommendListFragment.newInstance(1) }, { CommendListFragment.newInstance(0) }) }
    /**
     * Order must match fragments, because titles[i] labels the page built by fragments[i].
     */
    val titles by lazy { listOf(getString(R.string.home_commend_tab_primary), getString(R.string.home_commend_tab_secondary)) }

    // Fade the menu grid and the app bar background while the app bar collapses
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fading applies only while the toolbar area is shown; the plain app bar keeps its full
        // alpha.
        if (binding.toolbarLayout.isVisible) {
            // The ratio runs from 0 when fully expanded to 1 when fully collapsed. For example, an
            // offset of -60 with a totalScrollRange of 120 gives 0.5, so the grid alpha becomes
            // 0.5 and the background alpha 127.
            val ratio = abs(verticalOffset * 1f) / appBarLayout.totalScrollRange
            binding.recyclerView.alpha = 1 - ratio
            // Drawable alpha is on a 0–255 scale, so the fraction is scaled and truncated.
            binding.appBar.background.alpha = ((1 - ratio) * 255).toInt()
        }
    }

    private fun onSignClick(v: View?) {
        context?.also { SignDialog.show(it) }
    }

    private fun onFilterClick(v: View?) {
        RouteNavigator.navigate("/home/filter")
    }


    override fun initView() {
        // Starts at the plain height of 44dp plus the status bar until the first home-info result
        // resizes it.
        binding.appBar.layoutParams.height = DimenUtils.dp(44) + DimenUtils.statusBarHeight(requireActivity())
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        adapter = MenuAdapter(viewModel)
        // Top padding keeps the bar content below the status bar and falls back to 0 when no
        // context is attached.
        binding.appBar.setPadding(0, context?.let { DimenUtils.statusBarHeight(it) } ?: 0, 0, 0)
        binding.recyclerView.setSpacing(9)
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.adapter = adapter
        setupTabs()
    }

    override fun initListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> onAppBarOffsetChanged(appBarLayout, i) })

        binding.filterButton.click {
            onFilterClick(it)
        }
        binding.signButton.click {
            onSignClick(it)
        }

        viewModel.homeInfo.observeState(this) {
            onSuccess {
                val statusHeight = DimenUtils.statusBarHeight(requireActivity())
                // More than two modules selects the taller sizes: 166, 122 and 106 dp instead of
                // 146, 102 and 86.
                val hasDiamondAndPairing = (it.recommendModule?.size ?: 0) > 2
                // The grid is set up only once, so the first successful result fixes the column
                // count and the adapter's homeInfo. For example, 3 modules give 3 columns, while a
                // null list or an empty list gives 4.
                if (binding.recyclerView.layoutManager == null) {
                    val spanCount = it.recommendModule?.size ?: 4
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), if (spanCount != 0) spanCount else 4)
                    adapter?.homeInfo = it
                }
                // The toolbar area is shown only when there is at least one module; otherwise the
                // plain bar size and colour are restored.
                binding.toolbarLayout.isVisible = (it.recommendModule?.size ?: 0) > 0
                if (!binding.toolbarLayout.isVisible) {
                    binding.appBar.layoutParams.height = DimenUtils.dp(44) + DimenUtils.statusBarHeight(requireActivity())
                    binding.appBar.setBackgroundResource(R.color.home_app_bar_plain)
                } else {
                    binding.appBar.layoutParams.height = DimenUtils.dp(if (hasDiamondAndPairing) 166 else 146) + statusHeight
                    binding.toolbarLayout.layoutParams.height = DimenUtils.dp(if (hasDiamondAndPairing) 122 else 102)
                    if (binding.banner.layoutParams is ViewGroup.MarginLayoutParams)
                        (binding.banner.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimenUtils.dp(if (hasDiamondAndPairing) 106 else 86)
                    binding.appBar.setBackgroundResource(R.drawable.home_app_bar_bg)
                }
                viewModel.bindDiamond(binding)
                viewModel.bindEditTips(binding)
            }
        }

        viewModel.cityInfo.observeState(this) { onSuccess { } }

        // This check runs once, at listener setup, and the match observers are registered only for
        // male users.
        if (UserManager.getInstance().isMale()) {
            viewModel.matchSwitch.observeState(this) {
                onSuccess {
                    adapter?.updateSelection(it.isMatching)
                }
            }
            // Only cancel events on this bus key clear the selection; any other event is ignored.
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").observe(this) {
                if (it.isCancelMatch) {
                    adapter?.updateSelection(false)
                }
            }
        }
    }

    override fun initData() {
        viewModel.fetchCityInfo()
    }

    /**
     * Home info is refetched on every resume, while city info is fetched once in initData.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchHomeInfo()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HomeCommendBinding.inflate(inflater)

    fun setupTabs() {
        binding.magicIndicator.bindMagicIndicator(
            this,
            binding.viewPager,
            fragments,
            titles,
            textSize = 16f,
            selectedTextSize = 24f
        ) {
            // The callback receives the tab index, where 1 is the second tab. It reads the cached
            // cityInfo, so nothing is shown if city info has not loaded yet.
            if (it == 1) {
                val value = viewModel.cityInfo.value
                value?.data?.also { city ->
                    if (city.isSettingsHometown()) {
                        HometownDialog.showIfNeeded(binding.root.context)
                    }
                }
            }
        }
    }
}
