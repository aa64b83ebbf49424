/*
 * Keeps the home screen's list of recent IM conversations. SDK conversation pages and incoming
 * messages are converted to ImRecentConversation, merged into the shared conversations list,
 * trimmed by age, split into active and archived lists, and published through LiveData and
 * LiveEventBus. loadConversationList fetches one page and hands it to processConversations on the
 * IO dispatcher, which does the merge, expiry deletion, sorting and archiving while holding lock.
 * A second path (conversationListSync, processConversationsOf, conversationResultSync, sendData)
 * filters SDK conversations against onlineUsers and posts the result through a Handler. Retention
 * windows start from defaults and can be raised or lowered by app config in init; callers register
 * the listeners, and onCleared removes them.
 */
package app.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import com.nordeza.tata.common.net.entity.UserOnlineBean
import com.nordeza.tata.common.net.entity.UserOnlineListResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.common.R
import app.home.repository.HomeRepository
import app.user.CommonConfigManager
import app.user.UserManager
import app.util.JsonHelper
import app.util.DurationFormatter
import analytics.Analytics
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.Collections
import android.annotation.SuppressLint
import android.os.Handler
import app.home.repository.MsgRepository
import app.im.ImMessageActions
import app.log.ImLogModule
import app.log.ImLogger
import app.res.StringRes
import app.user.ChatNotifier
import app.user.GiftManager
import app.viewscope.ConversationFilters
import com.nordeza.tata.common.util.AppToast
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.async
import kotlin.math.abs
import com.nordeza.tata.home.ui.home.view.HomeActivity

// 首页消息的数据处理和缓存
class RecentContactViewModel : BaseViewModel() {
    /**
     * Built on first use, so only the fetch methods below create the repository.
     */
    private val repository by lazy { HomeRepository() }

    //上次同步的位置
    var nextSeq: Long = 0
    // 是否到达会话列表的最后一页
    var finished = false

    /**
     * Holds the size of conversations at the last sendData call; a later non-load-more sendData
     * compares against it to decide whether to post NEW_MSG_EVENT.
     */
    var syncStatus = 0

    /**
     * Merged cache of every kept conversation, rebuilt and sorted by processConversations; the
     * other methods read or trim it under the list's own monitor rather than under lock.
     */
    val conversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    /**
     * Presence cache keyed by userId, filled and refreshed inside processConversations and read by
     * the ConversationFilters checks.
     */
    val onlineUsers: MutableMap<String, UserOnlineBean> =
        Collections.synchronizedMap(hashMapOf<String, UserOnlineBean>())

    /**
     * Cleared and refilled on each processConversations pass together with activeConversations,
     * and every conversation in conversations lands in exactly one of the two.
     */
    var archivedConversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    val activeConversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    // 会话列表更新通知
    var activeLiveData: MutableLiveData<List<ImRecentConversation>> = MutableLiveData()
    /**
     * Receives load-more results from sendData, while activeLiveData receives first loads and
     * refreshes.
     */
    var archivedLiveData: MutableLiveData<List<ImRecentConversation>> = MutableLiveData()

    val bannerLiveData: MutableLiveData<BannerResponse> = MutableLiveData()
    /**
     * Set by fetchUserOnlineStatus, which processConversations and conversationListSync trigger
     * with the user IDs they collect.
     */
    val userOnlineLiveData: MutableLiveData<UserOnlineListResponse> = MutableLiveData()

    val messageTaskLiveData: MutableLiveData<List<MessageTaskResponse>> = MutableLiveData()

    /**
     * Monitor taken by processConversations, so only one merge pass at a time rewrites
     * conversations, onlineUsers and the two split lists.
     */
    val lock = Any()

    // 未读消息保留时间
    var unreadMessagesSeconds = 2 * 24 * 60 * 60L

    // 已读消息保留时间
    var deleteMessagesSeconds = 14 * 24 * 60 * 60L

    // 缘分任务未读保留
    var unreadFateMessagesSeconds = 1 * 60 * 60L

    // 缘分任务清理时间
    var deleteFateMessagesSeconds = 24 * 60 * 60L

    /**
     * A config value replaces its default only when it is positive, so zero or a negative value
     * keeps 2 days, 14 days, 1 hour or 1 day. Until the callback runs, the defaults apply.
     */
    init {
        CommonConfigManager.loadAppConfig {
            if (it.unreadMessagesSeconds > 0) {
                this.unreadMessagesSeconds = it.unreadMessagesSeconds
            }
            if (it.deleteMessagesSeconds > 0) {
                this.deleteMessagesSeconds = it.deleteMessagesSeconds
            }
            if (it.unreadFateMessagesSeconds > 0) {
                this.unreadFateMessagesSeconds = it.unreadFateMessagesSeconds
            }
            if (it.deleteFateMessagesSeconds > 0) {
                this.deleteFateMessagesSeconds = it.deleteFateMessagesSeconds
            }
        }
    }

    /**
     * Each listener is built once and lazily, so the register methods and onCleared add and remove
     * the same instance.
     */
    val conversationListener by lazy { ConversationListener(this) }
    val advancedMsgListener by lazy { AdvancedMsgListener(this) }

    fun registerConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    fun registerAdvancedMsgListener() {
        // 防止多次添加监听
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    //设置置顶聊天
    fun pinConversation(conversationID: String?, isPinned: Boolean, callback: (Boolean) -> Unit = {}) {
        // "1" is reported for pinning and "2" for unpinning. The report is sent before the SDK
        // call, so it is logged even if pinning then fails.
        val action = if (isPinned) "1" else "2"
        Analytics.report(37, action, "1")
        // PinConversationCallback posts CONVERSATION_PIN and passes true to callback on success,
        // and passes false on error.
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, isPinned, PinConversationCallback(callback))
    }

    fun loadConversations(first: Boolean, data: List<ImRecentConversation>) {
        // Both branches run on the main dispatcher. A first load goes through postValue, which
        // delivers on a later main-loop turn, while later loads set the value at once.
        viewModelScope.launch(Dispatchers.Main) {
            if (first) {
                activeLiveData.postValue(data)
            } else {
                activeLiveData.value = data
            }
        }
    }

    fun markC2CMessageAsRead(userId: String) {
        // The SDK result is dropped, because NotifyCallback does nothing on success or on error.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, NotifyCallback())
    }


    /**
     * Merges one batch of SDK conversations into the cached state and republishes it. The steps
     * are: filter and convert, merge into conversations, request presence, drop expired entries,
     * sort, split into active and archived, hand the lists to UserManager, post the unread total,
     * then publish.
     */
    fun processConversations(data: List<V2TIMConversation?>?, first: Boolean) {
        synchronized(lock) {
            val onLineUserIds = mutableListOf<String>()
            val conversationList = mutableListOf<ImRecentConversation>()
            // An empty or null batch still goes through loadConversations, so observers see an
            // empty list; the cached lists are left as they were.
            if (data.isNullOrEmpty()) {
                loadConversations(first, conversationList)
                return@synchronized
            }

            try {
                // Keeps only non-null conversations that have a user ID, type 1 and a last
                // message, and skips the signed-in user's own ID. If a conversion throws, the
                // items converted so far are still merged by the finally block.
                for (imConversation in data) {
                    if (imConversation == null) continue
                    if (imConversation.userID.isNullOrEmpty() || imConversation.type != 1) continue
                    if (imConversation.lastMessage == null) continue
                    val conversationRecent = ConversationUtil.convertToRecent(imConversation)
                    if (conversationRecent.userId != UserManager.instance.getUserInfo()?.uid) {
                        conversationList.add(conversationRecent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                for (conversation in conversationList) {
                    // Matching uses ImRecentConversation equality. The replacement inherits
                    // localCustomInt 1 and a non-zero heartBeatStatus from the cached copy, so
                    // these marks survive an SDK refresh that reports 0.
                    if (conversations.contains(conversation)) {
                        val idx = conversations.indexOf(conversation)
                        val exist = conversations[idx]
                        if (exist.localCustomInt == 1) {
                            conversation.localCustomInt = 1
                        }
                        if (exist.cloudCustomBean?.heartBeatStatus != 0 && conversation.cloudCustomBean?.heartBeatStatus == 0) {
                            conversation.cloudCustomBean?.heartBeatStatus =
                                exist.cloudCustomBean?.heartBeatStatus
                        }
                        // Uses receiverDecoration when isSelf is set and senderDecoration
                        // otherwise, and stores it only in the presence update just below.
                        val decoration = if (conversation.isSelf) conversation.cloudCustomBean?.receiverDecoration else conversation.cloudCustomBean?.senderDecoration

                        // A known user is marked online only if this conversation's cloud
                        // timestamp is newer than the recorded one; for example, recorded 100 and
                        // conversation 120 sets online 1, timestamp 120 and the decoration. An
                        // unknown user gets a new entry built from the conversation's own online
                        // flag.
                        if (onlineUsers.containsKey(conversation.userId)) {
                            val userOnlineBean = onlineUsers.get(conversation.userId)
                            val timestamp = conversation.cloudCustomBean?.timestamp ?: 0L
                            if (timestamp > (userOnlineBean?.timestamp ?: 0L)) {
                                userOnlineBean?.online = 1
                                userOnlineBean?.timestamp = conversation.cloudCustomBean?.timestamp ?: 0L
                                userOnlineBean?.decoration = decoration
                            }
                        } else {
                            onlineUsers[conversation.userId] = UserOnlineBean(conversation.userId, conversation.online)
                        }
                        // The cached copy is removed before classifyConversation appends the new
                        // one, so the conversation is not duplicated; it sits at the end until the
                        // sort below.
                        conversations.removeAt(idx)
                        classifyConversation(conversations, conversation)
                    } else {
                        classifyConversation(conversations, conversation)
                        if (conversation.isUser) {
                            onLineUserIds.add(conversation.userId)
                        }
                    }
                }

                //新消息会话
                if (conversationList.isNotEmpty()) {
                    // Presence is requested for every conversation in the batch, whether new or
                    // already cached. The answer arrives later, in userOnlineLiveData.
                    val userIds = mutableListOf<String>()
                    for (item in conversationList) {
                        userIds.add(item.userId)
                    }
                    fetchUserOnlineStatus(userIds)
                }

                // A second expiry pass over the whole cache: classifyConversation keeps current
                // entries in filterList and asks the SDK to delete expired ones, so stale
                // conversations that were not in this batch are dropped too.
                val filterList = mutableListOf<ImRecentConversation>()
                for (conversation in conversations) {
                    classifyConversation(filterList, conversation)
                }

                conversations.clear()
                conversations.addAll(filterList)
                filterList.clear()

                //排序
                conversations.sortWith(
                    compareBy<ImRecentConversation>(
                        { it.isPinned },
                        { it.userId == "1001" },
                        { it.userId == "1003" },
                        { it.timestamp }
                    )
                )
                // compareBy puts false before true and older before newer, so the reversed list
                // has pinned conversations first, then userId 1001, then userId 1003, then the
                // newest timestamp first. For example, unpinned timestamps 50 and 90 come out as
                // 90, then 50.
                conversations.reverse()
                // Seconds since the epoch, because the elapsed arithmetic below treats
                // conversation.timestamp as seconds.
                val currentTime = System.currentTimeMillis() / 1000
                //已归档消息
                archivedConversations.clear()
                activeConversations.clear()
                var unReadMessageCount = 0L
                // The unread total counts every kept conversation, whether it ends up active or
                // archived.
                for (conversation in conversations) {
                    unReadMessageCount += conversation.unreadCount
                    val elapsed = currentTime - conversation.timestamp
                    // Anything inside both unread windows stays active; with the defaults, that
                    // means anything within one hour. Pinned conversations and IDs 1001 and 1003
                    // stay active at any age through the final else.
                    if (elapsed <= unreadMessagesSeconds && elapsed <= unreadFateMessagesSeconds) {
                        moveConversation(activeConversations, archivedConversations, conversation)
                    } else if (!conversation.isPinned && conversation.userId != "1001" && conversation.userId != "1003") {
                        // Past the unread window (2 days by default), an autofate conversation is
                        // archived while fate archiving is enabled; otherwise the conversation
                        // stays active only if isSelf is set. For example, a 3-day-old
                        // conversation with isSelf false is archived.
                        if (elapsed > unreadMessagesSeconds) {
                            if (!UserManager.instance.isFateArchiveDisabled() && elapsed > unreadFateMessagesSeconds
                                && conversation.cloudCustomBean?.autofate == 1
                            ) {
                                moveConversation(archivedConversations, activeConversations, conversation)
                            } else if (conversation.isSelf) {
                                moveConversation(activeConversations, archivedConversations, conversation)
                            } else {
                                moveConversation(archivedConversations, activeConversations, conversation)
                            }
                        } else if (!UserManager.instance.isFateArchiveDisabled() && elapsed > unreadFateMessagesSeconds
                            && conversation.cloudCustomBean?.autofate == 1
                        ) {
                            // Between the two windows (1 hour to 2 days by default), only an
                            // autofate conversation is archived, and only while fate archiving is
                            // enabled. For example, a 3-hour-old conversation with autofate 1 is
                            // archived; with autofate 0 it stays active.
                            moveConversation(archivedConversations, activeConversations, conversation)
                        } else {
                            moveConversation(activeConversations, archivedConversations, conversation)
                        }
                    } else {
                        moveConversation(activeConversations, archivedConversations, conversation)
                    }
                }
                // Runs after the split and still inside lock, so UserManager gets the sorted and
                // trimmed lists. The final loadConversations publishes conversationList, which is
                // the converted batch rather than the merged cache.
                UserManager.instance.setRecentConversations(conversations)
                UserManager.instance.setRecentMatchConversations(conversations)
                UserManager.instance.cacheActiveConversations(activeConversations)
                //更改未读信息原总数
                LiveEventBus.get<Long>("IM_UNREAD_COUNT").post(unReadMessageCount)

                //通知列表发生变化
                loadConversations(first, conversationList)
            }
        }
    }

    /**
     * Removes the conversation from both lists before appending it to dst, so it ends up in dst
     * exactly once, whichever list held it before.
     */
    fun moveConversation(dst: MutableList<ImRecentConversation>, expireDst: MutableList<ImRecentConversation>, conversation: ImRecentConversation) {
        if (dst.contains(conversation)) {
            dst.remove(conversation)
        }
        if (expireDst.contains(conversation)) {
            expireDst.remove(conversation)
        }
        dst.add(conversation)
    }

    fun deleteConversation(conversation: ImRecentConversation) {
        // The result is dropped by EmptyCallback, and this overload leaves the local lists alone;
        // classifyConversation simply does not add the entry.
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation.conversationID, EmptyCallback())
    }

    fun loadConversationList() {
        // Reads up to 500 conversations starting at nextSeq. finished and nextSeq are updated
        // before processing, so the next call continues from the following page. Processing runs
        // on IO because processConversations blocks on lock.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 500,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    finished = result.isFinished
                    nextSeq = result.nextSeq
                    // 处理并展示会话列表的数据
                    val data = result.conversationList
                    viewModelScope.launch(Dispatchers.IO) {
                        processConversations(data, false)
                    }
                }

                // Errors are only logged. nextSeq and finished keep their old values, so a retry
                // reads the same page again.
                override fun onError(code: Int, desc: String?) {
                    Logger.log("IM Status: $code desc: $desc")
                }
            })
    }

    /**
     * Appends conversation to dst while it is within retention; otherwise it asks the SDK to
     * delete it. An entry is kept if it is inside both delete windows (1 day by default), if its
     * userId is 1003, or if it falls between the windows and is not autofate without a degree. For
     * example, a 3-day-old autofate conversation with an empty degree is deleted, while one with a
     * degree is kept; anything past 14 days is deleted.
     */
    fun classifyConversation(dst: MutableList<ImRecentConversation>, conversation: ImRecentConversation) {
        val currentTime = System.currentTimeMillis() / 1000
        val unReadMessageSeconds = currentTime - conversation.timestamp
        if (unReadMessageSeconds <= deleteMessagesSeconds && unReadMessageSeconds <= deleteFateMessagesSeconds) {
            dst.add(conversation)
        } else if (conversation.userId == "1003") {
            // 特殊账号 1003 的会话始终保留
            dst.add(conversation)
        } else if (unReadMessageSeconds > deleteMessagesSeconds) {
            deleteConversation(conversation)
        } else {
            if (unReadMessageSeconds > deleteFateMessagesSeconds) {
                if (conversation.cloudCustomBean?.autofate == 1) {
                    val degree = conversation.cloudCustomBean?.degree
                    if (degree.isNullOrEmpty()) {
                        deleteConversation(conversation)
                        return
                    }
                }
            }
            dst.add(conversation)
        }
    }

    /**
     * Removes both listeners, using the same lazily built instances that were added.
     */
    override fun onCleared() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }


    /**
     * launchWithCallback comes from BaseViewModel. Its second lambda receives the repository
     * result, and the banner value is set only when data is non-null.
     */
    fun fetchBanners(type: Int) {
        launchWithCallback({
            repository.getBannerList(type)
        }, {
            it.data?.let {
                bannerLiveData.value = it
            }
        })
    }

    fun fetchUserOnlineStatus(userIdList: List<String>) {
        launchWithCallback({
            val requestBean = BaseRequest(userIdList = userIdList)
            repository.getUserOnlineStatus(requestBean)
        }, {
            it.data?.let {
                userOnlineLiveData.value = it
            }
        })
    }

    fun fetchMessageTasks() {
        launchWithCallback({
            repository.getTask()
        }, {
            // Unlike the other fetches, a null data is written through as well.
            messageTaskLiveData.value = it.data
        })
    }

    /**
     * Handler() with no Looper argument binds to the looper of the thread that constructs the view
     * model. conversationResultSync posts the unread broadcast and sendData through it.
     */
    private val mHandler = Handler()

    /**
     * Comes from a new MsgRepository created for each view model.
     */
    val friendsLiveData = MsgRepository().chatFriends

    /**
     * 初始化
     */
    fun init() {
        // 注册IM消息监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    fun clearConversations() {
        // Locks the synchronized list's own monitor, not lock, so it does not wait for a
        // processConversations pass that holds lock.
        synchronized(conversations) {
            conversations.clear()
        }
    }

    /**
     * The SDK deletion is not awaited. The entry is dropped from conversations right away, matched
     * by conversationId() against the given ID.
     */
    suspend fun deleteConversation(conversationId: String?) {
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationId, EmptyCallback())
        removeConversationById(conversationId)
    }

    // 增量延迟刷新优化
    fun flushLocalConversations() {
        // The snapshot is taken under the list's monitor and returns the same objects, so isSearch
        // is set on the cached conversations themselves, for those that have unread messages and
        // pass matchesOnlineUsers.
        val localConversations = synchronized(conversations) { conversations.map {
            if (it.unreadCount > 0 && ConversationFilters.matchesOnlineUsers(it, onlineUsers)) {    // 默认有未读消息
                it.isSearch = true  // 已搜索，可播放动画
            }
            it
        } }
        try {
            // Republishes the snapshot as a refresh (sync false), together with its total unread
            // count.
            viewModelScope.launch {
                conversationResultSync(localConversations, false, ConversationUtil.getTotalUnreadCountSync(localConversations))
            }
        } catch (_: Throwable) {}
    }

    // 删除列表数据
    private fun removeConversationById(userId: String?) {
        // removeIf on a synchronized list holds the list's monitor for the whole scan.
        conversations.removeIf { it.conversationId() == userId }
    }

    /**
     * 批量处理会话信息
     * @param conversationList 会话列表
     * @param sync 是否同步
     */
    private fun processConversationsOf(conversationList: List<V2TIMConversation>, sync: Boolean) {
        // Returns at once for an empty list, so nothing is published in that case. Otherwise the
        // conversations are filtered and converted on coroutines and published through
        // conversationResultSync.
        if (conversationList.isEmpty()) return
        val defWorker = viewModelScope.async(Dispatchers.IO) {
            val pairList = viewModelScope.async {
                // Keeps one-to-one conversations whose last message came from the other side, that
                // are not marked locally removed in the cache, and that pass isNoneRemovePinned. A
                // conversation missing from the cache counts as not removed.
                conversationList.filter {
                    it.type == V2TIMConversation.V2TIM_C2C &&
                            it.lastMessage != null && !it.lastMessage.isSelf &&
                            (synchronized(conversations) { conversations.find { item -> item.conversationId() == it.conversationID } }?.isLocalRemove != true) &&
                            ConversationFilters.isNoneRemovePinned(it)
                }
            }.await()
            // 遍历单次处理
            pairList.map { item ->
                // 刚下线的用户，弹窗提示
                ConversationFilters.filterUnreadGoodOfflineFriendIds(
                    item.conversationID, item.unreadCount, item.lastMessage, onlineUsers
                )
                // Runs the offline-friend check for each kept conversation. The mapped IDs are
                // discarded, and the filtered list itself is the result.
                item.conversationID
            }
            pairList
        }
        // 处理成功后单个数据处理
        viewModelScope.launch(Dispatchers.IO) {
            // Each kept conversation is converted in turn, while the unread total passed along is
            // computed over the whole unfiltered input list.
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
        // The unread total is broadcast before any filtering, so it is sent even when no
        // conversation passes the filter.
        mHandler.post {
            BroadCastManager.getInstance().sendBroadCast(BaseApplication.instance, HomeActivity.BROADCAST_UNREAD, unread)
        }
        // 刷新列表，尽量避免list的修改，new出来可保证数据安全
        val copyList = ArrayList(list)
        // 只有在线的会话才显示
        val optList = copyList.filter {
            // Only conversations that pass matchesOnlineUsers are sorted and sent; working on a
            // copy keeps the caller's list unchanged.
            ConversationFilters.matchesOnlineUsers(it, onlineUsers)
        }.toMutableList()
        // 排序
        ConversationUtil.sortConversation(optList)
        // sync becomes sendData's loadMore flag, so sync true goes to archivedLiveData and false
        // goes to activeLiveData.
        mHandler.post {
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
        // Throwables from these steps are swallowed. processConversationsOf does its work on its
        // own coroutines, so failures there do not reach this try.
        try {
            // 刷新会话列表
            processConversationsOf(list, true)
            // 已在线
            val onlineUserIds = mutableSetOf<String>()
            // Collects the user IDs of conversations that are valid, visible and pass the online
            // filter, and requests their presence only when there is at least one.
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
        // Runs on viewModelScope's default main dispatcher, so LiveData values are set directly.
        viewModelScope.launch {
            if (loadMore) {
                // 加载更多
                syncStatus = conversations.size
                // A load-more resets the baseline without posting NEW_MSG_EVENT.
                archivedLiveData.value = list
            } else {
                activeLiveData.value = list
                // Posts NEW_MSG_EVENT after 10 ms when conversations has grown since the last
                // send. For example, with a baseline of 5 and a size of 7 the event is posted and
                // the baseline becomes 7, so an unchanged size posts nothing next time.
                if (conversations.size > syncStatus) {
                    LiveEventBus.get<Boolean>("NEW_MSG_EVENT").postDelay(true, 10L)
                }
                syncStatus = conversations.size
            }
        }
    }

    /** 在线状态回调 */
    class NotifyCallback: V2TIMCallback {
        /**
         * Both outcomes are ignored, so callers of markC2CMessageAsRead get no feedback.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess() {
        }

        override fun onError(code: Int, message: String?) {

        }
    }

    /** 静默回调 */
    class EmptyCallback: V2TIMCallback {
        /**
         * Used for deletions whose result is never reported back.
         */
        override fun onSuccess() {}

        override fun onError(code: Int, message: String?) {}
    }

    /**
     * The callback defaults to a no-op. On success, other observers are also told through
     * CONVERSATION_PIN, with a null payload.
     */
    class PinConversationCallback(private val callback: (Boolean) -> Unit = {}): V2TIMCallback {
        override fun onSuccess() {
            LiveEventBus.get<Any?>(EventBusKeys.CONVERSATION_PIN).post(null)
            callback(true)
        }

        override fun onError(code: Int, message: String?) {
            callback(false)
        }
    }
    /**
     * Both outcomes are ignored.
     */
    class ParamCheckCallback: V2TIMCallback {
        override fun onSuccess() {}

        override fun onError(code: Int, desc: String) {
        }
    }

    /**
     * Selector in the shape compareBy accepts, ordering by timestamp.
     */
    data object TimestampSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.timestamp
        }
    }
    /**
     * Orders by userId in string order.
     */
    data object UserIdSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.userId
        }
    }
    /**
     * Returns a Boolean, so in ascending order conversations without unread messages come before
     * those with unread ones.
     */
    data object UnreadSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.unreadCount > 0
        }
    }
    /**
     * false sorts before true, so pinned conversations come last in ascending order.
     */
    data object PinnedSortKey : Function1<ImRecentConversation, Comparable<*>?> {
        override fun invoke(it: ImRecentConversation): Comparable<*>? {
            return it.isPinned
        }
    }

    /**
     * All coroutine work goes through the viewModel passed in, and is launched in that view
     * model's scope.
     */
    inner class AdvancedMsgListener(private val viewModel: RecentContactViewModel): V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            ImLogger.log(ImLogModule.chat, "onRecvNewMessage", "msg:${JsonHelper.instance.toJson(msg)}")
            // The notification handling on main and the IO parsing below run as separate
            // coroutines, with no ordering between them.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ChatNotifier.handleIncomingMessage(msg)
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) noti@ {
                try {
                    // A message that cannot be converted ends this coroutine without any further
                    // action.
                    val info = ImMessageActions.toMessageInfo(msg) ?: return@noti
                    // Types 3 and 6 are audio and video call signalling, and subtype 1 from
                    // another user is an invitation. A type 5 message is handled separately below:
                    // it is recorded by GiftManager and posted as IM_RECEIVE_BIG_GIFT.
                    if (info.customBean != null && (info.customBean?.type == 3 || info.customBean?.type == 6)) {
                        // 如果是语音聊天邀请
                        if (info.customBean?.type == 3 && !info.isSelf) {
                            if (info.customBean?.subtype == 1) {
                                val systemTime = V2TIMManager.getInstance().serverTime
                                // Only invitations within 65 seconds of server time are surfaced.
                                // For example, with server time 1000, msgTime 940 (60 apart) is
                                // posted and 930 (70 apart) is not; abs also accepts messages
                                // stamped up to 65 seconds ahead.
                                if (abs(systemTime - info.msgTime) <= 65L) {
                                    ImLogger.info(ImLogModule.room, "Audio_Chat_Answer roomID:${info.customBean?.roomId} userID:${info.userId}")
                                    LiveEventBus.get<ImMessageInfo>("IM_AUDIO_CALL_ANSWER").post(info)
                                }
                            }
                        }
                        // 如果是视频聊天邀请
                        if (info.customBean?.type == 6 && !info.isSelf) {
                            if (info.customBean?.subtype == 1) {
                                val systemTime = V2TIMManager.getInstance().serverTime
                                if (abs(systemTime - info.msgTime) <= 65L) {
                                    ImLogger.info(ImLogModule.room, "Video_Chat_Answer roomID:${info.customBean?.roomId} userID:${info.userId}")
                                    LiveEventBus.get<ImMessageInfo>("IM_VIDEO_CALL_ANSWER").post(info)
                                }
                            }
                        }
                        // 如果是语音聊天拒绝或取消或结束
                        if (info.customBean?.subtype == 2
                            || info.customBean?.subtype == 3
                            || info.customBean?.subtype == 4
                            || info.customBean?.subtype == 5
                        ) {
                            // Subtypes 2 to 5 apply to both call types. A toast appears only for
                            // the user's own video-call message with subtype 3 (cancel tip) or
                            // subtype 5 (timeout tip), and both dismiss events carry the roomId in
                            // every such case.
                            if (info.customBean?.type == 6 && info.customBean?.subtype == 3) {
                                if (info.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(StringRes.videoCallCancelTip))
                                }
                            } else if (info.customBean?.type == 6 && info.customBean?.subtype == 5) {
                                if (info.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(StringRes.videoCallTimeoutTip))
                                }
                            }
                            LiveEventBus.get<String?>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION").post(info.customBean?.roomId)
                            LiveEventBus.get<String?>("IM_CALL_CANCEL_OR_TIMEOUT").post(info.customBean?.roomId)
                        }
                    }
                    // 如果是IM礼物信息
                    if (info.customBean != null && info.customBean?.type == 5) {
                        // 只记录所有礼物信息
                        GiftManager.instance.logReceivedGift(info.fromUser, info.customBean)
                        // 大礼物通知
                        LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT").post(info)
                    }
                } catch (e: Exception) {
                    // Any exception during parsing or posting is printed and dropped, so one bad
                    // message does not stop the listener.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Read receipts, like revocations and edits below, are only logged and do not change the
         * cached lists.
         */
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
