/*
 * A tap hands the route to AppRouter.route. A null route makes the tap do nothing, and viewId is
 * only exposed here.
 */
package span

import android.view.View
import android.text.style.ClickableSpan
import app.user.AppRouter

/** Text that opens an app route (e.g. tata://kefu) when tapped; viewId names the link for its page. */
class RouterClickableSpan(private val router: String?, val viewId: Int = 0) : ClickableSpan() {
    override fun onClick(widget: View) {
        router?.let { AppRouter.route(it) }
    }
}
