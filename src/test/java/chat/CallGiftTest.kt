/*
 * Drives the chat's call, tip and gift controls and checks what each one leads to. The call
 * buttons are checked by the route the app asks for, the call tip by a second audio route, and the
 * gifts by the popups they open. Permissions are granted first so that a refusal never stops the
 * call checks. Peer messages go in through Peers.writeCustom and reach the chat over IM, so each
 * step waits for its result.
 */
package chat

import android.Manifest
import com.nordeza.tata.common.view.GiftView
import com.nordeza.tata.common.view.gift.GiftDialog
import message.Peers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Job 6: the voice and video buttons and a call tip start a call after the check; the gift button opens the gift panel; a peer's gift plays. */
@RunWith(RobolectricTestRunner::class)
class CallGiftTest {

    @Test
    fun callButtonsAndTipsStartCallsGiftButtonOpensPanel() {
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = ChatHost.open("13800000002", "100001")
        val chat = ChatHost.fragment(page).binding
        // btnEmoji starts the voice call in this layout, as the /audio/chat route it asks for
        // shows.
        chat.btnEmoji.performClick()
        AppDriver.waitFor("the voice call") { AppDriver.asked("/audio/chat") }
        AppDriver.settle()
        // settle lets the first call's request finish before btnImage asks for the video route.
        chat.btnImage.performClick()
        AppDriver.waitFor("the video call") { AppDriver.asked("/video/chat") }

        // A type 3 custom message shows as a call tip, and tapping its content calls back by
        // voice.
        Peers.writeCustom("100001", "小雨", """{"type":3,"subtype":5}""")
        AppDriver.waitFor("the call tip") { ChatHost.messages(page).isNotEmpty() }
        AppDriver.settle()
        // Row 0 is the first message; ChatHost.row skips past the peer's card.
        ChatHost.row(page, 0).findViewById<android.view.View>(app.config.R.id.content_container).performClick()
        AppDriver.waitFor("the call back") { AppDriver.asked("/audio/chat") }

        chat.btnPanel.performClick()
        AppDriver.waitFor("the gift panel") { AppDriver.popup<GiftDialog>(page) != null }
        assertNotNull(AppDriver.popup<GiftDialog>(page))
        assertTrue("礼物" in AppDriver.visibleTexts(page))
    }

    /** A gift the peer sends plays over the open chat for as long as its animation runs (a second here). */
    @Test
    fun aPeersGiftPlaysOverTheChat() {
        val page = ChatHost.open("13800000012", "100007")
        // A minimal .svga file: a zip whose movie.spec gives 20 frames at 20 fps, so the animation
        // lasts one second.
        val svga = File.createTempFile("gift", ".svga").apply {
            ZipOutputStream(outputStream()).use {
                it.putNextEntry(ZipEntry("movie.spec"))
                it.write("""{"movie":{"fps":20,"frames":20}}""".toByteArray())
            }
        }
        // The file's URI goes in the gift message's svga field, so the player loads the animation
        // from local storage.
        Peers.writeCustom("100007", "桃子", """{"type":5,"title":"跑车","count":1,"svga":"${svga.toURI()}","svgaLevel":2}""")
        AppDriver.waitFor("the gift playing") { AppDriver.popup<GiftView>(page)?.binding?.svgaView?.drawable != null }
        assertTrue(AppDriver.popup<GiftView>(page)!!.isShown)
        // After settle(30) the animation has ended, and the gift view is hidden again.
        AppDriver.settle(30)
        assertFalse(AppDriver.popup<GiftView>(page)!!.isShown)
    }
}
