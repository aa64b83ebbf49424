/*
 * Fills a two-column grid from the view model's users list, which the adapter holds and
 * observeState redraws on each state. The type comes from the arguments that newInstance sets. A
 * reload asks for the first page with a null cursor, and load-more passes the view model's lastId.
 */
package com.nordeza.tata.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.HomeEntertainmentAdapter
import app.user.ChatNotifier
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.home.ui.detail.FriendCallDialog
import databinding.CommendListBinding
import viewmodel.EntertainmentViewModel

/** One list of the entertainment tab: the users of its type, two a row; a call goes through FriendCallDialog. */
class EntertainmentListFragment : BaseFragment<CommendListBinding>() {

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        @JvmStatic
        fun newInstance(type: Int) = EntertainmentListFragment().apply { arguments = bundleOf(TYPE_KEY to type) }
    }

    val viewModel by viewModels<EntertainmentViewModel>()
    /**
     * With no arguments the type is 0.
     */
    val type by lazy { arguments?.getInt(TYPE_KEY) ?: 0 }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommendListBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.list.d.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.list.d.recyclerView.adapter = HomeEntertainmentAdapter(viewModel.users) { position ->
            val user = viewModel.users[position]
            // The dialog is handed a lambda that opens a video call to this user; the tap itself
            // starts no call.
            FriendCallDialog.show(requireContext(), user) {
                ChatNotifier.openVideoCall(
                    AudioVideoCallBean(1, userId = user.userId, faceUrl = user.avatar, nickname = user.nickname)
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.list.onReload = { viewModel.loadList(type, null) }
        // Load-more continues after lastId, while reload and initData both start from null.
        binding.list.onLoadMore = { viewModel.loadList(type, viewModel.lastId) }
        binding.list.observeState(this, viewModel.list, viewModel.users) {
            binding.list.d.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        viewModel.loadList(type, null)
    }
}
