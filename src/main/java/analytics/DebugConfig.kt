/*
 * Holds a mutable enabled flag and a logEvent that discards its content.
 */
package analytics

object DebugConfig {
    var enabled: Boolean = false
    fun logEvent(content: String) {
        // 不做任何处理
    }
}
