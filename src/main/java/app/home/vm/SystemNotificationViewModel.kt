/*
 * Drives a system-notification message screen from the IM SDK. An advanced message listener is
 * added in init and removed in onCleared. Incoming messages are converted off the main thread, and
 * only those with custom type 1 reach newMessage. loadC2CMessage and loadHistory fetch pages
 * anchored on an optional earlier message, reverse the converted list, and publish it to
 * historyMessages and messages respectively. SDK errors are never passed on to observers.
 */
package app.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.im.ImMessageActions
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemNotificationViewModel: BaseViewModel() {
    val pageSize = 30
    val messages = MutableLiveData<List<ImMessageInfo>>()
    val historyMessages = MutableLiveData<List<ImMessageInfo>>()
    val newMessage = MutableLiveData<ImMessageInfo>()
    /**
     * Created on first access in registerListener during init; removeAdvancedMsgListener must get
     * this same instance to detach it.
     */
    private val v2TIMAdvancedMsgListener by lazy {
        object :V2TIMAdvancedMsgListener(){
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                viewModelScope.launch(Dispatchers.IO){
                    // Messages the converter maps to null are dropped before reaching any
                    // observer.
                    val message = ImMessageActions.toMessageInfo(msg)?:return@launch
                    withContext(Dispatchers.Main){
                        // Switches to Main because setValue must run on the main thread; a missing
                        // custom bean or any other type is ignored.
                        if(message.customBean?.type == 1) {
                            newMessage.value = message
                        }
                    }
                }
            }

            override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
            }

            override fun onRecvMessageModified(msg: V2TIMMessage) {
            }

            override fun onRecvMessageRevoked(msgId: String) {
            }

        }
    }

    fun markAsRead(userId: String) {
        // Success and failure are both ignored, so callers get no signal of the outcome.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId,object :V2TIMCallback{
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String) {

            }
        })
    }
    init {
        registerListener()
    }

    fun registerListener(){
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
    }

    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
        super.onCleared()
    }


    /**
     * 加载历史消息
     */
    fun loadC2CMessage(userId: String?,info: ImMessageInfo?,pageSize: Int = this.pageSize) {
        // A null info passes no anchor message; otherwise its SDK message anchors a page of at
        // most pageSize messages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId,pageSize, info?.timMessage,object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>?) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The cast requires convertList to return a mutable list, because reverse
                    // flips it in place before it is published.
                    val all = ImMessageActions.convertList(list) as MutableList<ImMessageInfo>
                    all.reverse()
                    withContext(Dispatchers.Main) {
                        historyMessages.value = all
                    }
                }
            }

            override fun onError(code: Int, desc: String) {

            }
        })
    }
    /**
     * 加载网络消息
     */
    fun loadHistory(userId: String?,info: ImMessageInfo?, isLoadMore: Boolean,pageSize: Int = this.pageSize) {
        val messageListGetOption = V2TIMMessageListGetOption()
        messageListGetOption.count = pageSize
        // Both branches request older cloud messages, so isLoadMore does not change the query.
        if (isLoadMore) {
            messageListGetOption.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
        } else {
            messageListGetOption.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
        }
        if(info != null){
            messageListGetOption.lastMsg = info.timMessage
        }
        messageListGetOption.userID = userId
        V2TIMManager.getMessageManager().getHistoryMessageList(messageListGetOption, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>?) {
                // postValue lets this run on whatever thread the SDK calls back on; a failed
                // request leaves messages unchanged.
                val all = ImMessageActions.convertList(list)
                Collections.reverse(all)
                messages.postValue(all)
            }

            override fun onError(code: Int, desc: String) {

            }
        })
    }
}
