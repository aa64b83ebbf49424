package message

import com.tencent.imsdk.v2.V2TIMManager

/** Peers writing to the logged-in user, as the IM server delivers their messages. */
object Peers {
    /** A text message the peer sent secondsAgo. */
    fun write(uid: String, nickname: String, text: String, secondsAgo: Long = 0) =
        deliver(uid, nickname, V2TIMManager.getMessageManager().createTextMessage(text), secondsAgo)

    /** A custom message (its JSON data). */
    fun writeCustom(uid: String, nickname: String, json: String, secondsAgo: Long = 0) =
        deliver(uid, nickname, V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray(), nickname, null), secondsAgo)

    private fun deliver(uid: String, nickname: String, msg: com.tencent.imsdk.v2.V2TIMMessage, secondsAgo: Long) {
        val sentAt = V2TIMManager.getInstance().serverTime - secondsAgo
        check(V2TIMManager.deliverFromPeer(uid, nickname, "", msg, sentAt)) { "nobody is logged in to IM" }
    }
}
