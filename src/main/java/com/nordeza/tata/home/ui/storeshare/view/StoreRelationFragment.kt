/*
 * Shows a paged, pull-to-refresh list of users of one relation kind, and lets the user pick one as
 * the recipient of the activity's send info. Refresh and load-more gestures call requestData,
 * which turns the fragment's type into a relation code for the view model's fetch. The pages
 * observer merges each result into the friends list, which the adapter shares by reference, then
 * ends the refresh and load-more states. Tapping a user fills the send info, opens the send
 * dialog, and on success posts an event and closes the activity.
 */
package com.nordeza.tata.home.ui.storeshare.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.adapter2.FollowFansAdapter
import databinding.FragmentStoreRelationBinding
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.dialog.StoreSendDialog
import com.nordeza.tata.common.net.entity.FriendsFollowFansBean
import com.nordeza.tata.common.net.entity.StoreSendBean
import com.nordeza.tata.common.view.SafeLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import viewmodel.RelationViewModel

class StoreRelationFragment : BaseFragment<FragmentStoreRelationBinding>() {

    private val viewModel by viewModels<RelationViewModel>()

    /**
     * Kept so the observer can call notifyDataSetChanged; it is null until initView creates it.
     */
    private var adapter: FollowFansAdapter? = null
    /**
     * The same instance is handed to the adapter, so it is only changed in place.
     */
    private val friends: MutableList<FriendsFollowFansBean> = mutableListOf()

    /**
     * Without arguments this falls back to 0, which requests relation code 3.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_TYPE) ?: 0
    }

    /**
     * Null when the activity intent has no such extra; the tap handler then skips the field
     * updates.
     */
    private val sendInfo by lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreRelationBinding {
        return FragmentStoreRelationBinding.inflate(layoutInflater)
    }

    override fun initData() {
        requestData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            requestData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            requestData(false)
        }
        viewModel.pages.observeState(this) {
            onSuccess {
                // A refresh replaces the list; a load-more page is appended to it.
                if(viewModel.isRefresh()) {
                    friends.clear()
                }
                friends.addAll(it.list)
                adapter?.notifyDataSetChanged()
                updateEmptyView()
            }
            onComplete {
                // Runs after either outcome, so both spinners stop.
                if(viewModel.isNoMoreData()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            // On a failure or error the list is kept and only the empty view is rechecked.
            onFailed {_,_->
                updateEmptyView()
            }
            onError {
                updateEmptyView()
            }
        }
    }

    override fun initView() {
        // Load-more runs only on an explicit pull-up.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)

        binding.rvContact.apply {
            layoutManager = SafeLinearLayoutManager(context)
            adapter = FollowFansAdapter(context, friends) {
                // Writes the tapped user into the shared bean, so the dialog receives the chosen
                // recipient.
                sendInfo?.toUserId = it.uid
                sendInfo?.toUserName = it.nickname

                sendInfo?.toUserAvatar = it.avatar
                StoreSendDialog.show(context, sendInfo) {
                    // Other observers are told first, then the host activity closes.
                    LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                    activity?.finish()
                }
            }.apply {
                this@StoreRelationFragment.adapter = this
            }
        }
    }

    private fun updateEmptyView(){
        if(friends.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        }else{
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }

    // Maps the fragment's type argument to the relation type passed to the request
    private fun requestData(isRefresh: Boolean) {
        // Type 0 maps to code 3, 1 to 1 and 2 to 2; any other type sends no request.
        when (type) {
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

    companion object {
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int): StoreRelationFragment {
            return StoreRelationFragment().apply {
                // The type is kept in the arguments bundle, so it survives fragment recreation.
                arguments = bundleOf(KEY_TYPE to type)
            }
        }
    }
}
