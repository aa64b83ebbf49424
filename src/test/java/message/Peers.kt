/*
 * Plays other users writing to, and logging in beside, the test user. write and writeCustom build
 * a message with the IM SDK and pass it to deliverFromPeer as if the server had pushed it from
 * that uid. logIn drives the test backend over HTTP: it asks for an SMS code, reads the code the
 * backend recorded, then posts the phone login.
 */
package message

import com.tencent.imsdk.v2.V2TIMManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import start.TestServer

/** Peers writing to the logged-in user, as the IM server delivers their messages. */
object Peers {
    /** A text message the peer sent secondsAgo. */
    fun write(uid: String, nickname: String, text: String, secondsAgo: Long = 0) =
        deliver(uid, nickname, V2TIMManager.getMessageManager().createTextMessage(text), secondsAgo)

    /** A custom message (its JSON data). */
    fun writeCustom(uid: String, nickname: String, json: String, secondsAgo: Long = 0) =
        deliver(uid, nickname, V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray(), nickname, null), secondsAgo)

    private fun deliver(uid: String, nickname: String, msg: com.tencent.imsdk.v2.V2TIMMessage, secondsAgo: Long) {
        // Server time minus secondsAgo: with 0 the message is new, and a larger value places it
        // earlier, which is how a batch gets its order.
        val sentAt = V2TIMManager.getInstance().serverTime - secondsAgo
        check(V2TIMManager.deliverFromPeer(uid, nickname, "", msg, sentAt)) { "nobody is logged in to IM" }
    }

    /** The peer logs in on their own phone (phone and SMS code): the backend has them online. */
    fun logIn(phone: String) {
        val client = OkHttpClient()
        val url = TestServer.backend.url()
        client.newCall(Request.Builder().url("${url}sms/sendfornologin?phone=$phone").build()).execute().close()
        val code = TestServer.backend.smsCodeSentTo(phone)
        val login = Request.Builder().url("${url}customer/phonelogin?phone=$phone&smsCode=$code").post(ByteArray(0).toRequestBody()).build()
        check(client.newCall(login).execute().use { it.isSuccessful }) { "$phone not logged in" }
    }
}
