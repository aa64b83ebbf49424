/*
 * Holds one ReportPayingSocketBean per userId in a ConcurrentHashMap, so callers on several
 * threads need no outside lock; putting the same id again replaces the earlier bean.
 */
package app.util

import com.nordeza.tata.common.net.entity.ReportPayingSocketBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 付费用户状态（socket 1015）：按 userId 记下状态为 1 的用户，其余状态移除。
 */
class ReportPayingCache {
    private val beans = ConcurrentHashMap<String, ReportPayingSocketBean>()

    fun put(userId: String, bean: ReportPayingSocketBean) {
        beans[userId] = bean
    }

    fun remove(userId: String) {
        beans.remove(userId)
    }
}
