/*
 * Replaces the view model's chat messages with the given list directly.
 */
package im.message

import com.nordeza.tata.common.net.entity.ImMessageInfo

fun postHistoryMessagesCoroutine(viewModel: MessageViewModel, messages: List<ImMessageInfo>) {
    viewModel.chatMessages.value = messages
}
