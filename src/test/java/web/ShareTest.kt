/*
 * Calls the bridge's share with JSON as a page would, then finds the share sheet with
 * AppDriver.popup and reads its targets from the rows of its RecyclerView. Which targets appear
 * depends on the share type, with WeChat absent from the test phone. A click is checked through
 * the clipboard, the toast and whether the sheet closes.
 */
package web

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import com.nordeza.tata.common.dialog.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer
import java.io.ByteArrayOutputStream

/** Job 4: a page shares through the share sheet; without WeChat only copying (and saving a picture) is offered. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun server() {
        TestServer.backend
    }

    /**
     * Only rows attached to the RecyclerView are its children, so a target scrolled out of view
     * would be missed.
     */
    private fun targets(sheet: ShareDialog): List<View> {
        val list = sheet.findViewById<RecyclerView>(R.id.rv_share)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row without item_tv gives a null view, and .text then throws.
     */
    private fun labels(sheet: ShareDialog) = targets(sheet).map { it.findViewById<TextView>(R.id.item_tv).text.toString() }

    @Test
    fun withoutWechatALinkIsCopiedAndAPictureSaved() {
        val page = WebHost.openFromProtocolDialog()
        // A type of 2 with a copy field offers copying alone. It puts copy, not shareUrl, on the
        // clipboard.
        WebHost.bridge(page).share(
            """{"shareTitle": "邀请好友", "sharedSubtitle": "", "sharePic": "", "shareUrl": "https://h5.example/invite",
               "copy": "https://h5.example/invite?code=8", "type": 2}"""
        )
        AppDriver.settle()
        val link = AppDriver.popup<ShareDialog>(page)!!
        assertEquals(listOf("复制链接"), labels(link))
        targets(link)[0].performClick()
        AppDriver.settle()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://h5.example/invite?code=8", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The sheet closes itself after copying.
        assertNull(AppDriver.popup<ShareDialog>(page))

        // A real 4×4 PNG is encoded so the data URL decodes to a picture that the app can save.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        WebHost.bridge(page).share(
            """{"shareTitle": "", "sharedSubtitle": "", "sharePic": "", "shareUrl": "", "imageBase64": "$image", "type": 1}"""
        )
        AppDriver.settle()
        val picture = AppDriver.popup<ShareDialog>(page)!!
        assertEquals(listOf("保存图片", "复制链接"), labels(picture))
        targets(picture)[0].performClick()
        AppDriver.settle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }
}
