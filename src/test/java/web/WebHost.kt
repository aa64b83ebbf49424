/*
 * Reaches web pages through the user's own taps, then acts for the page and its WebView. It
 * fetches the JavaScript interface registered as android on the ShadowWebView, and it reports load
 * errors to the page's WebViewClient. Each helper takes or returns the WebTranslucentActivity, so
 * tests can chain them.
 */
package web

import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.TextView
import app.config.R
import com.nordeza.tata.common.activity.web.WebTranslucentActivity
import com.nordeza.tata.home.ui.home.dialog.SignDialog
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** The web page as a user reaches it, and the page's side: its bridge calls and its loading. */
object WebHost {

    /** First start: taps 《用户服务协议》 in the protocol dialog and follows the app to the page it opens. */
    fun openFromProtocolDialog(): WebTranslucentActivity {
        val cover = AppDriver.start()
        // The view id is looked up by name at run time. An unknown name gives 0, findViewById then
        // returns null and the next line throws.
        val content = cover.findViewById<TextView>(AppDriver.app.resources.getIdentifier("content_tv", "id", AppDriver.app.packageName))
        val text = content.text as Spanned
        // The first clickable span is taken as the protocol link and clicked directly, with no
        // touch event.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(content)
        return AppDriver.follow(cover) as WebTranslucentActivity
    }

    /** Logs in; on entering, the home page offers the day's check-in: its task link opens the task page. */
    fun openTaskPage(phone: String): WebTranslucentActivity {
        val home = AppDriver.loginAs(phone)
        // Fails with a named message when no check-in popup shows, instead of a bare
        // NullPointerException.
        val offer = AppDriver.popup<SignDialog>(home) ?: error("no check-in offered to $phone")
        offer.popupImplView.findViewById<View>(R.id.text_subtitle).performClick()
        return AppDriver.follow(home) as WebTranslucentActivity
    }

    /** The bridge the page calls as window.android. */
    fun bridge(page: WebTranslucentActivity) =
        shadowOf(page.binding.webView).getJavascriptInterface("android") as WebViewModel.JsBridge

    /** The page itself fails to load, as the WebView reports it. */
    fun failLoad(page: WebTranslucentActivity) {
        val request = object : WebResourceRequest {
            // The failing URL is the last one loaded. An isForMainFrame of true marks the page
            // itself as failed, not one of its resources.
            override fun getUrl() = Uri.parse(shadowOf(page.binding.webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page.binding.webView).webViewClient.onReceivedError(page.binding.webView, request, object : WebResourceError() {
            // A host-lookup failure, as when the name cannot be resolved.
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
    }
}
