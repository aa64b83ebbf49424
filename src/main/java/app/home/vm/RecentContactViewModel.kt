package app.home.vm

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.repository.MsgRepository
import app.im.ImMessageActions
import app.log.ImLogModule
import app.log.ImLogger
import app.res.StringRes
import app.user.ChatNotifier
import app.user.GiftManager
import app.util.JsonHelper
import app.viewscope.ConversationFilters
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.math.abs

class RecentContactViewModel : ViewModel() {
    /** 已在线的用户userId集合 */
    private val onlineUsers = mutableListOf<String>()
    /** 最近联系人集合 */
    private val conversations = mutableListOf<ImRecentConversation>()
    /** 活跃的最近联系人数据 */
    private val activeLiveData = MutableLiveData<List<ImRecentConversation>>()
    /** 归档的最近联系人数据 */
    private val archivedLiveData = MutableLiveData<List<ImRecentConversation>>()
    /** 上次刷新时的会话数量 */
    private var syncStatus = 0
    /**
     * A no-argument Handler binds to the looper of the thread that builds this view model, so
     * posted blocks run there, not on the IO workers calling conversationResultSync.
     */
    private val mHandler = Handler()

    val friendsLiveData = MsgRepository().chatFriends

    /** 会话变更监听 */
    val v2TIMConversationListener by lazy {
        object : V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
                viewModelScope.launch {
                    try {
                        // Changes pushed by the SDK always go to the active list; errors are
                        // dropped.
                        processConversationsOf(conversationList, false)
                    } catch (_: Throwable) {}
                }
            }
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // 注册IM消息监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(AdvancedMsgListener(this))
    }

    /**
     * Returns the live list, so callers share and can change the view model's state.
     */
    fun getConversations(): MutableList<ImRecentConversation> {
        return conversations
    }

    fun getActiveLiveData(): MutableLiveData<List<ImRecentConversation>> {
        return activeLiveData
    }

    fun getArchivedLiveData(): MutableLiveData<List<ImRecentConversation>> {
        return archivedLiveData
    }

    fun getOnlineUsers(): MutableList<String> {
        return onlineUsers
    }

    fun clearConversations() {
        // This is the only place that locks conversations; other reads and writes do not.
        synchronized(conversations) {
            conversations.clear()
        }
    }

    fun pinConversation(pin: Boolean, conversationId: String?) {
        V2TIMManager.getConversationManager()
            .pinConversation(
                conversationId, pin,
                PinConversationCallback()
            )
    }

    suspend fun deleteConversation(conversationId: String?) {
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationId, EmptyCallback())
        // The local entry is removed at once, without waiting for the SDK result, which
        // EmptyCallback ignores.
        removeConversationById(conversationId)
    }

    // 增量延迟刷新优化
    private fun flushLocalConversations() {
        val localConversations = conversations.map {
            // map returns the same objects, so isSearch is set on the entries held in
            // conversations itself.
            if (it.unreadCount > 0 && ConversationFilters.matchesOnlineUsers(it, onlineUsers)) {    // 默认有未读消息
                it.isSearch = true  // 已搜索，可播放动画
            }
            it
        }
        try {
            viewModelScope.launch {
                conversationResultSync(localConversations, false, ConversationUtil.getTotalUnreadCountSync(localConversations))
            }
        } catch (_: Throwable) {}
    }

    // 删除列表数据
    private fun removeConversationById(userId: String?) {
        // Removes every entry with a matching ID; a null ID matches only entries whose
        // conversationId() is null.
        conversations.removeIf { it.conversationId() == userId }
    }

    /**
     * 批量处理会话信息
     * @param conversationList 会话列表
     * @param sync 是否同步
     */
    private fun processConversationsOf(conversationList: List<V2TIMConversation>, sync: Boolean) {
        // An empty list returns before anything, so no unread broadcast is sent either.
        if (conversationList.isEmpty()) return
        val defWorker = viewModelScope.async(Dispatchers.IO) {
            val pairList = viewModelScope.async {
                conversationList.filter {
                    it.type == V2TIMConversation.V2TIM_C2C &&
                            it.lastMessage != null && !it.lastMessage.isSelf &&
                            (conversations.find { item -> item.conversationId() == it.conversationID }?.isLocalRemove == false) &&
                            ConversationFilters.isNoneRemovePinned(it)
                }
            }.await()
            // 遍历单次处理
            pairList.map { item ->
                // 刚下线的用户，弹窗提示
                ConversationFilters.filterUnreadGoodOfflineFriendIds(
                    item.conversationID, item.unreadCount, item.lastMessage, onlineUsers
                )
                item.conversationID
            }
            pairList
        }
        // 处理成功后单个数据处理
        viewModelScope.launch(Dispatchers.IO) {
            conversationResultSync(
                defWorker.await().map {
                    viewModelScope.async { ConversationUtil.convertToRecent(it) }.await()
                },
                sync,
                ConversationUtil.getTotalUnreadCountSync(conversationList)
            )
        }
    }

    /**
     * 查询处理后的会话列表
     * 该方法除了把new出来的list挪动外，本身就在异步线程执行，所以不用放到异步中
     * @param list 最新会话列表
     * @param sync 是否同步
     */
    private fun conversationResultSync(list: List<ImRecentConversation>, sync: Boolean, unread: Int) {
        mHandler.post {
            BroadCastManager.getInstance().sendBroadCast(BaseApplication.instance, HomeActivity.BROADCAST_UNREAD, unread)
        }
        // 刷新列表，尽量避免list的修改，new出来可保证数据安全
        val copyList = ArrayList(list)
        // 只有在线的会话才显示
        val optList = copyList.filter {
            ConversationFilters.matchesOnlineUsers(it, onlineUsers)
        }.toMutableList()
        // 排序
        ConversationUtil.sortConversation(optList)
        mHandler.post {
            // sync true feeds the archived LiveData, false the active one.
            if (!sync) {
                sendData(false, optList)
            } else {
                sendData(true, optList)
            }
        }
    }

    /**
     * 查询所有的最近联系会话列表(排除了没有最近消息的会话列表)
     * 添加了过滤后的列表
     */
    suspend fun conversationListSync(list: List<V2TIMConversation>) {
        // Any failure here is swallowed; the caller gets no signal.
        try {
            // 刷新会话列表
            processConversationsOf(list, true)
            // 已在线
            val onlineUserIds = mutableSetOf<String>()
            // Status is fetched only for conversations that pass all three filters, and skipped
            // when none do.
            list.filter {
                ConversationFilters.isValid(it) &&
                        ConversationFilters.isVisible(it) &&
                        ConversationFilters.matchesOnlineUsers(it, onlineUsers)
            }.forEach {
                onlineUserIds.add(it.userID)
            }
            if (onlineUserIds.isNotEmpty()) {
                fetchUserOnlineStatus(onlineUserIds.toList())
            }
        } catch (_: Throwable) {}
    }

    /** 加载会话列表 */
    private fun sendData(loadMore: Boolean, list: List<ImRecentConversation>) {
        viewModelScope.launch {
            if (loadMore) {
                // 加载更多
                syncStatus = conversations.size
                getArchivedLiveData().value = list
            } else {
                getActiveLiveData().value = list
                if (conversations.size > syncStatus) {
                    // syncStatus holds the size seen at the last flush; e.g. 4 before and 6 now
                    // posts NEW_MSG_EVENT once (10 ms delay), then syncStatus becomes 6. The
                    // archived path only records the size.
                    LiveEventBus.get("NEW_MSG_EVENT").postDelay(true, 10L)
                }
                syncStatus = conversations.size
            }
        }
    }

    /** 在线状态回调 */
    class NotifyCallback: V2TIMCallback {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess() {
        }

        override fun onError(code: Int, message: String?) {

        }
    }

    /** 静默回调 */
    class EmptyCallback: V2TIMCallback {
        override fun onSuccess() {}

        override fun onError(code: Int, message: String?) {}
    }

    class PinConversationCallback: V2TIMCallback {
        override fun onSuccess() {
            // Observers get only a signal with a null payload; failures post nothing.
            LiveEventBus.get(EventBusKeys.CONVERSATION_PIN).post(null)
        }

        override fun onError(code: Int, message: String?) {}
    }
    class ParamCheckCallback: V2TIMCallback {
        override fun onSuccess() {}

        override fun onError(code: Int, desc: String) {
        }
    }

    data object TimestampSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.timestamp
        }
    }
    data object UserIdSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.userId
        }
    }
    data object UnreadSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            // Booleans order false before true, so an ascending sort puts unread entries last and
            // a descending one puts them first; the same holds for PinnedSortKey.
            return it.unreadCount > 0
        }
    }
    data object PinnedSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.isPinned
        }
    }

    /**
     * Each init call registers another instance, so calling init twice handles each message twice.
     */
    inner class AdvancedMsgListener(private val viewModel: RecentContactViewModel): V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            ImLogger.log(ImLogModule.chat, "onRecvNewMessage", "msg:${JsonHelper.instance.toJson(msg)}")
            viewModel.viewModelScope.launch(kv.n1_2.e()) {
                ChatNotifier.handleIncomingMessage(msg)
            }
            viewModel.viewModelScope.launch(kv.n1_2.c()) noti@ {
                try {
                    val info = ImMessageActions.toMessageInfo(msg) ?: return@noti
                    // The call branch covers types 3 and 6 only; type 5 is handled separately
                    // below.
                    if (info.customBean != null && (info.customBean?.type == 3 || info.customBean?.type == 6)) {
                        // 如果是语音聊天邀请
                        if (info.customBean?.type == 3 && !info.isSelf) {
                            if (info.customBean?.subtype == 1) {
                                val systemTime = V2TIMManager.getInstance().serverTime
                                // Only invites stamped within 65 of server time, earlier or later,
                                // are raised as call answers; older ones are ignored.
                                if (abs(systemTime - info.msgTime) <= 65L) {
                                    ImLogger.info(ImLogModule.room, "Audio_Chat_Answer roomID:${info.customBean?.roomId} userID:${info.userId}")
                                    LiveEventBus.get("IM_AUDIO_CALL_ANSWER").post(info)
                                }
                            }
                        }
                        // 如果是视频聊天邀请
                        if (info.customBean?.type == 6 && !info.isSelf) {
                            if (info.customBean?.subtype == 1) {
                                val systemTime = V2TIMManager.getInstance().serverTime
                                if (abs(systemTime - info.msgTime) <= 65L) {
                                    ImLogger.info(ImLogModule.room, "Video_Chat_Answer roomID:${info.customBean?.roomId} userID:${info.userId}")
                                    LiveEventBus.get("IM_VIDEO_CALL_ANSWER").post(info)
                                }
                            }
                        }
                        // 如果是语音聊天拒绝或取消或结束
                        if (info.customBean?.subtype == 2
                            || info.customBean?.subtype == 3
                            || info.customBean?.subtype == 4
                            || info.customBean?.subtype == 5
                        ) {
                            if (info.customBean?.type == 6 && info.customBean?.subtype == 3) {
                                if (info.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(StringRes.videoCallCancelTip))
                                }
                            } else if (info.customBean?.type == 6 && info.customBean?.subtype == 5) {
                                if (info.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(StringRes.videoCallTimeoutTip))
                                }
                            }
                            LiveEventBus.get("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION").post(info.customBean?.roomId)
                            LiveEventBus.get("IM_CALL_CANCEL_OR_TIMEOUT").post(info.customBean?.roomId)
                        }
                    }
                    // 如果是IM礼物信息
                    if (info.customBean != null && info.customBean?.type == 5) {
                        // 只记录所有礼物信息
                        GiftManager.getInstance().logReceivedGift(info.fromUser, info.customBean)
                        // 大礼物通知
                        LiveEventBus.get("IM_RECEIVE_BIG_GIFT").post(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>) {
            ImLogger.log(ImLogModule.chat, "onRecvC2CReadReceipt", "receiptList:${JsonHelper.instance.toJson(receiptList)}")
        }

        override fun onRecvMessageRevoked(msgId: String) {
            ImLogger.log(ImLogModule.chat, "onRecvMessageRevoked", "msg:${msgId}")
        }

        override fun onRecvMessageModified(msg: V2TIMMessage) {
            ImLogger.log(ImLogModule.chat, "onRecvMessageModified", "msg:${JsonHelper.instance.toJson(msg)}")
        }
    }
}
