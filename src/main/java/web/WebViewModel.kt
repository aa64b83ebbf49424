/*
 * Runs the page container around an X5 WebView. buildUrl turns a key into an address. initWebView
 * turns on JavaScript, binds the window.android bridge, and wires the error view, progress bar,
 * title and file input. A file input is passed to the callback the screen registers through
 * setWebCallback, which must be set before a page opens one. The bridge reaches the app through
 * LiveEventBus keys, AppRouter, the lightStatusBar LiveData and the share dialog. destroyWebView
 * undoes the binding and frees the view.
 */
package web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.R
import app.config.ServerConfig
import app.user.AppRouter
import app.user.MatchCallManager
import app.util.JsonHelper
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.dialog.ShareDialog
import com.nordeza.tata.common.net.entity.H5Bean
import com.nordeza.tata.common.net.entity.ShareBean
import com.nordeza.tata.common.widget.BaseTitleBar
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 网页容器：地址、WebView 设置、返回与文件选择，以及页面调用原生的桥（window.android）
 */
class WebViewModel : ViewModel() {

    /** What the page asked of the status bar: dark icons on a light page (true) or light icons (false). */
    val lightStatusBar = MutableLiveData<Boolean>()

    /**
     * Null until setWebCallback is called; while it is null, onShowFileChooser declines every file
     * input.
     */
    private var webCallback: ((ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit)? = null

    /** A full address stays as it is; a path names a page of the H5 server. */
    fun buildUrl(key: String?): String {
        val url = key.orEmpty()
        // Any key beginning with "http" (so "https" too) is kept. Both "pay/vip" and "/pay/vip"
        // give h5BaseUrl followed by "pay/vip", and null gives h5BaseUrl alone.
        return if (url.startsWith("http")) url else ServerConfig.h5BaseUrl + url.removePrefix("/")
    }

    /** What a page's file input hands over: the request's callback and its parameters. */
    fun setWebCallback(callback: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit) {
        webCallback = callback
    }

    /**
     * JavaScript and storage on, the bridge as window.android, the title and progress of the page shown in the bar,
     * and the error view when the page itself fails to load. An immersive page lies under a see-through bar.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(
        activity: FragmentActivity, webView: WebView, titleBar: BaseTitleBar, errorView: View,
        progressBar: ProgressBar, isImmersive: Boolean
    ) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The bridge holds this activity for the share dialog; destroyWebView removes it under the
        // same name, "android".
        webView.addJavascriptInterface(JsBridge(activity), "android")
        // The bar is transparent when immersive and white otherwise.
        titleBar.setBackgroundResource(if (isImmersive) R.color.transparent else R.color.white)
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
                // A failed picture or script of the page leaves the page as it is.
                if (request.isForMainFrame) errorView.visibility = View.VISIBLE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar shows for any value below 100 and hides at 100.
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
                titleBar.setTitle(title)
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning false without a callback tells the WebView nothing handles the input.
                // Returning true hands the answer to filePathCallback over to the screen's
                // callback.
                val callback = webCallback ?: return false
                callback(filePathCallback, fileChooserParams)
                return true
            }
        }
    }

    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }

    /** Goes one page back; true when there is none, so the screen is to close. */
    fun handleBack(webView: WebView): Boolean {
        // With no history left, the page stays and the caller closes the screen.
        if (!webView.canGoBack()) return true
        webView.goBack()
        return false
    }

    fun destroyWebView(webView: WebView) {
        // The bridge is unbound first, so page script can't call it while the view is taken down.
        // The view is also detached from its parent before destroy.
        webView.removeJavascriptInterface("android")
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    /**
     * What a page calls as window.android.*. The calls come on the WebView's own thread, so what touches the screens
     * is handed to the main thread.
     */
    inner class JsBridge(private val activity: FragmentActivity) {
        /**
         * route and share post through this handler, because they touch screens.
         */
        private val main = Handler(Looper.getMainLooper())

        /** The page's own close button. */
        @JavascriptInterface
        fun close() {
            // Sent straight from the bridge thread as true on ON_H5_BACK_PRESSED, without passing
            // through main.
            LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED").post(true)
        }

        /** An app link or page (see AppRouter.route); params is a JSON object, e.g. {"navigationBar": false}. */
        @JavascriptInterface
        fun route(router: String, params: String?) {
            // When params is given, it is parsed into a JsonObject on the main thread just before
            // routing; when null, the route gets null.
            main.post { AppRouter.route(router, params?.let { JsonParser.parseString(it).asJsonObject }) }
        }

        @JavascriptInterface
        fun lightStatusBar(light: Boolean) {
            // postValue is used because this runs off the main thread.
            lightStatusBar.postValue(light)
        }

        /** {"action": "matchCall", "isMatching": true}: the fast match the page runs started or stopped. */
        @JavascriptInterface
        fun webAction(json: String) {
            val bean = JsonHelper.instance.fromJson(json, H5Bean::class.java)
            // The match flag is set before the bean is posted, so WEB_ACTION_KEY observers already
            // see MatchCallManager.matching updated.
            if (bean.isMatchCall()) MatchCallManager.matching = bean.isMatching
            LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").post(bean)
        }

        /** {"goodsId": 1, "payMethod": 1}: buy VIP with WeChat (1) or Alipay (2); {"renewVip": true}: renew it. */
        @JavascriptInterface
        fun vipCharge(json: String) {
            // Parsed on the bridge thread and posted unchanged on H5_VIP_CHARGE.
            LiveEventBus.get<H5Bean>("H5_VIP_CHARGE").post(JsonHelper.instance.fromJson(json, H5Bean::class.java))
        }

        /** A ShareBean as JSON: a link to share (type 2) or a picture in imageBase64 (type 1). */
        @JavascriptInterface
        fun share(json: String) {
            val bean = JsonHelper.instance.fromJson(json, ShareBean::class.java)
            // Parsed on the bridge thread; the dialog itself is shown on the main thread.
            main.post { ShareDialog.show(activity, bean) }
        }
    }
}
