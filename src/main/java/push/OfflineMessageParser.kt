/*
 * Reads the ext string from a notification intent and turns it into the entity of an offline
 * message container.
 */
package push

import android.content.Intent
import app.util.JsonHelper
import com.nordeza.tata.common.net.entity.OfflineMessageContainerBeanJava

/**
 * 解析离线推送点击带来的扩展数据：通知点击时 intent 的 "ext" 是 IM 离线推送的 ext JSON
 */
object OfflineMessageParser {

    /**
     * Returns the entity (with its router) of the push's ext JSON; null when the intent carries
     * no ext or the JSON does not parse.
     */
    fun parse(intent: Intent?): OfflineMessageContainerBeanJava.Entity? {
        val ext = intent?.getStringExtra("ext")
        // This also covers a null intent, because ext is then null.
        if (ext.isNullOrBlank()) return null
        // runCatching turns any exception thrown while parsing into null, so a malformed ext never
        // throws out of parse.
        return runCatching {
            JsonHelper.instance.fromJson(ext, OfflineMessageContainerBeanJava::class.java)?.entity
        }.getOrNull()
    }
}
