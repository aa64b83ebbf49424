/*
 * Forwards instant-messaging SDK events into a MessageViewModel. New messages are handled on a
 * background coroutine in the view model's scope. Revocations and read receipts are written
 * straight into its observable values.
 */
package im.message

import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import app.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdvancedMsgListener(
    val viewModel: MessageViewModel,
) :
    V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.handleNewMessageOf(msg)
        }
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
    }

    override fun onRecvMessageRevoked(msgId: String) {
        // The revoked message's ID itself becomes the status text.
        viewModel.statusText.value = msgId
    }

    /**
     * Acts only for non-male users with a non-empty list; if any receipt matches the current chat
     * uid, the whole unfiltered list is published.
     */
    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        if (receiptList.isNotEmpty() && !UserManager.instance.isMale()) {
            val mineReceiptList = receiptList.filter {
                it.userID == UserManager.instance.getImChatInfo()?.uid
            }
            if (mineReceiptList.isNotEmpty()) {
                viewModel.receiptList.value = receiptList
            }
        }
    }
}
