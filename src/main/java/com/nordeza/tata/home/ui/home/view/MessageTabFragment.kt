/*
 * Keeps three lists on one screen and shows one at a time. showPage switches between them, colours
 * the tabs, and reloads close friends or call records from the first page each time their tab is
 * picked. Every list has its own MutableList, which its adapter holds and its observer clears and
 * refills before notifyDataSetChanged. The conversations page puts message tasks above
 * conversations in one ConcatAdapter. For the two paged lists, a loading flag set before each
 * request and cleared in onComplete keeps scrolling from asking for another page while one is on
 * its way. The view model's refreshing flag decides whether a page replaces or extends the list.
 */
package com.nordeza.tata.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.adapter.CallRecordsAdapter
import app.adapter.ImCloseFriendAdapter
import app.adapter.MessageTaskListAdapter
import app.adapter.RecentConversationAdapter
import app.binding.MessageTabBinding
import app.config.R
import app.home.vm.CallRecordsViewModel
import app.home.vm.CloseFriendViewModel
import app.home.vm.RecentContactViewModel
import app.user.ChatNotifier
import app.viewscope.click
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.CallRecordsResponse
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import com.nordeza.tata.common.view.SafeLinearLayoutManager
import kotlinx.coroutines.launch
import listener.LoadMoreScrollListener
import popup.BasePopup
import router.RouteNavigator

/**
 * 消息页：会话、亲密好友、通话记录三页。会话页用 HomeActivity 的 RecentContactViewModel（从首页启动起就在收会话）；
 * 亲密好友、通话记录每次打开时从第一页加载，滚到底加载下一页。
 */
class MessageTabFragment : BaseFragment<MessageTabBinding>() {

    companion object {
        /**
         * The page numbers are also the tab order: index 0, 1 and 2 of the tab lists in
         * initListener and showPage.
         */
        const val PAGE_CONVERSATIONS = 0
        const val PAGE_CLOSE_FRIENDS = 1
        const val PAGE_CALL_RECORDS = 2

        @JvmStatic
        fun newInstance() = MessageTabFragment()
    }

    /**
     * Scoped to the activity, so its conversations and online users outlive this fragment's view.
     */
    private val recentViewModel: RecentContactViewModel by activityViewModels()
    private val closeFriendViewModel: CloseFriendViewModel by viewModels()
    private val callRecordsViewModel: CallRecordsViewModel by viewModels()

    /**
     * A copy of the model's active conversations, refilled each time activeLiveData posts.
     */
    private val conversations = mutableListOf<ImRecentConversation>()
    private val tasks = mutableListOf<MessageTaskResponse>()
    private val closeFriends = mutableListOf<ImCloseFriendResponse>()
    private val callRecords = mutableListOf<CallRecordsResponse>()
    /**
     * Remembered so that a page asked for before the view exists is applied by initView.
     */
    private var page = PAGE_CONVERSATIONS
    /** A page of the list is on its way: the end of the list asks for no other. */
    private var closeFriendsLoading = false
    private var callRecordsLoading = false

    private val taskAdapter by lazy { MessageTaskListAdapter(requireContext(), tasks) }
    private val conversationAdapter by lazy {
        // The adapter reads the model's onlineUsers map directly; the online observer writes into
        // that map and redraws.
        RecentConversationAdapter(requireContext(), conversations, recentViewModel.onlineUsers, ::openChat, ::showItemMenu)
    }

    private val closeFriendAdapter by lazy {
        // The second callback flips the friend's top state: isTop 1 asks for false, and any other
        // value asks for true.
        ImCloseFriendAdapter(requireContext(), closeFriends, { ChatNotifier.openP2pChat(it.uid, it.avatar, it.nickname) }) { friend, _ ->
            closeFriendViewModel.setCloseFriendTop(friend.uid, friend.isTop != 1)
        }
    }
    private val callRecordsAdapter by lazy {
        CallRecordsAdapter(requireContext(), callRecords, {
            // Call record fields may be null, so empty strings are passed instead.
            ChatNotifier.openP2pChat(it.uid.orEmpty(), it.avatar.orEmpty(), it.nickname.orEmpty())
        }, ::call)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageTabBinding =
        MessageTabBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.conversationList.layoutManager = SafeLinearLayoutManager(requireContext())
        // Tasks come first, then conversations.
        binding.conversationList.adapter = ConcatAdapter(taskAdapter, conversationAdapter)
        binding.closeFriendList.layoutManager = SafeLinearLayoutManager(requireContext())
        binding.closeFriendList.adapter = closeFriendAdapter
        binding.callRecordList.layoutManager = SafeLinearLayoutManager(requireContext())
        binding.callRecordList.adapter = callRecordsAdapter
        // Applies the remembered page; on the close friends or call records page this also starts
        // its first load.
        showPage(page)
    }

    override fun initData() {
        // Only tasks are fetched here; conversations arrive through activeLiveData.
        recentViewModel.fetchMessageTasks()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // The index of each tab is its page number.
        listOf(binding.tabConversations, binding.tabCloseFriends, binding.tabCallRecords).forEachIndexed { index, tab ->
            tab.click { showPage(index) }
        }
        binding.noReplyEntry.click { RouteNavigator.navigate("/contact/reply") }
        // The posted list is the changed batch; the page shows the model's whole active list.
        recentViewModel.activeLiveData.observe(viewLifecycleOwner) {
            conversations.clear()
            conversations.addAll(recentViewModel.activeConversations)
            conversationAdapter.notifyDataSetChanged()
        }
        recentViewModel.userOnlineLiveData.observe(viewLifecycleOwner) { response ->
            response.list?.forEach { recentViewModel.onlineUsers[it.userId] = it }
            conversationAdapter.notifyDataSetChanged()
        }
        // isFirstPage after a page: no cursor, nothing follows.
        binding.closeFriendList.addOnScrollListener(LoadMoreScrollListener {
            if (!closeFriendsLoading && !closeFriendViewModel.isFirstPage) loadCloseFriends(false)
        })
        binding.callRecordList.addOnScrollListener(LoadMoreScrollListener {
            if (!callRecordsLoading && !callRecordsViewModel.isFirstPage) loadCallRecords(false)
        })
        closeFriendViewModel.closeFriends.observeState(viewLifecycleOwner) {
            onSuccess { page ->
                if (closeFriendViewModel.refreshing) closeFriends.clear()
                // When the view model is refreshing, the list was cleared first, so a first page
                // replaces it and later pages are appended.
                closeFriends.addAll(page.list)
                closeFriendAdapter.notifyDataSetChanged()
            }
            // Clearing the flag here lets the end of the list ask for the next page.
            onComplete { closeFriendsLoading = false }
        }
        closeFriendViewModel.topResult.observeState(viewLifecycleOwner) {
            // After a pin change, the list is reloaded from the first page rather than reordered
            // here.
            onSuccess { loadCloseFriends(true) }
        }
        callRecordsViewModel.records.observeState(viewLifecycleOwner) {
            onSuccess { page ->
                if (callRecordsViewModel.refreshing) callRecords.clear()
                callRecords.addAll(page.list)
                callRecordsAdapter.notifyDataSetChanged()
            }
            onComplete { callRecordsLoading = false }
        }
        recentViewModel.messageTaskLiveData.observe(viewLifecycleOwner) {
            tasks.clear()
            // A null task list clears the tasks.
            tasks.addAll(it.orEmpty())
            taskAdapter.notifyDataSetChanged()
        }
    }

    /** Shows one of the three pages; before the view exists, the page to show once it does. */
    fun showPage(index: Int) {
        page = index
        if (view == null) return
        binding.pageConversations.visibility = if (index == PAGE_CONVERSATIONS) View.VISIBLE else View.GONE
        binding.closeFriendList.visibility = if (index == PAGE_CLOSE_FRIENDS) View.VISIBLE else View.GONE
        binding.callRecordList.visibility = if (index == PAGE_CALL_RECORDS) View.VISIBLE else View.GONE
        listOf(binding.tabConversations, binding.tabCloseFriends, binding.tabCallRecords).forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(requireContext(), if (i == index) R.color.home_tab_selected else R.color.home_tab_normal))
        }
        // Every visit to these pages reloads them from the first page.
        if (index == PAGE_CLOSE_FRIENDS) loadCloseFriends(true)
        if (index == PAGE_CALL_RECORDS) loadCallRecords(true)
    }

    private fun loadCloseFriends(first: Boolean) {
        // Set before the request so that a scroll during it cannot start a second one.
        closeFriendsLoading = true
        closeFriendViewModel.refresh(first)
    }

    private fun loadCallRecords(first: Boolean) {
        callRecordsLoading = true
        callRecordsViewModel.refresh(first)
    }

    /** A call of the record's type (1 voice, 2 video) to its peer. */
    private fun call(record: CallRecordsResponse) {
        val bean = AudioVideoCallBean(1, userId = record.uid, faceUrl = record.avatar, nickname = record.nickname)
        // Any type other than 2 starts a voice call.
        if (record.type == 2) ChatNotifier.openVideoCall(bean) else ChatNotifier.openAudioCall(bean)
    }

    /** 1001 is the system notices' account: its page, not a chat. */
    private fun openChat(conversation: ImRecentConversation) {
        if (conversation.userId == "1001") {
            ChatNotifier.notifySystemMessage(conversation.userId, conversation.faceUrl, conversation.showName)
        } else {
            ChatNotifier.openP2pChat(conversation.userId, conversation.faceUrl, conversation.showName)
        }
    }

    /** The long-press menu: pin (or unpin) and delete. */
    @SuppressLint("NotifyDataSetChanged")
    private fun showItemMenu(conversation: ImRecentConversation, anchor: View) {
        val popup = BasePopup.create().setContentView(requireContext(), R.layout.popup_conversation_menu)
            .setFocusable(true).apply()
        val pinView = popup.getContentView().findViewById<TextView>(R.id.tv_pin)
        // The label names the action the tap takes.
        pinView.text = if (conversation.isPinned) "取消置顶" else "置顶"
        pinView.click {
            popup.dismiss()
            recentViewModel.pinConversation(conversation.conversationID, !conversation.isPinned)
        }
        popup.getContentView().findViewById<View>(R.id.tv_delete).click {
            popup.dismiss()
            // Local removal waits for deleteConversation to return. Removing the conversation from
            // the model's list too keeps the next activeLiveData refill from bringing it back.
            lifecycleScope.launch {
                recentViewModel.deleteConversation(conversation.conversationID)
                recentViewModel.activeConversations.remove(conversation)
                conversations.remove(conversation)
                conversationAdapter.notifyDataSetChanged()
            }
        }
        popup.showAtAnchorView(anchor, 3, 0)
    }
}
