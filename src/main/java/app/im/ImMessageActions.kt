package app.im

import app.util.JsonHelper
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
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

    /**
     * The app's view of an IM message: its sender, time and states, and the JSON beans of a custom message, its
     * cloud data (a part that doesn't parse stays null). Null for no message.
     */
    fun toMessageInfo(msg: V2TIMMessage?): ImMessageInfo? {
        msg ?: return null
        val info = ImMessageInfo()
        info.timMessage = msg
        info.uniqueId = msg.seq
        info.fromUser = msg.sender
        info.userId = msg.userID
        info.nickName = msg.nickName
        info.msgType = convertElemType(msg.elemType)
        info.status = msg.status
        info.isSelf = msg.isSelf
        info.read = msg.isRead
        info.peerRead = msg.isPeerRead
        info.msgTime = msg.timestamp
        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.customBean = parse(msg.customElem?.data?.let { String(it) }, CustomBean::class.java)
        }
        info.cloudCustomBean = parse(msg.cloudCustomData, CloudCustomBean::class.java)
        return info
    }

    /** Each message converted, in the same order. */
    fun convertList(list: List<V2TIMMessage>?): MutableList<ImMessageInfo> =
        list.orEmpty().mapNotNull { toMessageInfo(it) }.toMutableList()

    private fun <T> parse(json: String?, type: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { JsonHelper.instance.fromJson(json, type) }.getOrNull()
}
