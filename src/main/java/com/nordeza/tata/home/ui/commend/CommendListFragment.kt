/*
 * Hosts one paged list whose kind comes from the fragment arguments, with all loading handed to
 * CommendListViewModel. initData starts the first load. initListener wires reload, load-more,
 * state observation and two app-wide events. Results arrive through observeState, which binds them
 * and stamps lastRefreshTime. That timestamp drives automatic refreshes on resume, on unhide and
 * on becoming visible. A delayed Runnable recomputes item focus after each bind, and it is removed
 * when the view is destroyed.
 */
package com.nordeza.tata.home.ui.commend

import home.commend.adapter.CommendListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.base.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.CommendListBinding
import listener.LoadMoreScrollListener
import strings.R
import app.commend.CommendListViewModel

class CommendListFragment : BaseFragment<CommendListBinding>() {

    companion object {
        const val TYPE_FIRST = 0
        const val TYPE_SECOND = 1

        const val TYPE_KEY = "TYPE_KEY"

        /**
         * Stores type under TYPE_KEY. Without arguments, type falls back to 0, which is
         * TYPE_FIRST.
         */
        @JvmStatic
        fun newInstance(type: Int): CommendListFragment {
            val fragment = CommendListFragment()
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel by viewModels<CommendListViewModel>()

    val type by lazy { arguments?.getInt(TYPE_KEY) ?: 0 }

    var layoutManager = LinearLayoutManager(activity)
    var adapter: CommendListAdapter? = null
    /**
     * Reads the layoutManager field when it runs, so it uses the instance assigned in initView
     * rather than the one created at construction.
     */
    private val focusUpdate = Runnable { adapter?.updateFocusOnScroll(layoutManager) }
    var lastRefreshTime: Long = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommendListBinding {
        return CommendListBinding.inflate(inflater)
    }

    override fun initData() {
        // With no adapter, the first page is requested with id 0. Otherwise the kept adapter is
        // attached to the new RecyclerView. onDestroyView clears adapter, so a recreated view
        // takes the load branch unless adapter is set again first.
        if (adapter == null) {
            viewModel.loadHomeList(this, type, 0)
        } else {
            binding.list.d.recyclerView.adapter = adapter
        }
    }

    override fun initListener() {
        // Update focus when scrolling stops
        binding.list.d.recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.updateFocusOnScroll(layoutManager)
                }
            }
        })

        binding.list.onReload = {
            viewModel.refreshHomeList(this@CommendListFragment, type)
        }
        // When isFirstPage is true, no page is requested and finishLoadMore ends the load-more in
        // progress. Otherwise the next page is requested from lastId.
        binding.list.onLoadMore = {
            if (!viewModel.isFirstPage) {
                viewModel.loadHomeList(this@CommendListFragment, type, viewModel.lastId)
            } else {
                binding.list.d.refreshLayout.finishLoadMore()
            }
        }
        binding.list.d.recyclerView.addOnScrollListener(LoadMoreScrollListener {
            if (!viewModel.isFirstPage) {
                viewModel.loadHomeList(this@CommendListFragment, type, viewModel.lastId)
            }
        })
        binding.list.observeState(this, viewModel.result, viewModel.list) {
            if (it != null) {
                viewModel.bindHomeList(this@CommendListFragment, binding, it)
            }
            // Set even when the result is null, so the refresh timers below count from the last
            // result of any kind.
            lastRefreshTime = System.currentTimeMillis()
            // Update focus after binding data
            binding.root.postDelayed(focusUpdate, 88)
        }

        LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY")
            .observe(this) { isRefresh ->
                if (isRefresh) {
                    // refresh
                    viewModel.refreshHomeList(this, type)
                }
            }

        LiveEventBus.get<String>("USER_HEART")
            .observe(this) { uid ->
                adapter?.markGreeted(uid)
            }
    }

    override fun initView() {
        binding.title.text = getString(R.string.commend_list_tip)
        layoutManager = LinearLayoutManager(activity)
        binding.list.d.recyclerView.layoutManager = layoutManager
        binding.list.d.recyclerView.itemAnimator?.changeDuration = 0
    }

    override fun onFragmentResume() {
        // 15 * 60 * 1000 is 900,000 ms, or 15 minutes. lastRefreshTime starts at 0, so before any
        // result the difference equals the current epoch time and a refresh is triggered.
        val refreshTime = System.currentTimeMillis() - lastRefreshTime
        if (refreshTime > 15 * 60 * 1000) {
            viewModel.refreshHomeList(this, type)
        }
    }

    override fun onDestroyView() {
        // Dropping the pending focus update stops it from running after the view is
        // gone.
        binding.root.removeCallbacks(focusUpdate)
        adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val refreshTime = System.currentTimeMillis() - lastRefreshTime
        // Becoming shown more than 60,000 ms (one minute) after the last result triggers a
        // refresh. isAdded keeps this from running while the fragment is detached.
        if (!hidden && isAdded && refreshTime > 1 * 60 * 1000) {
            viewModel.refreshHomeList(this@CommendListFragment, type)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val refreshTime = System.currentTimeMillis() - lastRefreshTime
        if (isVisibleToUser && isAdded && refreshTime > 1 * 60 * 1000) {
            viewModel.refreshHomeList(this@CommendListFragment, type)
        }
    }
}
