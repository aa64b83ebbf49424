/*
 * Collects chat messages picked for a report into a map keyed by message id, then uploads a chosen
 * list of them as a time-ordered serialized history. Messages come in one at a time through
 * addMsg, or in bulk through addAllByUid, which pages backward through local one-to-one history.
 * Both paths run checkMsg on an IO coroutine, then switch to the main thread to update flags and
 * run the caller's callback. limitReached, addingAll and limitCount are shared across these paths,
 * and reset or removeMsg clear limitReached.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import log.Logger
import com.nordeza.tata.common.util.IMHistoryUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A single instance is reached through instance, because the constructor is private.
 */
class ReportIMManager private constructor() {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to instance still
         * create only one manager.
         */
        private val lazyInstance = lazy { ReportIMManager() }

        val instance: ReportIMManager
            get() = lazyInstance.value

        /**
         * Orders by timestamp, and by sequence when timestamps tie. For example, two messages both
         * at timestamp 10 with sequences 5 and 3 compare as 5.compareTo(3), which is positive, so
         * sequence 3 sorts first. A null message on the left yields 0.
         */
        private fun compareByTime(msg1: IMHistoryUtil.ReportMsg?, msg2: IMHistoryUtil.ReportMsg?) =
            if (msg1?.timestamp == msg2?.timestamp) {
                msg1?.sequence?.compareTo(msg2?.sequence ?: 0L) ?: 0
            } else {
                msg1?.timestamp?.compareTo(msg2?.timestamp ?: 0L) ?: 0
            }
    }

    /**
     * Set when the map fills in addMsg, and set up front by addAllByUid. While it is true, the
     * paging loop keeps adding messages.
     */
    @Volatile
    var limitReached = false

    @Volatile
    private var hasPending = false

    @Volatile
    var addingAll = false

    /**
     * Stays 1000 until the asynchronous config load delivers imLimitCount.
     */
    var limitCount = 1000

    private val msgMap = ConcurrentHashMap<String, IMHistoryUtil.ReportMsg>()

    private var pendingMsgIds = CopyOnWriteArraySet<String>()

    private val scope = MainScope()

    init {
        CommonConfigManager.loadAppConfig(scope) {
            limitCount = it.imLimitCount
        }
    }

    /**
     * The callback runs on the main thread after the map update. If checkMsg or the callback
     * throws, runCatching swallows the error and nothing is reported to the caller.
     */
    fun addMsg(msg: V2TIMMessage?, callback: () -> Unit) {
        Logger.logI("report_IM", "add ${msg?.msgID}")

        scope.launch(Dispatchers.IO) {

            runCatching {
                checkMsg(msg)?.let {
                    msgMap[it.msgId] = it
                }

                withContext(Dispatchers.Main) {

                    // Uses >=, so with a limit of 1000 the 1000th distinct id sets the flag. A
                    // repeated msgId overwrites its entry and does not grow the map.
                    if (msgMap.size >= limitCount) {
                        limitReached = true
                    }

                    callback()
                }

                Logger.logI("report_IM", "add over ${msgMap.size}")
            }
        }
    }

    fun addAllByUid(uid: String, callback: () -> Unit) {
        Logger.logI("report_IM", "add all userId:$uid")

        // The paging loop only adds messages and continues while this flag is true, so it must be
        // set before the coroutine starts.
        limitReached = true
        addingAll = true

        scope.launch(Dispatchers.IO) {

            runCatching {
                runCatching {
                    getC2CHistoryMessageList(uid)
                }.onFailure {
                    Logger.logI("report_IM", "add all failed ${it.message}")
                }

                withContext(Dispatchers.Main) {

                    addingAll = false

                    callback()
                }

                Logger.logI("report_IM", "add all over ${msgMap.size}")
            }
        }
    }

    // Only successfully sent messages that are not filtered out by their custom payload are reported.
    private suspend fun checkMsg(msg: V2TIMMessage?): IMHistoryUtil.ReportMsg? {
        if (msg == null) {
            return null
        }
        val reportMsg = IMHistoryUtil.toReportMsg(msg)
        val json = reportMsg.customBean

        var check = false

        // A message that is not successfully sent skips every branch, leaves check false and
        // yields null.
        if (msg.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {

            // showMessage 1 drops messages from the other party, 2 drops the user's own messages,
            // and 3 drops both.
            if (!msg.isSelf && json?.showMessage == 1) {
                return null
            }

            if (msg.isSelf && json?.showMessage == 2) {
                return null
            }

            if (json?.showMessage == 3) {
                return null
            }

            if (json?.type == 1) {
                return null
            }

            if (json?.type == 2) {
                return null
            }

            if (json?.type == 3 && json.subtype == 1) {
                return null
            }

            if (json?.type == 6 && json.subtype == 1) {
                return null
            }

            if (json?.type == 10) {
                return null
            }

            check = true
        }

        return if (check) {
            reportMsg
        } else {
            null
        }
    }

    /**
     * Leaves pendingMsgIds and hasPending untouched.
     */
    fun reset() {
        limitReached = false
        addingAll = false

        msgMap.clear()
    }

    /**
     * Fetches pages of 100, each older than the last message already fetched. With limitCount
     * 1000, the loop stops after 3000 scanned messages even if fewer passed checkMsg.
     */
    private suspend fun getC2CHistoryMessageList(uid: String) {
        val msgList = mutableListOf<V2TIMMessage>()
        val count = 100
        while (true) {

            val msgs = getC2CHistoryMessageList(uid, count, msgList.lastOrNull())

            msgList.addAll(msgs)

            msgs.forEach {
                // Checked per message, so a concurrent removeMsg or reset that clears limitReached
                // stops further additions mid-page.
                if (limitReached && msgMap.size < limitCount) {
                    checkMsg(it)?.let { reportMsg ->
                        msgMap[it.msgID] = reportMsg
                    }
                }
            }

            // Stop when collecting is off, the limit is hit, the last page was short or too many messages were scanned.
            if (!limitReached ||
                msgMap.size >= limitCount ||
                msgs.size != count ||
                msgList.size >= limitCount * 3
            ) {
                break
            }
        }
    }

    /**
     * Wraps the callback API as a suspend call. A null or empty result becomes an empty list,
     * whose size differs from count and so ends the paging loop.
     */
    private suspend fun getC2CHistoryMessageList(
        uid: String,
        count: Int,
        lastMsg: V2TIMMessage?
    ) = suspendCoroutine<List<V2TIMMessage>> { continuation ->
        val getThread2ndMsgListOPtion = V2TIMMessageListGetOption().apply {
            this.count = count
            userID = uid
            this.lastMsg = lastMsg
            getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
        }

        V2TIMManager.getMessageManager()
            .getHistoryMessageList(getThread2ndMsgListOPtion, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messageList: List<V2TIMMessage>?) {
                    if (messageList.isNullOrEmpty()) {
                        continuation.resume(emptyList())
                    } else {
                        continuation.resume(messageList)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // The error propagates to the caller; in addAllByUid it is logged, and
                    // addingAll is still cleared and the callback still run.
                    continuation.resumeWithException(RuntimeException(desc))
                }
            })
    }

    /**
     * Returns a snapshot copy in the map's own order; uploadHistory does the sorting.
     */
    val msgList: List<IMHistoryUtil.ReportMsg>
        get() = msgMap.values.toList()

    /**
     * Looks at only the latest 100 local messages. Any failure counts as no history.
     */
    suspend fun hasHistory(uid: String) =
        try {
            val msgList = getC2CHistoryMessageList(uid, 100, null)
            msgList.any { it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
        } catch (e: Throwable) {
            false
        }

    fun isMsgMapEmpty(): Boolean = msgMap.isEmpty()

    /**
     * Strictly greater, unlike the >= used for limitReached, so a map holding exactly limitCount
     * messages is not over the limit.
     */
    val isOverLimit: Boolean
        get() = msgMap.size > limitCount

    fun containsMsg(msgId: String): Boolean {
        return msgMap.containsKey(msgId)
    }

    fun removeMsg(msgId: String) {
        Logger.logI("report_IM", "remove $msgId")

        msgMap.remove(msgId)

        // Clearing the flag lets addMsg set it again once the map refills to limitCount.
        limitReached = false
    }

    /**
     * Drops every pending id from the map and then empties the pending set.
     */
    fun removePending() {
        if (pendingMsgIds.isNotEmpty()) {
            Logger.logI("report_IM", "remove pending ${pendingMsgIds.size}")

            pendingMsgIds.forEach {
                msgMap.remove(it)
            }

            pendingMsgIds.clear()
        }

        hasPending = false

        Logger.logI("report_IM", "remove pending over")
    }

    suspend fun uploadHistory(activity: FragmentActivity, msgList: List<IMHistoryUtil.ReportMsg>): String? {

        // An empty list uploads nothing and returns null; otherwise the uploader's result is
        // returned.
        if (msgList.isEmpty()) {
            return null
        }

        val sortedMsgList = msgList.sortedWith { msg1, msg2 -> compareByTime(msg1, msg2) }

        val json = IMHistoryUtil.serialize(sortedMsgList, false)

        return OssUploader.uploadSuspend(activity, "im_history", json, false)
    }
}
