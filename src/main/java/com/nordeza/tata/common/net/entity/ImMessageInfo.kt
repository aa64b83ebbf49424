/*
 * Wraps an IM SDK V2TIMMessage with locally held display and state fields for one chat message.
 * Several accessors read through to timMessage and fall back to 0, an empty array or null when it
 * is unset. localCustomBean and customInt write back into it, so timMessage must be set before
 * those setters have any effect on the SDK message.
 */
package com.nordeza.tata.common.net.entity

import android.net.Uri
import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import app.util.JsonHelper
import app.im.ImMessageActions
import java.util.UUID
import log.Logger

class ImMessageInfo {

    /**
     * Random for each instance, and equals and hashCode use only this, so two wrappers of the same
     * SDK message are unequal unless id is copied.
     */
    var id : String = UUID.randomUUID().toString()
    /** 消息唯一 id */
    var uniqueId: Long = 0

    var fromUser: String? = null
    var groupNameCard: String? = null
    var msgType = 0

    var status = 0
    var isSelf = false
    /**
     * JvmName gives Java callers isRead() instead of getRead().
     */
    @get:JvmName("isRead")
    var read = false
    var isGroup = false
    /**
     * 本地消息URL
     */
    var dataUri: String? = null
    /**
     * 本地消息路径
     */
    var dataPath: String? = null
    /**
     * 本地扩展
     */
    var extra: Any? = null
    var msgTime: Long = 0
    var imgWidth = 0
    var imgHeight = 0
    var isPeerRead = false

    /**
     * 是否忽略显示
     */
    @get:JvmName("getIsIgnoreShow")
    var isIgnoreShow = false

    var timMessage: V2TIMMessage? = null
    var customBean: CustomBean? = null
    var cloudCustomBean: CloudCustomBean? = null

    var localCustomBean: LocalCustomBean? = null
        set(localCustomBean) {
            field = localCustomBean
            // Mirrors the bean as JSON into the SDK message's local custom data; with no
            // timMessage yet, only the field is kept and nothing is written.
            if (timMessage != null) {
                timMessage!!.localCustomData = JsonHelper.instance.toJson(localCustomBean)
            }
        }

    /**
     * 群昵称
     */
    var nameCard: String? = null
    /**
     * 备注名
     */
    var friendRemark: String? = null
    /**
     * 昵称
     */
    var nickName: String? = null
    /**
     * 头像，未设置时取消息自带的头像
     */
    var faceUrl: String? = null
        get() {
            // A null or empty stored value falls back to the SDK message's face URL; with no
            // message, the stored value is returned as is.
            if (TextUtils.isEmpty(field)) {
                if (timMessage != null) {
                    return timMessage!!.faceUrl
                }
            }
            return field
        }
    var userId: String? = null
    var groupId: String? = null
    /**
     * 下载状态
     */
    var downloadStatus = 0
    var isInnerChatDailyExpression = 0
    /**
     * 客户端 id
     */
    var clientId : String ?= ""
    fun getCustomElemData(): ByteArray? {
        // Without an SDK message an empty array is returned rather than null.
        return if (timMessage != null) {
            timMessage!!.customElem.data
        } else {
            ByteArray(0)
        }
    }

    /**
     * An empty msgID always gives false; otherwise the SDK message id is compared.
     */
    fun checkEquals(msgID: String) =
        if (TextUtils.isEmpty(msgID)) false else timMessage!!.msgID == msgID

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is ImMessageInfo && id == other.id
    }

    override fun hashCode(): Int {
        return 2139 + id.hashCode()
    }

    override fun toString(): String {
        return "ImMessageInfo(id='$id', uniqueId=$uniqueId, fromUser=$fromUser, groupNameCard=$groupNameCard, msgType=$msgType, status=$status, self=$isSelf, read=$read, group=$isGroup, dataUri=$dataUri, dataPath=$dataPath, extra=$extra, msgTime=$msgTime, imgWidth=$imgWidth, imgHeight=$imgHeight, peerRead=$isPeerRead, isIgnoreShow=$isIgnoreShow, timMessage=$timMessage, customBean=$customBean, cloudCustomBean=$cloudCustomBean, localCustomBean=$localCustomBean, nameCard=$nameCard, friendRemark=$friendRemark, nickName=$nickName, faceUrl=$faceUrl, userId=$userId, groupId=$groupId, downloadStatus=$downloadStatus, isInnerChatDailyExpression=$isInnerChatDailyExpression, clientId=$clientId, checked=${checked})"
    }

    fun getElemType(): Int {
        return if (timMessage != null) {
            timMessage!!.elemType
        } else 0
    }

    /**
     * Passes the SDK element type, which is 0 when there is no message, to
     * ImMessageActions.convertElemType.
     */
    fun getMessageInfoElemType() = ImMessageActions.convertElemType(getElemType())

    /**
     * *
     * 获取二进制对象
     *
     * @return 二进制对象
     */
    fun getDataUriObj(): Uri? {
        // A null or empty dataUri yields null instead of being parsed.
        return if (!TextUtils.isEmpty(dataUri)) {
            Uri.parse(dataUri)
        } else null
    }

    /**
     * 设置二进制对象
     *
     * @param data 二进制对象
     */
    fun setDataUri(data: Uri?) {
        // A null argument leaves the current dataUri unchanged rather than clearing it.
        if (data != null) {
            dataUri = data.toString()
        }
    }

    /**
     * 删除
     *
     * @return 是否删除成功
     */
    fun remove(): Boolean {
        if (timMessage == null) {
            return false
        }
        // Deletion runs asynchronously; errors are only logged and do not change the return value.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(timMessage!!,object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                Logger.error("ImMessageInfo","deleteMessageFromLocalStorage error code = $code, desc = $desc")
            }
            override fun onSuccess() {
            }
        })
        // True means the deletion was requested, not that it succeeded.
        return true
    }

    /**
     * Backed by the SDK message's local custom int: reads 0 and ignores writes while timMessage is
     * null.
     */
    var customInt: Int
        get() = timMessage?.localCustomInt ?: 0
        set(customInt) {
            if (timMessage == null) {
                return
            }
            timMessage!!.setLocalCustomInt(customInt)
        }

    var checked = false
}
