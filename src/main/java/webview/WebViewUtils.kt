/*
 * Reloads a given X5 WebView; one stateless helper.
 */
package webview

import com.tencent.smtt.sdk.WebView

object WebViewUtils {

    /** Loads the page again, so it shows what changed meanwhile (a purchase, a gift sent). */
    fun refresh(webView: WebView) {
        webView.reload()
    }
}
