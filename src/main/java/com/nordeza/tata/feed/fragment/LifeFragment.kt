/*
 * Loads the channel table and rebuilds the pager from it. On success, titles and page builders are
 * cleared and refilled, then the indicator and pager adapter bound to them are told to redraw.
 */
package com.nordeza.tata.feed.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.PagerBinding
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.extension.bindViewPager
import viewmodel.FeedRepository

/** The home page's feed tab: one LifeListFragment a channel of /feed/table. */
class LifeFragment : BaseFragment<PagerBinding>() {

    private val viewModel: FeedRepository by viewModels()
    /**
     * These are builders, not fragments. bindViewPager gets these same list objects, so they are
     * refilled in place rather than replaced.
     */
    private val pages: MutableList<() -> LifeListFragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PagerBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.indicator.bindViewPager(this, binding.pager, pages, titles)
    }

    override fun initListener() {
        viewModel.table.observeState(this) {
            onSuccess {
                titles.clear()
                pages.clear()
                it.table.forEach { tab ->
                    titles.add(tab.title)
                    // Each builder captures its own tab, which is passed to the page as the table
                    // argument.
                    pages.add { LifeListFragment().apply { arguments = bundleOf("table" to tab) } }
                }
                binding.indicator.navigator?.notifyDataSetChanged()
                binding.pager.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        viewModel.loadTable()
    }

    /** Coming back to the tab refreshes the channel shown. */
    override fun onShow() {
        // Only a resumed child is refreshed; if none is resumed, nothing loads.
        childFragmentManager.fragments.filterIsInstance<LifeListFragment>().firstOrNull { it.isResumed }?.refreshIfStale()
    }
}
