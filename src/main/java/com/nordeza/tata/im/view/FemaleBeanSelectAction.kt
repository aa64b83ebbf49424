/*
 * Sends the chosen bean's id, as text, through the chat view model's sendCommonWords to the
 * current chat's user, and does nothing when no chat user is known.
 */
package com.nordeza.tata.im.view

import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean

internal class FemaleBeanSelectAction(private val fragment: MessageFragment) : (TopicP2PFemaleBean) -> Unit {
    override fun invoke(bean: TopicP2PFemaleBean) {
        val userId = fragment.peekImBean()?.userId ?: return
        fragment.peekChatViewModel().sendCommonWords(userId, bean.id.toString())
    }
}
