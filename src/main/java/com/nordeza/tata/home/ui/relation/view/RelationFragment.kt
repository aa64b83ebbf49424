/*
 * Shows one of three relation lists, picked by the type argument and backed by the friends list in
 * RelationViewModel. initView builds the list adapter and an empty page, initListener wires
 * reload, paging and observers, and loadData turns the type into a fetch code. Follow changes
 * arrive from the event bus and either redraw a recommended-user row or edit, drop or reload
 * friends rows. For type 1 an empty list gives way to a refreshable page of recommended users.
 */
package com.nordeza.tata.home.ui.relation.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentRelationBinding
import app.binding.IncludeTipsBinding
import app.binding.RefreshListBinding
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.net.entity.FollowStatusChangeBean
import com.nordeza.tata.common.view.SafeLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import friends.list.FriendsFollowAdapter
import app.ui.adapter.RecommendUserAdapter
import res.R
import router.RouteNavigator
import viewmodel.RelationViewModel

class RelationFragment : BaseFragment<FragmentRelationBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RelationFragment = RelationFragment().apply {
            // The type lives in the arguments bundle so it survives fragment recreation; only 0, 1
            // and 2 have behavior in the when blocks below.
            arguments = bundleOf("type" to type)
        }
    }

    private val viewModel: RelationViewModel by viewModels()

    /**
     * Read once on first use; a missing bundle or key yields 0, so a fragment built without
     * newInstance behaves as type 0.
     */
    private val typeValue: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("type") ?: 0 }

    private fun getType(): Int = typeValue

    private var adapter: FriendsFollowAdapter? = null
    private var refreshBinding: RefreshListBinding? = null
    private var tipsBinding: IncludeTipsBinding? = null
    private var recommendAdapter: RecommendUserAdapter? = null
    /**
     * Set only in the onFollow callback and read by resetFollowed; empty until the first follow
     * tap.
     */
    private var uid: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRelationBinding {
        return FragmentRelationBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFollowStatus(bean: FollowStatusChangeBean) {
        // Types 0 and 1 drop or reload rows, while type 2 keeps every row and only updates the
        // flag, e.g. an event with isFollowed 1 for uid u marks the first friend with uid u as
        // followed; other types ignore the event.
        when (getType()) {
            0 -> {
                handleFollowChange(bean)
            }

            1 -> {
                handleFollowChange(bean)
            }

            2 -> {
                viewModel.friends.firstOrNull { it.uid == bean.uid }?.isFollowed = bean.isFollowed
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun resetFollowed() {
        // Runs whenever loadingState emits false and sets isFollowed to 0 on every friend matching
        // the last tapped uid; before any tap it does nothing.
        if (uid.isNotEmpty()) {
            viewModel.friends.forEach {
                if (it.uid == uid) {
                    it.isFollowed = 0
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleFollowChange(bean: FollowStatusChangeBean) {
        // An isFollowed of 0 removes matching rows locally, and if that empties the list initData
        // fetches the first page again; any other value reloads the first page instead of editing
        // rows.
        if (bean.isFollowed == 0) {
            if (viewModel.friends.isNotEmpty()) {
                viewModel.friends.removeAll { it.uid == bean.uid }
                adapter?.notifyDataSetChanged()
                if (viewModel.friends.isEmpty()) {
                    initData()
                }
            }
        } else {
            loadData(true)
        }
    }

    fun updateTips() {
        tipsBinding?.apply {
            when (getType()) {
                0 -> {
                    tvTitle.text = getString(R.string.follow_msg_tips)
                    tvDesc.text = getString(R.string.intro_follow_tips)
                }

                1 -> {
                    tvTitle.text = getString(R.string.fans_msg_tips)
                    tvDesc.text = getString(R.string.friends_follow_tips)
                }

                2 -> {
                    tvTitle.text = getString(R.string.look_other_profile_tip)
                    tvDesc.text = getString(R.string.intro_friends_tips)
                }
            }
        }
    }

    override fun initData() {
        loadData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.onReload = { loadData(true) }
        binding.refreshLayout.onLoadMore = { loadData(false) }
        // After each page result the adapter is redrawn; for type 1 the inner refresh layout is
        // visible only while friends has rows, and type 0 shows the tips text.
        binding.refreshLayout.observeState(this, viewModel.pages, viewModel.friends) {
            adapter?.notifyDataSetChanged()
            if (getType() == 1) {
                binding.refreshLayout.d.refreshLayout.visibility =
                    if (viewModel.friends.isNotEmpty()) View.VISIBLE else View.GONE
            }
            if (getType() == 0) {
                binding.tvTips.visibility = View.VISIBLE
            }
        }
        viewModel.loadingState.observe(this) { if (!it) resetFollowed() }
        viewModel.recommendResult.observeState(this) {
            onSuccess {
                // Created on the first successful result over viewModel.recommendUsers and
                // attached to the refresh page list, which exists only for type 1; later results
                // only redraw it. Its being non-null also tells onFollowStatusChanged that
                // recommendations may be on screen.
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendUserAdapter(viewModel.recommendUsers)
                    refreshBinding?.apply {
                        list.adapter = recommendAdapter
                        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                if (viewModel.recommendUsers.isNotEmpty()) {
                    binding.refreshLayout.d.refreshLayout.visibility = View.GONE
                }
            }
            // Stops the pull indicator started by the empty page's refresh listener.
            onComplete { refreshBinding?.refreshLayout?.finishRefresh() }
        }
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
            .observe(this) { onFollowStatusChanged(it) }
    }

    private fun onFollowStatusChanged(bean: FollowStatusChangeBean) {
        // While friends is empty the event only redraws the recommended row whose userId matches,
        // using a payload so the adapter can update just that item; a uid not among the
        // recommendations is ignored. Otherwise the friends list logic takes over.
        if (recommendAdapter != null && viewModel.friends.isEmpty()) {
            viewModel.recommendUsers.indexOfFirst { user ->
                user.userId == bean.uid
            }.let {
                if (it != -1) {
                    recommendAdapter?.notifyItemChanged(it, 1) // 传递一个标志，例如1
                }
            }
        } else {
            updateFollowStatus(bean)
        }
    }

    override fun initView() {
        binding.refreshLayout.RV.let { recycler ->
            recycler.layoutManager = SafeLinearLayoutManager(recycler.context)
            // The adapter receives viewModel.friends, the same list that handleFollowChange and
            // resetFollowed edit before notifying it.
            adapter = FriendsFollowAdapter(
                context = recycler.context,
                type = getType(),
                data = viewModel.friends,
                onItemClick = { RouteNavigator.navigate("/home/userDetail", it.uid) },
                onFollow = {
                    uid = it.uid
                    viewModel.requestFollow(it.uid, true)
                }
            )
            recycler.adapter = adapter
            // Type 1 gets a refreshable empty page, the other types a tips page
            if (getType() == 1) {
                refreshBinding = RefreshListBinding.bind(binding.refreshLayout.inflateEmptyView(R.layout.layout_page_refresh))
                refreshBinding?.refreshLayout?.setOnRefreshListener { initData() }
            } else {
                tipsBinding = IncludeTipsBinding.bind(binding.refreshLayout.inflateEmptyView(R.layout.layout_selection_tips))
            }
            // For type 1 tipsBinding stays null, so this call changes nothing there.
            updateTips()
        }
    }

    // Each list type requests its own relation type from the view model
    fun loadData(isRefresh: Boolean) {
        // The fetch code differs from the list type only for type 0, which requests 3; any other
        // type fetches nothing.
        when (getType()) {
            0 -> {
                viewModel.fetch(isRefresh, 3)
            }

            1 -> {
                viewModel.fetch(isRefresh, 1)
            }

            2 -> {
                viewModel.fetch(isRefresh, 2)
            }
        }
    }
}
