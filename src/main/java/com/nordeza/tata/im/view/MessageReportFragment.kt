/*
 * Shows one chat's messages in a list so the user can tick messages to report, while the
 * ReportIMManager singleton holds the selection. initView reads the chat uid and binds an adapter
 * to the shared messages list. initData asks the activity-scoped MessageViewModel for config and
 * the first page. initListener wires observers that keep only that uid's new messages, dropping
 * duplicates, and append refreshed pages or prepend history. Item taps and the upload button read
 * the manager's state to decide the button's enabled state and whether the activity may close.
 */
package com.nordeza.tata.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.chat.MessageAdapter
import databinding.FragmentMessageReportBinding
import im.message.MessageViewModel
import app.user.ReportIMManager
import app.viewscope.setClickListener
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView
import com.nordeza.tata.im.widget.CustomLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.listener.ItemCallback

class MessageReportFragment : BaseFragment<FragmentMessageReportBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): MessageReportFragment {
            return MessageReportFragment()
        }
    }

    var adapter: MessageAdapter? = null

    /**
     * Uid from the "INFO_KEY" intent extra. While it is null, config is not loaded and the
     * observers keep only messages whose userId is also null.
     */
    var infoKey: String? = null

    var layoutManager: CustomLinearLayoutManager? = null

    /**
     * Guards messages between the background filtering coroutines and the main-thread inserts.
     */
    private val lock = Any()

    val viewModel by activityViewModels<MessageViewModel>()

    /**
     * The same instance is handed to MessageAdapter, so it must be mutated in place and never
     * reassigned. The adapter sees a change only once it is notified.
     */
    private val messages: MutableList<ImMessageInfo> = mutableListOf()

    /**
     * 全选事件
     * true 选中
     * false 取消
     */
    fun onSelectAllToggled(selected: Boolean) {
        if (selected) {
            // Scrolling and the upload button stay locked, and listeners receive false, until
            // addAllByUid runs its callback.
            setSelectAll(false)
            infoKey?.let { uid ->
                ReportIMManager.instance.addAllByUid(uid) {
                    setSelectAll(true)
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            // Deselecting clears the whole selection in the manager, not each message one by one.
            binding.uploadButton.isEnabled = false
            adapter?.notifyDataSetChanged()
            ReportIMManager.instance.reset()
        }
    }

    /**
     * Locks or unlocks vertical scrolling and the upload button together, and broadcasts the new
     * state on SELECT_ALL_STATUS_EVENT.
     */
    private fun setSelectAll(enable: Boolean) {
        layoutManager?.isVerticalScrollEnabled = enable
        binding.uploadButton.isEnabled = enable
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").post(enable)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageReportBinding {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and does not
        // attach the view to container.
        return FragmentMessageReportBinding.inflate(layoutInflater)
    }

    override fun initData() {
        infoKey?.let { uid ->
            viewModel.loadChatConfig(uid)
        }
        viewModel.loadMessages(infoKey, null, true)
    }

    override fun initListener() {
        binding.uploadButton.setClickListener {
            val manager = ReportIMManager.instance
            // Upload only closes the activity. When the manager is over its limit, it shows a
            // toast with limitCount and stays open.
            if (manager.isOverLimit) {
                AppToast.show("最多${manager.limitCount}条，超出部分无法上传")
            } else {
                activity?.finish()
            }
        }
        adapter?.actionListener = object : ItemCallback {
            override fun onAction(view: View?, position: Int, data: ImMessageInfo?) {
                // The item's checked flag chooses the branch. Adding is asynchronous, so its event
                // (false, delayed 50 ms) and the button update run in addMsg's callback. Removing
                // happens at once and posts true.
                data?.let { item ->
                    if (item.checked) {
                        ReportIMManager.instance.addMsg(item.timMessage) {
                            LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").postDelay(false, 50)
                            binding.uploadButton.isEnabled = !ReportIMManager.instance.isMsgMapEmpty()
                        }
                    } else {
                        val manager = ReportIMManager.instance
                        manager.removeMsg(item.id)
                        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").post(true)
                        binding.uploadButton.isEnabled = !manager.isMsgMapEmpty()
                    }
                }
            }
        }
        binding.messageRecyclerView.setOnLoadMoreListener(object: AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(totalItemCount: Int) {
                // Stops paging once a page came back short. For example, 12 messages against a
                // page size of 20 means nothing older remains.
                if (viewModel.getLastLoadCount() < viewModel.getPageSize()) {
                    return
                }
                if (!viewModel.hasMoreHistory() && viewModel.getHistoryLoadCount() < viewModel.getPageSize()) {
                    return
                }
                // The oldest loaded item, at position 0, anchors the next older page. The anchor
                // is null when the list is empty. The adapter must already exist, or the !!
                // throws.
                val firstOrNull = if (adapter?.itemCount!! > 0) {
                    adapter?.getItem(0)!!
                } else {
                    null
                }
                viewModel.loadMoreMessages(infoKey, firstOrNull)
            }
        })
        viewModel.getRefreshMessages().observe(this) { data: List<ImMessageInfo>? ->
            if (data != null && data.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.Default) {
                    // runCatching means any exception thrown while filtering ends this batch
                    // silently.
                    runCatching {
                        // Both observers take this lock while touching the shared list, so the
                        // dedupe check runs against a stable list; the add happens on the main thread.
                        synchronized(lock) {
                            val list = mutableListOf<ImMessageInfo>()
                            for (info: ImMessageInfo in data) {
                                if (info.userId == infoKey && !list.contains(info) && !messages.contains(info)) {
                                    // New items arrive pre-checked whenever the manager reports
                                    // its limit reached.
                                    info.checked = ReportIMManager.instance.limitReached
                                    list.add(info)
                                }
                            }
                            // The filtered batch goes to the main thread, which appends it,
                            // notifies the adapter and hides its panel.
                            lifecycleScope.launch(Dispatchers.Main) {
                                synchronized(lock) { messages.addAll(list) }
                                adapter?.onDataChange(4, 1)
                                clearAdapter()
                            }
                        }
                    }
                }
            }
        }
        // History holds older messages, so they are inserted at index 0 to keep the list
        // oldest-first. For example, 3 inserted items shift every existing position by 3.
        viewModel.getHistoryMessages().observe(this) { data: List<ImMessageInfo>? ->
            if (data != null && data.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.Default) {
                    runCatching {
                        synchronized(lock) {
                            val list = mutableListOf<ImMessageInfo>()
                            for (info: ImMessageInfo in data) {
                                if (info.userId == infoKey && !list.contains(info) && !messages.contains(info)) {
                                    info.checked = ReportIMManager.instance.limitReached
                                    list.add(info)
                                }
                            }
                            lifecycleScope.launch(Dispatchers.Main) {
                                synchronized(lock) { messages.addAll(0, list) }
                                // The notified range is the size of the filtered list that was
                                // actually inserted.
                                adapter?.onDataChange(0, list.size)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun clearAdapter() {
        // Only hides the adapter's panel; the message data is untouched.
        adapter?.hidePanel()
    }

    override fun initView() {
        infoKey = activity?.intent?.getStringExtra("INFO_KEY")
        setupRecyclerView()
        // 是否可以点击上传
        binding.uploadButton.isEnabled = !ReportIMManager.instance.isMsgMapEmpty()
    }

    fun setupRecyclerView() {
        binding.messageRecyclerView.let { recyclerView ->
            adapter = MessageAdapter(messages)
            layoutManager = CustomLinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

}
