/*
 * Wraps a coroutine context as a scope whose close() cancels the context's Job, and with it every
 * coroutine launched there; if the context has no Job, close() does nothing.
 */
package app.viewscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/** A coroutine scope that close() cancels (the view scope is closed when its view detaches). */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
