/*
 * Backs a one-to-one chat screen. initChat registers an IM listener and onCleared removes it;
 * history is paged through the IM SDK, and every change is posted to LiveData that the page
 * observes. A sent message appears at once as sending and is updated in place when the SDK
 * answers. Server calls go through launchWithCallback or launch from BaseViewModel. The page
 * should call setImBean before messages arrive, and syncMessages so that income queries cover what
 * is on screen.
 */
package im.message

import android.Manifest
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.PagedMessageAdapter
import app.config.R
import app.im.ImMessageActions
import app.user.CallViewModel
import app.user.UserManager
import audio.AudioPlayer
import chat.menu.MessageMenu
import com.hjq.permissions.XXPermissions
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.ImBean
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.net.entity.MessageIncomeResponse
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.viewscope.onPermissionResult
import im.entity.ImRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SingleEventLiveData

/**
 * 单聊页面的数据：聊天信息、横幅、消息分页（IM 本地历史）、收发消息与撤回、已读回执、收益。
 */
class MessageViewModel : BaseViewModel() {

    /**
     * Created on first use, so a page that makes no server call never builds it.
     */
    private val repository by lazy { ImRepository() }

    /** 一页历史消息的条数 */
    private val pageSize = 20

    /** 历史页（旧消息在前）、刷新后的整页、撤回的消息 id、对方已读回执 */
    val historyMessages = MutableLiveData<List<ImMessageInfo>>()
    val chatMessages = MutableLiveData<List<ImMessageInfo>>()
    val statusText = MutableLiveData<String>()
    val receiptList = MutableLiveData<List<V2TIMMessageReceipt>>()

    /**
     * Each sent or received message is posted here once; sendMessage posts the same object again
     * through updatedMessage when the SDK answers.
     */
    private val newMessage = MutableLiveData<ImMessageInfo?>()
    private val updatedMessage = MutableLiveData<ImMessageInfo?>()
    private val messageIncome = MutableLiveData<MessageIncomeResponse>()
    private val chatInfoState = SingleEventLiveData<ImChatResponse>()
    private val banners = MutableLiveData<BannerResponse>()
    private val topicSendState = SingleEventLiveData<Any>()

    /**
     * While this is null, resumeChat marks nothing read and handleNewMessageOf passes only
     * messages whose userId is also null.
     */
    private var imBean: ImBean? = null
    private var chatScene = 0
    /**
     * Set by the page through setEnabled and setLoadedCount; this class only reports the values
     * back.
     */
    private var moreHistory = true
    private var lastLoadCount = 0
    private var messages: List<ImMessageInfo> = emptyList()
    /**
     * One listener instance is kept so that onCleared removes the same object that initChat added.
     */
    private val msgListener = AdvancedMsgListener(this)

    fun getHistoryMessages(): LiveData<List<ImMessageInfo>> = historyMessages
    fun getRefreshMessages() = chatMessages
    fun getRecalledMessageId() = statusText
    fun getPeerReadMessages() = receiptList
    fun getNewMessage() = newMessage
    fun getUpdatedMessage() = updatedMessage
    fun getMessageIncome() = messageIncome
    fun getChatInfoState() = chatInfoState
    fun getBanners() = banners
    fun getTopicSendState() = topicSendState

    fun setImBean(bean: ImBean?) {
        imBean = bean
    }

    /** 聊天场景，即横幅的位置 */
    fun setChatScene(scene: Int) {
        chatScene = scene
    }

    /** 开始收这个会话的消息 */
    fun initChat() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
    }

    /** 回到页面时当前会话全部已读 */
    fun resumeChat() {
        // Does nothing until setImBean supplies a userId.
        imBean?.userId?.let { V2TIMManager.getMessageManager().markC2CMessageAsRead(it, ImCallback()) }
    }

    /** 离开页面时停下正在播放的语音 */
    fun pauseChat() {
        AudioPlayer.instance.stop()
    }

    override fun onCleared() {
        // Removes the listener added in initChat, so the SDK's listener list no longer refers to
        // this model.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        super.onCleared()
    }

    /** 聊天信息，成功时存入 UserManager（与 AddTopicViewModel 相同） */
    fun loadChatInfo(userId: String) {
        launchWithCallback({ repository.getChatInfo(userId) }) {
            if (it.isSuccess) {
                // Only a successful answer replaces the shared chat info; switchBlack later reads
                // that info to choose between adding and removing.
                UserManager.instance.setImChatInfo(it.data)
            }
            // Posted on failure as well, so the page can react to errors.
            chatInfoState.value = it
        }
    }

    /** 聊天页（聊天场景所在位置）的横幅 */
    fun loadChatConfig(userId: String) {
        // The banners are chosen by chatScene alone, so setChatScene should run before this.
        launchWithCallback({ repository.getBannerList(chatScene) }) {
            // A response without data leaves the last banners in place.
            it.data?.let { response -> banners.value = response }
        }
    }

    /** 页面上已有的消息，供收益查询 */
    fun syncMessages(list: List<ImMessageInfo>) {
        // Copies the list, so later edits by the page do not change what onMessageSent queries.
        messages = ArrayList(list)
    }

    fun getPageSize() = pageSize
    fun getLastLoadCount() = lastLoadCount
    fun getHistoryLoadCount() = lastLoadCount
    fun hasMoreHistory() = moreHistory

    fun setEnabled(enabled: Boolean) {
        moreHistory = enabled
    }

    fun setLoadedCount(count: Int) {
        lastLoadCount = count
    }

    /**
     * 一页历史（比 lastMsg 旧的 pageSize 条）；首页之后查这些消息的收益。
     */
    fun loadMessages(userId: String?, lastMsg: ImMessageInfo?, isFirst: Boolean) {
        // Returns without any callback when userId is null.
        userId ?: return
        // A null lastMsg asks for the newest page; otherwise the request is for pageSize messages
        // older than lastMsg's IM message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, pageSize, lastMsg?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(msgs: List<V2TIMMessage>) {
                    // viewModelScope runs on the main dispatcher and is cancelled in onCleared, so
                    // no page update follows once the model is gone.
                    viewModelScope.launch {
                        loadC2CMessagesCoroutine(msgs, this@MessageViewModel)
                        // loadMoreMessages passes false, so older pages never trigger an income
                        // query.
                        if (isFirst) loadMessageIncome(ImMessageActions.convertList(msgs))
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    /**
     * firstMsg is the oldest message shown; it is used as the anchor, so the next page is older
     * still.
     */
    fun loadMoreMessages(userId: String?, firstMsg: ImMessageInfo?) = loadMessages(userId, firstMsg, false)

    /** IM 收到的新消息，只取这个会话的；逐条交到主线程，一条不丢 */
    fun handleNewMessageOf(msg: V2TIMMessage) {
        // Messages that toMessageInfo cannot convert are skipped.
        val info = ImMessageActions.toMessageInfo(msg) ?: return
        if (info.userId == imBean?.userId) {
            // Each message gets its own launch on Main, so a burst delivers every value rather
            // than only the last one, as postValue could.
            viewModelScope.launch(Dispatchers.Main) { newMessage.value = info }
        }
    }

    /**
     * 发出一条消息：先以发送中显示，IM 回复后更新状态（2 成功，3 失败）。
     */
    fun sendMessage(userId: String, info: ImMessageInfo, isInnerChatDailyExpression: Int = 0, needReshow: Boolean = false) {
        // A message without an IM message is ignored before anything is shown.
        val timMessage = info.timMessage ?: return
        info.userId = userId
        info.isSelf = true
        // The same info object is changed again later and posted to updatedMessage.
        info.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING
        info.isInnerChatDailyExpression = isInnerChatDailyExpression
        newMessage.value = info
        // Sent as a one-to-one message: no group ID, priority 0, not online-only and no offline
        // push info.
        V2TIMManager.getMessageManager().sendMessage(timMessage, userId, null, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(message: V2TIMMessage) {
                    // Takes the SDK's final status and its timestamp in place of any local values.
                    info.status = message.status
                    info.msgTime = message.timestamp
                    updatedMessage.value = info
                }

                override fun onError(code: Int, desc: String?) {
                    // Any SDK error marks the message as failed; the code and desc are not kept.
                    info.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                    updatedMessage.value = info
                }
            })
    }

    /** 回复后收益状态会变，重新查询 */
    fun onMessageSent() = loadMessageIncome(messages)

    private fun loadMessageIncome(list: List<ImMessageInfo>) {
        // Only messages with a non-empty customerMsgKey are included; for example, three messages
        // with keys "a", "" and null send just ["a"].
        val keys = list.mapNotNull { it.cloudCustomBean?.customerMsgKey?.takeIf { key -> key.isNotEmpty() } }
        // No request is made when no message has a key.
        if (keys.isEmpty()) return
        launchWithCallback({ repository.getMessageIncome(keys) }) {
            it.data?.let { response -> messageIncome.value = response }
        }
    }

    /** 拉黑或移出黑名单（看聊天信息的 meBlackTargetUser），成功后重取聊天信息 */
    fun switchBlack(uid: String) {
        // Unknown chat info counts as not blocked, so the call adds the user to the blacklist.
        val black = UserManager.instance.getImChatInfo()?.meBlackTargetUser == 1
        launchWithCallback({ if (black) repository.removeBlackList(uid) else repository.addBlackList(uid) }) {
            // Reloads the chat info so that meBlackTargetUser shows the new state before the next
            // switch.
            if (it.isSuccess) loadChatInfo(uid)
        }
    }

    /** 发送女用户的常用语 */
    fun sendTopic(toUserId: String, id: String) {
        launch({ repository.sendCommonWords(toUserId, id) }, topicSendState)
    }

    /** 撤回自己的消息，成功后这一行显示撤回提示 */
    fun revokeMessage(info: ImMessageInfo, adapter: PagedMessageAdapter?, position: Int) {
        // The first lambda runs on success; the failure lambda does nothing.
        ImMessageActions.revokeMessage(info, {
            info.msgType = 531
            info.status = 531
            // Redraws only this position; with a null adapter the row stays as it is until the
            // next refresh.
            adapter?.onDataChange(4, position)
        }, {})
    }

    /** 点消息本身：图片的预览不在这个构建中，只刷新这一行的状态 */
    fun handleMessageClick(item: ImMessageInfo?, messages: List<ImMessageInfo>, onChanged: () -> Unit) {
        onChanged()
    }

    fun showMessageMenu(view: View, position: Int, item: ImMessageInfo?, messages: MutableList<ImMessageInfo>, adapter: PagedMessageAdapter?, context: Context) {
        // A null item opens no menu.
        item ?: return
        MessageMenu.create(context, view, position, item, messages, adapter).showPopup()
    }

    /** 对方的语音或视频通话：经通话前的检查后打开通话页 */
    fun startCall(activity: FragmentActivity?, isVideo: Boolean) {
        activity ?: return
        // The peer's id, avatar and name come from imBean, so they are null unless setImBean ran
        // first.
        val bean = AudioVideoCallBean(type = 1, userId = imBean?.userId, faceUrl = imBean?.avatar, nickname = imBean?.nickname)
        val callViewModel = CallViewModel(activity, bean)
        if (isVideo) callViewModel.checkVideoCall() else callViewModel.checkAudioCall()
    }

    /** 录音权限；被拒时（showRefused）弹出去设置的说明 */
    fun requestAudioPermission(context: Context, fragment: Fragment, showRefused: Boolean, onGranted: (() -> Unit)?) {
        XXPermissions.with(fragment)
            .permission(Manifest.permission.RECORD_AUDIO)
            .onPermissionResult { _, granted ->
                if (granted) {
                    // With a null onGranted, nothing runs when the permission is granted.
                    onGranted?.invoke()
                } else if (showRefused) {
                    // When showRefused is false, a denial passes without any message.
                    BasePermissionRefusedDialog.show(context, R.string.request_audio_refuse_hint, R.drawable.ic_audio_permission)
                }
            }
    }
}
