/*
 * Wraps typed text in a text message and sends it to the current chat's user, passing 1 as the
 * third argument.
 */
package com.nordeza.tata.im.view

import chat.ImMessageActions

internal class SendMessageAction(private val fragment: MessageFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        val content = ImMessageActions.createTextMessage(message)
        // Throws if no chat bean or user id is set.
        fragment.peekChatViewModel().sendMessage(fragment.peekImBean()?.userId!!, content, 1)
    }
}
