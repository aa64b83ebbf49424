package app.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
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
import app.util.ImMessageActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.Collections

// 首页消息的数据处理和缓存
class RecentContactViewModel : BaseViewModel() {
    private val repository by lazy { HomeRepository() }

    //上次同步的位置
    var nextSeq: Long = 0
    // 是否到达会话列表的最后一页
    var finished = false

    var syncStatus = 0

    val conversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    val onlineUsers: MutableMap<String, UserOnlineBean> =
        Collections.synchronizedMap(hashMapOf<String, UserOnlineBean>())

    var archivedConversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    val activeConversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    // 会话列表更新通知
    var activeLiveData: MutableLiveData<List<ImRecentConversation>> = MutableLiveData()
    var archivedLiveData: MutableLiveData<List<ImRecentConversation>> = MutableLiveData()

    val bannerLiveData: MutableLiveData<BannerResponse> = MutableLiveData()
    val userOnlineLiveData: MutableLiveData<UserOnlineListResponse> = MutableLiveData()

    val messageTaskLiveData: MutableLiveData<List<MessageTaskResponse>> = MutableLiveData()

    val lock = Any()

    // 未读消息保留时间
    var unreadMessagesSeconds = 2 * 24 * 60 * 60L

    // 已读消息保留时间
    var deleteMessagesSeconds = 14 * 24 * 60 * 60L

    // 缘分任务未读保留
    var unreadFateMessagesSeconds = 1 * 60 * 60L

    // 缘分任务清理时间
    var deleteFateMessagesSeconds = 24 * 60 * 60L

    init {
        CommonConfigManager.loadAppConfig {
            // Server values replace the defaults only when they are positive. A value of zero or
            // below keeps the default.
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
    fun pinConversation(conversationID: String, isPinned: Boolean) {
        val action = if (isPinned) "1" else "2"
        Analytics.report(37, action, "1")
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, isPinned, PinCallback())
    }

    fun loadConversations(first: Boolean, data: List<ImRecentConversation>) {
        // Both branches run on the main thread. The first load posts its value, and later loads
        // set it at once.
        viewModelScope.launch(Dispatchers.Main) {
            if (first) {
                activeLiveData.postValue(data)
            } else {
                activeLiveData.value = data
            }
        }
    }

    fun markC2CMessageAsRead(userId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, MarkReadCallback())
    }


    private fun processConversations(data: List<V2TIMConversation?>?, first: Boolean) {
        // Processing runs on IO coroutines that can overlap. The lock keeps one pass at a time
        // over the shared lists and the online map.
        synchronized(lock) {
            val onLineUserIds = mutableListOf<String>()
            val conversationList = mutableListOf<ImRecentConversation>()
            // An empty or null page still notifies observers, with an empty list.
            if (data.isNullOrEmpty()) {
                loadConversations(first, conversationList)
                return@synchronized
            }

            try {
                for (imConversation in data) {
                    if (imConversation == null) continue
                    // Only conversations with a user ID and of type 1 are listed. Entries without
                    // a last message are skipped further down.
                    if (imConversation.userID.isNullOrEmpty() || imConversation.type != 1) continue
                    var content = ""
                    if (imConversation.lastMessage == null) continue
                    val customBean: CustomBean? = when (imConversation.lastMessage.elemType) {
                        V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                            content = BaseApplication.instance.getString(R.string.msg_type_none)
                            null
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                            content = imConversation.lastMessage.textElem.text
                            null
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                            try {
                                content = imConversation.lastMessage.customElem.description
                                val customElem = imConversation.lastMessage.customElem
                                // The custom payload is read as UTF-8 JSON. On a parse failure the
                                // bean is null, but the description already set as content is
                                // kept.
                                if (customElem != null && customElem.data != null) JsonHelper.instance.fromJson(String(
                                    customElem.data, Charset.forName("UTF-8")), CustomBean::class.java) else null
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                            content = BaseApplication.instance.getString(R.string.msg_type_pic)
                            null
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                            content = BaseApplication.instance.getString(R.string.msg_type_voice)
                            null
                        }
                        else -> {
                            content = BaseApplication.instance.getString(R.string.msg_update_hint)
                            null
                        }
                    }

                    var receiverCloudCustomBean: CloudCustomBean? = null
                    if (!imConversation.lastMessage.cloudCustomData.isNullOrEmpty()) {
                        try {
                            receiverCloudCustomBean = JsonHelper.instance.fromJson(imConversation.lastMessage.cloudCustomData, CloudCustomBean::class.java)
                            // For messages from the peer, heartBeatStatus 1 and 2 are swapped, so
                            // the value reads from the local user's side. Other values are left as
                            // they are.
                            if (!imConversation.lastMessage.isSelf) {
                                if (receiverCloudCustomBean?.heartBeatStatus == 1) {
                                    receiverCloudCustomBean?.heartBeatStatus = 2
                                } else if (receiverCloudCustomBean?.heartBeatStatus == 2) {
                                    receiverCloudCustomBean?.heartBeatStatus = 1
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val conversationRecent =
                        ImRecentConversation(
                            imConversation.lastMessage.msgID,
                            ImMessageActions.getMessageType(imConversation.lastMessage.elemType),
                            customBean,
                            imConversation.userID,
                            imConversation.lastMessage.localCustomInt,
                            imConversation.conversationID,
                            imConversation.faceUrl,
                            imConversation.showName.trim(),
                            imConversation.unreadCount,
                            imConversation.lastMessage.elemType,
                            imConversation.lastMessage.isSelf,
                            imConversation.lastMessage.status,
                            imConversation.lastMessage.timestamp,
                            DurationFormatter.getTimeShowString(
                                imConversation.lastMessage.timestamp,
                                false
                            ),
                            imConversation.lastMessage.isRead,
                            content,
                            receiverCloudCustomBean,
                            imConversation.isPinned,
                            imConversation.lastMessage.isPeerRead
                        )
                    // The signed-in user's own conversation is left out.
                    if (conversationRecent.userId != UserManager.instance.getUserInfo()?.uid) {
                        conversationList.add(conversationRecent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This block runs even if building the batch threw part way through, so the
                // entries built so far are still merged.
                for (conversation in conversationList) {
                    // Matching uses the equality of ImRecentConversation. The old entry is
                    // replaced by the fresh object rather than merged into it.
                    if (conversations.contains(conversation)) {
                        val idx = conversations.indexOf(conversation)
                        val exist = conversations[idx]
                        // A localCustomInt of 1 that was set earlier survives a refresh, even when
                        // the new data carries another value.
                        if (exist.localCustomInt == 1) {
                            conversation.localCustomInt = 1
                        }
                        // A status of 0 in the fresh data does not overwrite a non-zero status
                        // that was already held for the same conversation.
                        if (exist.cloudCustomBean?.heartBeatStatus != 0 && conversation.cloudCustomBean?.heartBeatStatus == 0) {
                            conversation.cloudCustomBean?.heartBeatStatus =
                                exist.cloudCustomBean?.heartBeatStatus
                        }
                        val decoration = if (conversation.isSelf) conversation.cloudCustomBean?.receiverDecoration else conversation.cloudCustomBean?.senderDecoration

                        if (onlineUsers.containsKey(conversation.userId)) {
                            val userOnlineBean = onlineUsers.get(conversation.userId)
                            val timestamp = conversation.cloudCustomBean?.timestamp ?: 0L
                            // The online entry is updated only when the conversation carries a
                            // newer timestamp. A missing timestamp counts as 0, so it never wins.
                            if (timestamp > (userOnlineBean?.timestamp ?: 0L)) {
                                userOnlineBean?.online = 1
                                userOnlineBean?.timestamp = conversation.cloudCustomBean?.timestamp ?: 0L
                                userOnlineBean?.decoration = decoration
                            }
                        } else {
                            onlineUsers[conversation.userId] = UserOnlineBean(conversation.userId, conversation.online)
                        }
                        // The old entry is removed before the new one is re-filed through
                        // classifyConversation. That call may drop it again, or delete it if it
                        // has expired.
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
                if (conversationList.isNotEmpty() && onlineUsers.isNotEmpty()) {
                    val userIds = mutableListOf<String>()
                    for (item in conversationList) {
                        userIds.add(item.userId)
                    }
                    fetchUserOnlineStatus(userIds)
                }

                // A second pass over the whole merged list re-applies expiry to entries that were
                // not part of this batch.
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
                vt.f0_2.m1(conversations)
                // Both the clock and conversation.timestamp are in seconds.
                val currentTime = System.currentTimeMillis() / 1000
                //已归档消息
                archivedConversations.clear()
                activeConversations.clear()
                var unReadMessageCount = 0L
                for (conversation in conversations) {
                    // The unread total counts every conversation, active or archived.
                    unReadMessageCount += conversation.unreadCount
                    val elapsed = currentTime - conversation.timestamp
                    // Both windows must hold for a conversation to stay active, so in effect the
                    // smaller one decides. With the defaults of 172800 s and 3600 s, only
                    // conversations whose last message is at most one hour old pass here.
                    if (elapsed <= unreadMessagesSeconds && elapsed <= unreadFateMessagesSeconds) {
                        // moveConversation takes the entry out of both lists before appending it.
                        // Each conversation ends up in exactly one list, in sorted order.
                        moveConversation(activeConversations, archivedConversations, conversation)
                    } else if (!conversation.isPinned && conversation.userId != "1001" && conversation.userId != "1003") {
                        if (elapsed > unreadMessagesSeconds) {
                            // Outside the short window, auto-fate conversations are archived
                            // unless fate archiving is turned off. Conversations whose last
                            // message is the user's own stay active, and the rest are archived.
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
                            moveConversation(archivedConversations, activeConversations, conversation)
                        } else {
                            moveConversation(activeConversations, archivedConversations, conversation)
                        }
                    } else {
                        moveConversation(activeConversations, archivedConversations, conversation)
                    }
                }
                UserManager.instance.cacheConversations(conversations)
                UserManager.instance.cacheActiveConversations(activeConversations)
                //更改未读信息原总数
                LiveEventBus.get("IM_UNREAD_COUNT").post(unReadMessageCount)

                //通知列表发生变化
                loadConversations(first, conversationList)
            }
        }
    }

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
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation.conversationID, DeleteCallback())
    }

    fun loadConversationList() {
        // Pages hold up to 500 conversations and start at nextSeq. The cursor and the finished
        // flag are stored before the page is processed.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 500,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    finished = result.isFinished
                    nextSeq = result.nextSeq
                    // 处理并展示会话列表的数据
                    val data = result.conversationList
                    // Processing leaves the SDK callback thread and runs on IO, under the lock.
                    viewModelScope.launch(Dispatchers.IO) {
                        processConversations(data, false)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.log("IM Status: $code desc: $desc")
                }
            })
    }

    fun classifyConversation(dst: MutableList<ImRecentConversation>, conversation: ImRecentConversation) {
        val currentTime = System.currentTimeMillis() / 1000
        val unReadMessageSeconds = currentTime - conversation.timestamp
        // A conversation is kept without further checks only while it is within both windows. With
        // the defaults of 1209600 s and 86400 s, that means at most one day old.
        if (unReadMessageSeconds <= deleteMessagesSeconds && unReadMessageSeconds <= deleteFateMessagesSeconds) {
            dst.add(conversation)
        } else if (conversation.userId == "1003") {
            // 特殊账号 1003 的会话始终保留
            dst.add(conversation)
        } else if (unReadMessageSeconds > deleteMessagesSeconds) {
            // Past the long window the conversation is deleted on the server side and is not added
            // to dst.
            deleteConversation(conversation)
        } else {
            // Between the two windows, only auto-fate conversations with an empty degree are
            // deleted. Every other conversation is kept.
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
     * Both listeners are removed here so the SDK does not keep references to a cleared model.
     */
    override fun onCleared() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }


    fun fetchBanners(type: Int) {
        launchWithCallback({
            repository.getBannerList(type)
        }, {
            it.data?.let {
                bannerLiveData.value = it
            }
        })
    }

    fun fetchUserOnlineStatus(userIdList: MutableList<String>) {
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
            // The value is set even when data is null, so observers can receive null.
            messageTaskLiveData.value = it.data
        })
    }
}
