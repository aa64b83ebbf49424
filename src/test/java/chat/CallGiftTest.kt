package chat

import android.Manifest
import com.nordeza.tata.common.view.gift.GiftDialog
import message.Peers
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Job 6: the voice and video buttons and a call tip start a call after the check; the gift button opens the gift panel. */
@RunWith(RobolectricTestRunner::class)
class CallGiftTest {

    @Test
    fun callButtonsAndTipsStartCallsGiftButtonOpensPanel() {
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = ChatHost.open("13800000002", "100001")
        val chat = ChatHost.fragment(page).binding
        chat.btnEmoji.performClick()
        AppDriver.waitFor("the voice call") { AppDriver.asked("/audio/chat") }
        AppDriver.settle()
        chat.btnImage.performClick()
        AppDriver.waitFor("the video call") { AppDriver.asked("/video/chat") }

        Peers.writeCustom("100001", "小雨", """{"type":3,"subtype":5}""")
        AppDriver.waitFor("the call tip") { ChatHost.messages(page).isNotEmpty() }
        AppDriver.settle()
        ChatHost.row(page, 0).findViewById<android.view.View>(app.config.R.id.content_container).performClick()
        AppDriver.waitFor("the call back") { AppDriver.asked("/audio/chat") }

        chat.btnPanel.performClick()
        AppDriver.waitFor("the gift panel") { AppDriver.popup<GiftDialog>(page) != null }
        assertNotNull(AppDriver.popup<GiftDialog>(page))
        assertTrue("礼物" in AppDriver.visibleTexts(page))
    }
}
