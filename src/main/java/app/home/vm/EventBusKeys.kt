package app.home.vm

/**
 * LiveEventBus 的事件名
 */
object EventBusKeys {
    /** 会话置顶状态变了（无数据） */
    const val CONVERSATION_PIN = "CONVERSATION_PIN"
}
