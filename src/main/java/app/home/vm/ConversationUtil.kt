/*
 * Turns IM SDK conversations into the app's ImRecentConversation rows, orders those rows for the
 * list and sums their unread counts. convertToRecent reads everything from the conversation's last
 * message, so a conversation without one cannot be converted. sortConversation sorts the list in
 * place. The two unread sums differ only in the element type they read.
 */
package app.home.vm

import app.common.R
import app.im.ImMessageActions
import app.util.DurationFormatter
import app.util.JsonHelper
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import java.nio.charset.Charset

/**
 * 最近会话的转换、排序与未读统计
 */
object ConversationUtil {

    /** 把 IM 会话（须有最后一条消息）转成最近会话：内容按消息类型取，对方消息的心动状态换到自己一侧 */
    fun convertToRecent(imConversation: V2TIMConversation): ImRecentConversation {
        // Every branch of the when below sets content; it stays empty only if reading the custom
        // element throws before the assignment.
        var content = ""
        // Only a custom message can yield a CustomBean; every other type gets a text label and a
        // null bean.
        val customBean: CustomBean? = when (imConversation.lastMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                content = BaseApplication.instance.getString(R.string.msg_type_none)
                null
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                content = imConversation.lastMessage.textElem.text
                null
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                try {
                    content = imConversation.lastMessage.customElem.description
                    val customElem = imConversation.lastMessage.customElem
                    // The custom payload is read as UTF-8 JSON. On a parse failure the
                    // bean is null, but the description already set as content is
                    // kept.
                    if (customElem != null && customElem.data != null) JsonHelper.instance.fromJson(String(
                        customElem.data, Charset.forName("UTF-8")), CustomBean::class.java) else null
                } catch (e: Exception) {
                    // Any exception in this branch, a null custom element included, is logged and
                    // leaves the bean null.
                    e.printStackTrace()
                    null
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                content = BaseApplication.instance.getString(R.string.msg_type_pic)
                null
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                content = BaseApplication.instance.getString(R.string.msg_type_voice)
                null
            }
            else -> {
                // Element types not handled above show the update hint string.
                content = BaseApplication.instance.getString(R.string.msg_update_hint)
                null
            }
        }

        var receiverCloudCustomBean: CloudCustomBean? = null
        // Cloud data that is null or empty leaves the cloud bean null without any parse attempt.
        if (!imConversation.lastMessage.cloudCustomData.isNullOrEmpty()) {
            try {
                receiverCloudCustomBean = JsonHelper.instance.fromJson(imConversation.lastMessage.cloudCustomData, CloudCustomBean::class.java)
                // For messages from the peer, heartBeatStatus 1 and 2 are swapped, so
                // the value reads from the local user's side. Other values are left as
                // they are.
                if (!imConversation.lastMessage.isSelf) {
                    if (receiverCloudCustomBean?.heartBeatStatus == 1) {
                        receiverCloudCustomBean?.heartBeatStatus = 2
                    } else if (receiverCloudCustomBean?.heartBeatStatus == 2) {
                        receiverCloudCustomBean?.heartBeatStatus = 1
                    }
                }
            } catch (e: Exception) {
                // A parse failure is only logged; the bean stays null and the conversation is
                // still returned.
                e.printStackTrace()
            }
        }

        // The arguments are positional, so their order must match the ImRecentConversation
        // constructor. The message type is mapped through ImMessageActions.convertElemType, the
        // raw element type is passed as well, and the shown name is trimmed.
        return ImRecentConversation(
            imConversation.lastMessage.msgID,
            ImMessageActions.convertElemType(imConversation.lastMessage.elemType),
            customBean,
            imConversation.userID,
            imConversation.lastMessage.localCustomInt,
            imConversation.conversationID,
            imConversation.faceUrl,
            imConversation.showName.trim(),
            imConversation.unreadCount,
            imConversation.lastMessage.elemType,
            imConversation.lastMessage.isSelf,
            imConversation.lastMessage.status,
            imConversation.lastMessage.timestamp,
            DurationFormatter.getTimeShowString(
                imConversation.lastMessage.timestamp,
                false
            ),
            imConversation.lastMessage.isRead,
            content,
            receiverCloudCustomBean,
            imConversation.isPinned,
            imConversation.lastMessage.isPeerRead
        )
    }

    /** 置顶在前，其次 1001、1003，再按最后消息时间从新到旧 */
    fun sortConversation(list: MutableList<ImRecentConversation>) {
        // compareBy checks the keys in order, and each later key only breaks ties. Since false
        // sorts before true, reversing the whole comparator puts true keys and newer timestamps
        // first. Example: an unpinned 1001 chat goes after every pinned chat but before an
        // unpinned 1003 chat and all others, whatever their times.
        list.sortWith(
            compareBy<ImRecentConversation>(
                RecentContactViewModel.PinnedSortKey,
                { it.userId == "1001" },
                { it.userId == "1003" },
                RecentContactViewModel.TimestampSortKey
            ).reversed()
        )
    }

    /** 列表里各会话未读数之和 */
    @JvmName("getTotalUnreadCountOfRecent")
    fun getTotalUnreadCountSync(list: List<ImRecentConversation>): Int = list.sumOf { it.unreadCount }

    /**
     * Same sum over SDK conversations. The other overload needs its own JVM name because both take
     * a List and would erase to the same signature.
     */
    fun getTotalUnreadCountSync(list: List<V2TIMConversation>): Int = list.sumOf { it.unreadCount }
}
