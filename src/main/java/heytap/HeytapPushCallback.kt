/*
 * attach must run before registration so that context holds the application context; onRegister
 * itself never reads it.
 */
package heytap

import android.content.Context
import com.heytap.msp.push.callback.ICallBackResultService
import log.Logger
import push.PushTokenHelper

/**
 * OPPO 推送注册结果：注册成功（responseCode 0）时保存并上报 registerID。
 */
class HeytapPushCallback : ICallBackResultService {

    /** The application the registration was made for; set before register is called. */
    var context: Context? = null
        private set

    fun attach(context: Context) {
        // Falls back to the given context when it has no application context, so context is
        // non-null after attach.
        this.context = context.applicationContext ?: context
    }

    override fun onRegister(responseCode: Int, registerID: String?) {
        // A code of 0 with an empty ID still counts as a failure and is only logged.
        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
            PushTokenHelper.getInstance().saveToken(registerID)
            PushTokenHelper.getInstance().upload()
        } else {
            Logger.log("push", "heytap register failed:$responseCode")
        }
    }
}
