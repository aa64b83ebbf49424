/*
 * Shows the IM conversations that UserManager reports as having no reply, through a
 * RecentConversationAdapter that reads both the conversations list and viewModel.onlineUsers. The
 * activity edits those two collections in place and then calls notifyDataSetChanged; the shared
 * lock guards the multi-step edits. Online status is requested for rows around the visible range
 * in three cases: when scrolling stops, after onResume, and every 10 seconds through
 * refreshRunnable. Replies come back through userOnlineLiveData and are merged into onlineUsers. A
 * per-row popup pins a row, which removes it from the list, or deletes it after a confirm dialog,
 * and a title-bar button marks every unread conversation as read.
 */
package com.nordeza.tata.home.ui.home.view

import app.adapter.RecentConversationAdapter
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.Remark
import com.nordeza.tata.common.net.entity.UserOnlineListResponse
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import databinding.MsgNoReplyBinding
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.BasePopup
import res.R
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as ScrollListener
import app.user.ChatNotifier
import app.user.UserManager
import app.viewscope.ViewClickUtil
import app.home.vm.RecentContactViewModel

@Route(path = "/contact/reply")
class MsgNoReplyActivity : BaseActivity<MsgNoReplyBinding>() {
    /**
     * Stays null until initView builds it; every use goes through ?., so a notify before initView
     * does nothing.
     */
    var adapter: RecentConversationAdapter? = null

    /**
     * checkUnread only ever sets this to true, so it stays true until the read-all tap or
     * setUnread(false) clears it.
     */
    var unreadPending: Boolean = false

    /**
     * Kept as a field so refreshVisibleOnlineStatus can read the first and last visible positions.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(this)

    /**
     * Held for the compound edits of conversations and onlineUsers made from LiveData, the IM
     * delete callback and the refresh loop.
     */
    val lock = Any()
    val conversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(ArrayList<ImRecentConversation>())

    private val viewModel by viewModels<RecentContactViewModel>()

    override fun createBinding(): MsgNoReplyBinding {
        return MsgNoReplyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // This is only the first fill; onResume clears the list and reloads it each time the
        // screen returns.
        conversations.addAll(UserManager.getInstance().noReplyConversations())
        // Both pull gestures are off, so the list changes only through the reloads and edits in
        // this activity.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = this.layoutManager
        // The first lambda opens a chat for a row and the second shows the pin/delete popup
        // anchored to the row view.
        adapter = RecentConversationAdapter(
            binding.recyclerView.context,
            this.conversations,
            viewModel.onlineUsers,
            {
                this.openChat(
                    it
                )
            }) { conversation: ImRecentConversation, view: View ->
            this.showItemMenu(
                conversation,
                view
            )
        }
        binding.recyclerView.adapter = this.adapter
    }


    override fun initListener() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The observers are tied to this activity's lifecycle, so events stop reaching it once it
        // is destroyed.
        LiveEventBus.get<Remark>("USER_SET_REMARK")
            .observe(this) { event -> onRemarkUpdated(this, event as Remark) }
        viewModel.userOnlineLiveData
            .observe(this) { event -> onOnlineListChanged(this, event) }
        binding.titleBar.setRightTvClick {
            runCatching {
                // Does nothing unless something is unread. It zeroes each unread count locally,
                // asks the view model to mark that peer's C2C messages read, then greys out the
                // button.
                if (this.unreadPending) {
                    this.unreadPending = false
                    for (conversation in this.conversations) {
                        if (conversation.unreadCount > 0) {
                            conversation.unreadCount = 0
                            viewModel.markC2CMessageAsRead(conversation.userId)
                        }
                    }
                    updateReadAllButton(false)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : ScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so status is refreshed only once
                // scrolling has stopped.
                if (i == 0) {
                    refreshVisibleOnlineStatus()
                }
            }
        })
    }

    private fun onRemarkUpdated(activity: MsgNoReplyActivity, remark: Remark?) {
        run {
            synchronized(activity.lock) {
                // remark must be non-null. Only a user already present in onlineUsers gets the new
                // remark, but the list is refreshed either way.
                val bean = activity.viewModel.onlineUsers[remark!!.targetUid]
                if (bean != null) {
                    bean.remark = remark.remark
                }
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }


    // 每10秒刷新一次可见会话的在线状态
    private val refreshRunnable = object : Runnable {
        // Removing any pending copy before posting keeps at most one run queued. Because run()
        // calls refreshVisibleOnlineStatus, which calls this again, the refresh repeats every
        // 10000 ms.
        fun scheduleRefresh() {
            binding.root.removeCallbacks(this)
            binding.root.postDelayed(this, 10000)
        }

        override fun run() {
            refreshVisibleOnlineStatus()
        }
    }

    override fun onDestroy() {
        // Clears every pending message on the root view's handler, the refresh loop included. The
        // handler can be null once the view is detached.
        binding.root.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Stops the 10-second loop while the screen is hidden; onResume starts it again.
        binding.root.removeCallbacks(refreshRunnable)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // 重新加载最新数据
        conversations.clear()
        conversations.addAll(UserManager.getInstance().noReplyConversations())
        // Runs after the reload so the read-all button matches the fresh unread counts.
        checkUnread()
        adapter?.notifyDataSetChanged()
        updateEmptyView()
        // Posted so that layout has finished before the visible positions are read.
        binding.recyclerView.post { refreshVisibleOnlineStatus() }
    }

    fun hasUnread(): Boolean {
        return unreadPending
    }

    /**
     * Changes only the flag; the button keeps its state until updateReadAllButton runs.
     */
    fun setUnread(unread: Boolean) {
        this.unreadPending = unread
    }

    private fun onOnlineListChanged(
        activity: MsgNoReplyActivity,
        userOnlineListResp: UserOnlineListResponse
    ) {
        // A null or empty reply changes nothing.
        if (!userOnlineListResp.list.isNullOrEmpty()) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                runCatching {
                    synchronized(activity.lock) {
                        userOnlineListResp.list?.forEach {
                            // Entries are keyed by userId, so a newer status replaces the older
                            // one.
                            activity.viewModel.onlineUsers[it.userId] = it
                        }
                        // Dispatchers.Main queues this launch, so the notify runs after the lock
                        // is released.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            activity.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    fun updateEmptyView() {
        if (conversations.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkUnread() {
        runCatching {
            // Any row with unreadCount above 0 sets the flag; none leaves it as it was.
            for (conversation in this.conversations) {
                if (conversation.unreadCount > 0) {
                    this.unreadPending = true
                }
            }
            updateReadAllButton(
                this.unreadPending
            )
        }
    }

    /**
     * When false, the whole title bar is disabled along with the label and colour change.
     */
    fun updateReadAllButton(hasUnread: Boolean) {
        if (hasUnread) {
            this.binding.titleBar.rightText = "一键已读"
            this.binding.titleBar.setRightTextColor(R.color.read_all_enabled)
            this.binding.titleBar.isEnabled = true
            return
        }
        this.binding.titleBar.rightText = "全部已读"
        this.binding.titleBar.setRightTextColor(R.color.read_all_disabled)
        this.binding.titleBar.isEnabled = false
    }

    private fun onPinMenuDelete(
        popup: BasePopup,
        activity: MsgNoReplyActivity,
        conversation: ImRecentConversation,
        view: View
    ) {
        // The popup is dismissed before the confirm dialog opens.
        popup.dismiss()
        activity.showDeleteDialog(
            conversation
        )
    }

    private fun onPinMenuClick(
        conversation: ImRecentConversation,
        activity: MsgNoReplyActivity,
        popup: BasePopup,
        view: View
    ) {
        val allConversations =
            ArrayList<ImRecentConversation>()
        // The pin limit is counted over all recent conversations from UserManager, not only the
        // rows shown here.
        allConversations.addAll(UserManager.getInstance().getRecentConversations())
        val pinnedList =
            ArrayList<ImRecentConversation>()
        for (item in allConversations) {
            if (item.isPinned) {
                pinnedList.add(item)
            }
        }
        // Example: with 10 pinned, pinning an unpinned row shows the toast and changes nothing,
        // while unpinning a pinned row still goes through.
        if (pinnedList.size >= 10 && !conversation.isPinned) {
            AppToast.show("最多支持10个置顶")
        } else {
            // The flag is flipped before the server answers. Only a successful pin removes the row
            // from this list; an unpin leaves it in place.
            conversation.isPinned = !conversation.isPinned
            activity.viewModel.pinConversation(
                conversation.conversationID,
                conversation.isPinned
            ) { success ->
                if (success && conversation.isPinned) {
                    activity.conversations.remove(
                        conversation
                    )
                    // When the list becomes empty, updateEmptyView hides the RecyclerView instead
                    // of refreshing it.
                    if (activity.conversations.isNotEmpty()) {
                        activity.adapter?.notifyDataSetChanged()
                    }
                    activity.updateEmptyView()
                }
            }
            popup.dismiss()
        }
    }

    fun showItemMenu(conversation: ImRecentConversation, view: View) {
        val popup =
            BasePopup.create().setContentView(this, R.layout.popup_conversation_menu)
                .setFocusable(true).apply()
        val pinView: TextView = popup.getContentView().findViewById(R.id.tv_pin)
        // The menu label follows the row's current pin state.
        pinView.text = if (conversation.isPinned) "取消置顶" else "置顶"
        ViewClickUtil.click(
            popup.getContentView().findViewById(R.id.tv_delete)
        ) { clickedView -> onPinMenuDelete(popup, this, conversation, clickedView) }
        ViewClickUtil.click(
            pinView
        ) { clickedView -> onPinMenuClick(conversation, this, popup, clickedView) }
        popup.showAtAnchorView(view, 3, 0)
    }


    /**
     * The first scan checks the visible rows for those where hasGetOnlineStatus is true. Only if
     * there is at least one is the wider window below scanned and fetched. Exceptions are caught
     * and printed.
     */
    fun refreshVisibleOnlineStatus() {
        refreshRunnable.scheduleRefresh()
        synchronized(this.lock) {
            runCatching {
                val dataStr = ArrayList<String>()
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                var findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // A last position of 0 is replaced by the list size, so the scan runs from the
                // first visible row to the end of the list.
                if (findLastVisibleItemPosition == 0) {
                    findLastVisibleItemPosition = conversations.size
                }
                for (conversation in conversations.subList(
                    firstVisibleItemPosition,
                    findLastVisibleItemPosition
                )) {
                    if (conversation.hasGetOnlineStatus(viewModel.onlineUsers)) {
                        dataStr.add(conversation.userId)
                    }
                }
                if (dataStr.isNotEmpty()) {
                    dataStr.clear()
                    // The window reaches back by one visible span and forward by the distance from
                    // its start. Example: first=10, last=14 and size 40 give start 10-4=6 and end
                    // 14+(14-6)=22, so rows 6 to 21 are scanned.
                    val max = maxOf(
                        0,
                        firstVisibleItemPosition - (findLastVisibleItemPosition - firstVisibleItemPosition)
                    )
                    val min = minOf(
                        conversations.size,
                        findLastVisibleItemPosition + (findLastVisibleItemPosition - max)
                    )
                    for (conversation in conversations.subList(max, min)) {
                        if (conversation.hasGetOnlineStatus(viewModel.onlineUsers)) {
                            dataStr.add(conversation.userId)
                        }
                    }
                    // The answer comes back through userOnlineLiveData into onOnlineListChanged.
                    viewModel.fetchUserOnlineStatus(
                        dataStr
                    )
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }


    fun openChat(conversation: ImRecentConversation) {
        // The single userId "1001" goes to notifySystemMessage; every other id opens a
        // peer-to-peer chat.
        if (conversation.userId == "1001") {
            ChatNotifier.notifySystemMessage(
                conversation.userId,
                conversation.faceUrl,
                conversation.showName
            )
        } else {
            ChatNotifier.openP2pChat(conversation.userId, conversation.faceUrl, conversation.showName)
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun showDeleteDialog(conversation: ImRecentConversation) {
        // The tip is formatted with the row's showName, and the dialog title is empty.
        val message = getString(R.string.delete_conversation_tip, conversation.showName)
        BaseDialog.show(
            this,
            "",
            message,
            getString(R.string.cancel),
            getString(R.string.delete),
            onConfirm = { deleteConversation2(conversation) }
        )
    }

    fun deleteConversation2(conversation: ImRecentConversation) {
        V2TIMManager.getConversationManager().deleteConversation(
            conversation.conversationID, object : V2TIMCallback {
                // On an error nothing happens and the row stays in the list.
                override fun onError(i: Int, str: String?) {}

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    runCatching {
                        synchronized(lock) {
                            // The row is removed under the lock, then NO_REPLY_DELETE_DATA is
                            // posted with the removed conversation to other LiveEventBus
                            // observers.
                            conversations.remove(conversation)
                            LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA")
                                .post(conversation)
                            if (conversations.isNotEmpty()) {
                                adapter?.notifyDataSetChanged()
                            }
                            updateEmptyView()
                        }
                    }.exceptionOrNull()?.printStackTrace()
                }
            }
        )
    }
}
