/*
 * Shows a paged list of who-saw-me entries with pull-to-refresh and manual load-more, backed by
 * WhoSeeMeViewModel. Every load reports through whoSeeMeState. On success, the shared list is
 * cleared if the load was a refresh, then appended to, and the adapter is redrawn. Completion
 * closes both spinners. Tapping an entry opens the user detail route only for VIP users or when
 * VIP is not enabled. The become-member button offers the purchase dialog and reloads the first
 * page once the dialog reports success.
 */
package com.nordeza.tata.mine.ui.seeme.view

import mine.whoseeme.WhoSeeMeAdapter
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import binding.HomeCommendBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.common.net.entity.WhoSeeMeBean
import com.nordeza.tata.common.view.SafeLinearLayoutManager
import app.viewscope.setOnSingleClickListener
import router.RouteNavigator
import app.user.UserManager
import viewmodel.WhoSeeMeViewModel

@Route(path = "/see/me")
class WhoSeeMeActivity : BaseActivity<HomeCommendBinding>() {

    /**
     * Stays null until initView runs, so later use goes through a safe call.
     */
    private var adapter: WhoSeeMeAdapter? = null

    // Result of the last VIP purchase dialog; once true the dialog is not offered again
    private var loading = false

    /**
     * The adapter is given this same list instance, so what is added here is what the adapter
     * shows after notifyDataSetChanged.
     */
    private val mWhoSeeMeList: MutableList<WhoSeeMeBean> = ArrayList()

    private val viewModel: WhoSeeMeViewModel by viewModels()

    // The empty view is only shown when asked for, and hidden as soon as there is data
    private fun updateEmptyState(init: Boolean = false) {
        if (mWhoSeeMeList.isNullOrEmpty()) {
            if (init) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
            }
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }

    override fun createBinding(): HomeCommendBinding {
        return HomeCommendBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Load-more fires only on an explicit pull, not automatically at the end of the list.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = SafeLinearLayoutManager(recyclerView.context)
        adapter = WhoSeeMeAdapter(recyclerView.context, mWhoSeeMeList) {
            // For example, a non-VIP user with isVipOpen true gets no navigation, while the same
            // user with isVipOpen false does.
            if (UserManager.instance.isVip() || !UserManager.instance.isVipOpen) {
                RouteNavigator.navigate("/home/userDetail", it.userId)
            }
        }
        recyclerView.adapter = adapter
    }

    override fun initData() {
        // true is passed for every fresh load and false only from load-more; success handling
        // reads viewModel.isRefresh to decide whether to clear the list.
        viewModel.loadWhoSeeMe(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.layoutEmpty.tvRefresh.setOnSingleClickListener {
            viewModel.loadWhoSeeMe(true)
        }
        binding.btnBecomeMember.setOnSingleClickListener {
            if (loading) {
                return@setOnSingleClickListener
            }
            BuyVipDialog.show(this) { isVip ->
                loading = isVip
                if (isVip) {
                    viewModel.loadWhoSeeMe(true)
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadWhoSeeMe(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadWhoSeeMe(false) }
        viewModel.whoSeeMeState.observeState(this) {
            onSuccess {
                // A refresh replaces the list; a load-more appends to it.
                if (viewModel.isRefresh) {
                    mWhoSeeMeList.clear()
                }
                mWhoSeeMeList.addAll(it.list)
                adapter?.notifyDataSetChanged()
                // Stores the server's vip flag on the cached user info, if there is any.
                UserManager.instance.getUserInfo()?.isVip = it.vip
                binding.llBecomeMember.isVisible = !it.vip && UserManager.instance.isVipOpen
                updateEmptyState()
            }
            onComplete {
                // Once the view model reports no more pages, load-more is closed in its
                // no-more-data state.
                if (viewModel.isNoMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                // Refresh is finished on every completion, whether the load was a refresh or a
                // load-more.
                binding.refreshLayout.finishRefresh()
            }
            onFailed { _, _ ->
                updateEmptyState()
            }
            // Only onError passes true, so an empty list then shows the empty view; onFailed
            // leaves its visibility unchanged.
            onError {
                updateEmptyState(true)
            }
        }
    }
}
