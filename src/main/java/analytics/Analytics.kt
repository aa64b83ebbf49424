/*
 * Formats every event as one logcat line under the tag Analytics. Each public method only names
 * its parameters and hands them to send.
 */
package analytics

import android.util.Log

/**
 * Event reporting by numeric event id. No analytics service is here, so each event is written to
 * logcat under "Analytics".
 */
object Analytics {

    val instance: Analytics get() = this

    private fun send(id: Int, vararg params: Pair<String, Any?>) {
        // Pairs with null values are dropped: report(7, "a", null) logs "event=7 content=a". With
        // every value null, the line ends after the id and a space.
        Log.i("Analytics", "event=$id " + params.filter { it.second != null }.joinToString(" ") { "${it.first}=${it.second}" })
    }

    fun report(id: Int, content: String? = null, extra: String? = null) = send(id, "content" to content, "extra" to extra)

    fun track(id: Int, content: String? = null, extra: String? = null) = send(id, "content" to content, "extra" to extra)

    fun reportEvent(id: Int, content: String? = null, source: String? = null) = send(id, "content" to content, "source" to source)

    fun reportFailure(id: Int, content: String?, source: String?) = send(id, "content" to content, "source" to source)

    fun reportPage(id: Int, from: String?) = send(id, "from" to from)

    fun reportPay(id: Int, payMode: String?, money: String?) = send(id, "payMode" to payMode, "money" to money)

    /**
     * The login method number is logged as the event id.
     */
    fun trackLoginFailure(method: Int, errorCode: String?, page: String?) = send(method, "errorCode" to errorCode, "page" to page)

    fun trackLoginSuccess(method: Int, enterType: String?) = send(method, "enterType" to enterType)
}
