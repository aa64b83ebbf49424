/*
 * Shows a paged, pull-to-refresh list of close friends loaded through a view model, and lets the
 * user pick one as the recipient of a store item taken from the hosting activity's intent. Refresh
 * and load-more gestures call refresh with true or false. Each observed page is merged into the
 * contacts list the adapter was built with, and then the empty view is updated. Tapping a contact
 * fills in the send bean and opens a send dialog; on success it posts an event and closes the
 * activity.
 */
package com.nordeza.tata.home.ui.storeshare.view

import app.adapter2.CloseFriendAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.dialog.StoreSendDialog
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse
import com.nordeza.tata.common.net.entity.StoreSendBean
import com.nordeza.tata.common.view.SafeLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.StoreCloseFriendBinding
import kotlin.jvm.JvmStatic
import app.home.vm.CloseFriendViewModel

class StoreCloseFriendFragment : BaseFragment<StoreCloseFriendBinding>() {
    private val viewModel: CloseFriendViewModel by viewModels()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StoreCloseFriendBinding {
        return StoreCloseFriendBinding.inflate(layoutInflater)
    }

    /**
     * Passed to the adapter in initView and only changed in place here, always followed by
     * notifyDataSetChanged.
     */
    private val contacts = arrayListOf<ImCloseFriendResponse>()
    /**
     * Read lazily on the first contact tap. It is null if there is no activity or no such extra,
     * and then the safe calls below set no recipient fields.
     */
    private val sendBean by lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }
    private var adapter: CloseFriendAdapter? = null

    override fun initData() {
        viewModel.refresh(isRefresh = true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.refresh(false)
        }
        viewModel.closeFriends.observeState(this) {
            onSuccess { page ->
                if (viewModel.refreshing) {
                    contacts.clear()
                }
                contacts.addAll(page.list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
            onComplete {
                // When the view model reports isFirstPage, load-more is closed with no more data;
                // otherwise it just completes. finishRefresh runs in both cases.
                if (viewModel.isFirstPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            // On failure the existing contacts are kept and only the empty view is recomputed.
            onFailed { _, _ ->
                updateEmptyState()
            }
            onError {
                updateEmptyState()
            }
        }
    }

    override fun initView() {
        binding.refreshLayout.setEnableRefresh(true)
        val recyclerView = binding.rvContact
        val context = recyclerView.context
        val layoutManager = SafeLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = CloseFriendAdapter(context, contacts) {
            sendBean?.toUserId = it.uid
            sendBean?.toUserName = it.nickname
            sendBean?.toUserAvatar = it.avatar
            StoreSendDialog.show(context, sendBean) {
                LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                activity?.finish()
            }
        }
        recyclerView.adapter = adapter
    }

    private fun updateEmptyState() {
        // Exactly one of the empty text and the list is visible at a time.
        if (contacts.isEmpty()) {
            binding.tvEmpty.isVisible = true
            binding.rvContact.isVisible = false
        } else {
            binding.tvEmpty.isVisible = false
            binding.rvContact.isVisible = true
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = StoreCloseFriendFragment()
    }
}
