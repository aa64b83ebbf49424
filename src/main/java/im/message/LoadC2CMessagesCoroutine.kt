/*
 * Converts a page of SDK messages to chat items, removes filtered custom ones, reverses their
 * order and publishes them as history on the main thread.
 */
package im.message

import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import app.im.ImMessageActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadC2CMessagesCoroutine(msgs: List<V2TIMMessage>?, viewModel: MessageViewModel) {
    try {
        if (msgs != null) {
            // Set only for a non-null page, before conversion starts.
            viewModel.setEnabled(false)
            viewModel.setLoadedCount(msgs.size)
        }
        val chatInfoList = ImMessageActions.convertList(msgs)
        val chatList = chatInfoList as MutableList<ImMessageInfo>

        chatList.removeAll(C2CCustomMessageFilter)
        chatList.reverse()
        withContext(Dispatchers.Main) {
            viewModel.historyMessages.value = (chatList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
