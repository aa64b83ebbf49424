package app.im

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * IM 消息工具。
 */
object ImMessageActions {

    /** 消息类型：文本 */
    const val MSG_TYPE_TEXT = 0x00
    /** 消息类型：图片 */
    const val MSG_TYPE_IMAGE = 0x20
    /** 消息类型：语音 */
    const val MSG_TYPE_AUDIO = 0x30
    /** 消息类型：自定义 */
    const val MSG_TYPE_CUSTOM = 0x80

    /**
     * The message type (ImMessageInfo.msgType) of an IM element type; -1 for an element type that
     * has none.
     */
    fun convertElemType(elemType: Int): Int = when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> MSG_TYPE_TEXT
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> MSG_TYPE_IMAGE
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> MSG_TYPE_AUDIO
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> MSG_TYPE_CUSTOM
        else -> -1
    }
}
