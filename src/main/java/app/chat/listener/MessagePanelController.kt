/*
 * Lets chat views ask their owner to hide the panel.
 */
package app.chat.listener

/**
 * 收起输入面板，列表回到底部。
 */
interface MessagePanelController {
    fun hidePanel()
}
