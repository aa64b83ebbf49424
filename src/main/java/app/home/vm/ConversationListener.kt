/*
 * Bridges IM SDK conversation events into a RecentContactViewModel. Both changed and new
 * conversation callbacks start a coroutine on the IO dispatcher in the view model's scope. The
 * coroutine merges the list into the view model first and then flushes, so the flush sees the
 * merged data.
 */
package app.home.vm

import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.logInfo

/**
 * 最近联系人消息数据监听
 */
class ConversationListener(private val viewModel: RecentContactViewModel)
    : V2TIMConversationListener() {
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        super.onConversationChanged(conversationList)
        logInfo("IM Status: onConversationChanged")
        // Because the job runs in viewModelScope, it is cancelled once the view model is cleared;
        // unlike onNewConversation, exceptions here are not caught.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            refreshConversationChanged(viewModel,conversationList)
        }
    }

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        super.onNewConversation(conversationList)
        logInfo("IM Status: onNewConversation")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any Throwable from the refresh is swallowed, so a failed merge leaves the list
                // as it was.
                refreshConversationChanged(viewModel, conversationList)
            } catch (e: Throwable) {
            }
        }
    }


    /** 变更的会话并入列表（归档、删除、排序、缓存），再把本地会话和未读总数同步出去 */
    private fun refreshConversationChanged(viewModel: RecentContactViewModel, conversationList: List<V2TIMConversation>?) {
        viewModel.processConversations(conversationList, false)
        viewModel.flushLocalConversations()
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        super.onTotalUnreadMessageCountChanged(totalUnreadCount)
    }
}
