/*
 * Reaches the service page through the first-run protocol dialog and observes it through
 * Robolectric's ShadowWebView. That shadow records the last loaded URL and counts reload and
 * goBack calls without loading anything. Load errors are fed to the page's WebViewClient, and
 * history entries are pushed by hand.
 */
package web

import android.view.View
import app.config.ServerConfig
import app.user.AppNavigator
import com.nordeza.tata.common.activity.web.WebTranslucentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** Job 1: a web page opens under the H5 server; a failed load offers retry; back walks the page's history. */
@RunWith(RobolectricTestRunner::class)
class OpenPageTest {

    @Before
    fun server() {
        // Evaluated before each test only for its effect; the value is discarded.
        TestServer.backend
    }

    @Test
    fun protocolLinkOpensItsPageAndRetryReloadsAFailedOne() {
        val page = WebHost.openFromProtocolDialog()
        val web = shadowOf(page.binding.webView)
        assertEquals(ServerConfig.h5BaseUrl + "#/userServices", web.lastLoadedUrl)
        // The error layout starts hidden. failLoad shows it, and its action button hides it again.
        assertFalse(page.binding.navBar.contentLayout.isShown)

        WebHost.failLoad(page)
        assertTrue(page.binding.navBar.contentLayout.isShown)
        page.binding.navBar.actionButton.performClick()
        AppDriver.settle()
        assertEquals(View.GONE, page.binding.navBar.contentLayout.visibility)
        // The retry tap must count exactly one reload.
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun backWalksHistoryButACloseOnBackPageClosesAtOnce() {
        val page = WebHost.openFromProtocolDialog()
        // The user went on from the page to another inside it.
        shadowOf(page.binding.webView).pushEntryToHistory(ServerConfig.h5BaseUrl + "#/userServices")
        shadowOf(page.binding.webView).pushEntryToHistory(ServerConfig.h5BaseUrl + "#/nav/level")
        page.binding.titleBar.ivBackBar.performClick()
        assertEquals(1, shadowOf(page.binding.webView).goBackInvocations)
        assertFalse(page.isFinishing)
        page.binding.titleBar.ivBackBar.performClick()
        assertTrue(page.isFinishing)

        // The recharge page goes through the pay pages: back leaves it whatever its history.
        AppNavigator.openRecharge("100001")
        val recharge = AppDriver.follow(page) as WebTranslucentActivity
        shadowOf(recharge.binding.webView).pushEntryToHistory(recharge.infoKey!!)
        shadowOf(recharge.binding.webView).pushEntryToHistory(ServerConfig.h5BaseUrl + "#/nav/pay")
        // onBackPressed is called directly. Despite two history entries, no goBack is made and the
        // page finishes.
        recharge.onBackPressed()
        assertEquals(0, shadowOf(recharge.binding.webView).goBackInvocations)
        assertTrue(recharge.isFinishing)
    }
}
