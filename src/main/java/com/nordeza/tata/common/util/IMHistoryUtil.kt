package com.nordeza.tata.common.util

import app.util.JsonHelper
import com.google.gson.GsonBuilder
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.CustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/**
 * 举报附带的聊天记录：IM 消息转成记录，整体写成一个 JSON 文件供上传
 */
object IMHistoryUtil {

    /** One message of a report: text for a text message, customBean for a custom one. */
    data class ReportMsg(
        val msgId: String,
        val sender: String?,
        val isSelf: Boolean,
        val timestamp: Long?,
        val sequence: Long?,
        val elemType: Int,
        val text: String?,
        val customBean: CustomBean?
    )

    fun toReportMsg(msg: V2TIMMessage): ReportMsg {
        // A custom payload that does not parse is reported without its bean.
        val customBean = if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            runCatching { JsonHelper.instance.fromJson(String(msg.customElem.data), CustomBean::class.java) }.getOrNull()
        } else null
        return ReportMsg(
            msg.msgID, msg.sender, msg.isSelf, msg.timestamp, msg.seq, msg.elemType,
            msg.textElem?.text, customBean
        )
    }

    /** Writes the messages, in the given order, to a .json file in the cache and returns its path. */
    fun serialize(msgList: List<ReportMsg>, pretty: Boolean): String {
        val json = if (pretty) GsonBuilder().setPrettyPrinting().create().toJson(msgList) else JsonHelper.instance.toJson(msgList)
        val file = File(BaseApplication.instance.cacheDir, "im_history_${System.currentTimeMillis()}.json")
        file.writeText(json)
        return file.absolutePath
    }
}
