/*
 * Converts IM SDK messages into the app's ImMessageInfo and wraps the SDK calls that create,
 * delete and revoke messages. Every created message also passes through toMessageInfo, so new and
 * received messages carry the same fields. msgType starts from the element type and may then be
 * replaced by a custom row type or by the revoked type.
 */
package app.im

import app.util.JsonHelper
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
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
    /** 消息类型：撤回提示 */
    const val MSG_TYPE_REVOKED = 531

    /**
     * The message type (ImMessageInfo.msgType) of an IM element type; -1 for an element type that
     * has none.
     */
    fun convertElemType(elemType: Int): Int = when (elemType) {
        // Example: a sound element maps to 0x30; any type not listed here, such as none, gives -1.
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
        info.id = msg.msgID
        info.uniqueId = msg.seq
        info.fromUser = msg.sender
        info.userId = msg.userID
        info.nickName = msg.nickName
        info.msgType = convertElemType(msg.elemType)
        info.status = msg.status
        info.isSelf = msg.isSelf
        info.read = msg.isRead
        info.isPeerRead = msg.isPeerRead
        info.msgTime = msg.timestamp
        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The payload bytes are read as UTF-8. A null element, null data or bad JSON all leave
            // customBean null, which customMessageType then maps to MSG_TYPE_CUSTOM.
            info.customBean = parse(msg.customElem?.data?.let { String(it) }, CustomBean::class.java)
            info.msgType = customMessageType(info.customBean)
        }
        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.extra = msg.textElem?.text
        }
        // Only the first image entry gives the size; a null element or an empty list leaves the
        // size unset.
        msg.imageElem?.imageList?.firstOrNull()?.let {
            info.imgWidth = it.width
            info.imgHeight = it.height
        }
        // 撤回的消息显示为撤回提示
        if (msg.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            // This check comes last, so it overrides both the element type and the custom type;
            // status is set to the same value.
            info.msgType = MSG_TYPE_REVOKED
            info.status = MSG_TYPE_REVOKED
        }
        // Cloud data is parsed for every element type, not only for custom messages.
        info.cloudCustomBean = parse(msg.cloudCustomData, CloudCustomBean::class.java)
        return info
    }

    /** Each message converted, in the same order. */
    fun convertList(list: List<V2TIMMessage>?): MutableList<ImMessageInfo> =
        list.orEmpty().mapNotNull { toMessageInfo(it) }.toMutableList()

    /**
     * The row of a custom message (the view types of MessageViewHolder2.create): 3 a call tip, 6 a call status,
     * 5 a gift; other types have no row of their own.
     */
    private fun customMessageType(bean: CustomBean?): Int = when (bean?.type) {
        // Example: a bean of type 5 gives 144, while a null bean or a type 4 bean falls to
        // MSG_TYPE_CUSTOM.
        3 -> 150
        6 -> 146
        5 -> 144
        else -> MSG_TYPE_CUSTOM
    }

    /**
     * toMessageInfo returns null only for a null message, so the !! fails only if the SDK creates
     * no message.
     */
    fun createTextMessage(text: String): ImMessageInfo =
        toMessageInfo(V2TIMManager.getMessageManager().createTextMessage(text))!!

    /** isOriginal: 发送原图 */
    fun createImageMessage(path: String, isOriginal: Boolean): ImMessageInfo =
        toMessageInfo(V2TIMManager.getMessageManager().createImageMessage(path))!!

    /** duration: 秒 */
    fun createAudioMessage(path: String, duration: Int): ImMessageInfo =
        toMessageInfo(V2TIMManager.getMessageManager().createSoundMessage(path, duration))!!

    /** 从 IM 删除这些消息，成功后 onSuccess */
    fun deleteMessages(list: List<ImMessageInfo>, onSuccess: () -> Unit) {
        // Entries without an SDK message are left out of the call, and onSuccess runs from the SDK
        // callback.
        V2TIMManager.getMessageManager().deleteMessages(list.mapNotNull { it.timMessage }, object : V2TIMCallback {
            override fun onSuccess() = onSuccess()
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /** 撤回自己发出的消息；失败时 onError 得到 IM 的错误码 */
    fun revokeMessage(info: ImMessageInfo, onSuccess: () -> Unit, onError: (Int) -> Unit) {
        // Without an SDK message the SDK is never called, and onError gets -1 at once.
        val msg = info.timMessage ?: return onError(-1)
        V2TIMManager.getMessageManager().revokeMessage(msg, object : V2TIMCallback {
            override fun onSuccess() = onSuccess()
            override fun onError(code: Int, desc: String?) = onError(code)
        })
    }

    /**
     * Null or empty input gives null without parsing, and any exception from the parser becomes
     * null.
     */
    private fun <T> parse(json: String?, type: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { JsonHelper.instance.fromJson(json, type) }.getOrNull()
}
