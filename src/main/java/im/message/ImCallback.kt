/*
 * SDK callback that ignores both success and error results.
 */
package im.message

import com.tencent.imsdk.v2.V2TIMCallback

class ImCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String) {
    }
}
