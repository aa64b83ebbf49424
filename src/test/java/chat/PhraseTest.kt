/*
 * Runs the common-word flow for a woman's account and the daily-expression flow for a man's. The
 * first test goes from the chat's add-topic entry to the topic list and then the edit page. It
 * fills two of the three parts, submits, and checks that the list shows the word as under review.
 * Once the backend approves it, a newly opened chat lists the word in its topic row, and a tap
 * sends it. The second test opens the expressions sheet from the suggest button and checks that
 * one tap sends one text and hides the topic row.
 */
package chat

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.user.ChatNotifier
import com.luck.picture.lib.PictureSelector
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.im.dialog.TopicMaleDialog
import com.nordeza.tata.im.view.AddTopicActivity
import com.nordeza.tata.im.view.EditTopicActivity
import com.nordeza.tata.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import start.AppDriver
import start.TestServer
import java.io.File

/** Job 8: a woman writes a common word (two of text, image, voice); once approved it fills the chat's topic row and is sent. A man sends a daily expression. */
@RunWith(RobolectricTestRunner::class)
class PhraseTest {

    @Test
    fun commonWordIsWrittenApprovedAndSent() {
        // Storage is granted first so that the picture step opens the picker rather than a
        // refusal.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = ChatHost.open("13800000001", "100002")
        ChatHost.fragment(page).binding.tvAddTopic.performClick()
        // follow returns the activity the tap started, here the topic list page.
        val list = AppDriver.follow(page) as AddTopicActivity
        AppDriver.waitFor("the blank entry") { list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Position 0 is the blank entry, which opens the edit page.
        list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = AppDriver.follow(list) as EditTopicActivity

        // Text alone is one of three: submit stays off and the hint says why.
        edit.binding.input.setText("你好呀")
        // With text alone, submit stays disabled, because two parts are needed.
        assertFalse(edit.binding.titleBar.ivRightMoreBar.isEnabled)
        assertEquals(View.VISIBLE, edit.binding.textTwo.visibility)

        // A picture makes two: once uploaded, submit goes on.
        edit.binding.iconOne.performClick()
        AppDriver.settle()
        // The icon's tap shows an alert with choices, and item 1 is the one that reaches
        // PictureSelector, as the pick that follows shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        AppDriver.settle()
        val picture = File(AppDriver.app.cacheDir, "phrase.png")
        picture.outputStream().use {
            // A real 40 by 40 blue PNG is written, not an empty file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        assertTrue(PictureSelector.userPicks(picture))
        // Submit is enabled only after the upload finishes, so this wait also checks the upload.
        AppDriver.waitFor("the picture uploaded") { edit.binding.titleBar.ivRightMoreBar.isEnabled }
        edit.binding.titleBar.ivRightMoreBar.performClick()
        // The edit page finishes once the backend accepts the word.
        AppDriver.waitFor("the word submitted") { edit.isFinishing }
        // The list page is paused and resumed before it is read; the wait then looks for the
        // review text on it.
        AppDriver.pauseAndResume(list)
        AppDriver.waitFor("the word in review") { "审核中" in AppDriver.visibleTexts(list) }

        // Approved, it heads the next chat's topic row, and a tap sends it.
        TestServer.backend.approveCommonWords("13800000001")
        // Opening the chat again starts a new P2PMessageActivity over the list, and this new page
        // is the one that shows the approved word.
        ChatNotifier.openP2pChat("100002")
        val next = AppDriver.follow(list) as P2PMessageActivity
        val chat = ChatHost.fragment(next).binding
        // The row shows the picture's tag in front of the text.
        AppDriver.waitFor("the topic row") { "[图片]你好呀" in AppDriver.visibleTexts(next) }
        chat.rvTopic.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Sent (the backend took it), the row goes: one a chat. The backend sends it over IM: it shows in the chat.
        AppDriver.waitFor("the word sent") { chat.rvTopic.visibility == View.GONE }
        // Both parts arrive: the text appears among the texts, and a type 32 row stands for the
        // picture.
        AppDriver.waitFor("the word in the chat") { "你好呀" in ChatHost.texts(next) && ChatHost.messages(next).any { it.msgType == 32 } }
    }

    @Test
    fun manSendsADailyExpressionOnce() {
        // A pair no other test writes to: the IM stand-in keeps each JVM's history, and the row is for a new chat.
        val page = ChatHost.open("13800000002", "100007")
        val chat = ChatHost.fragment(page).binding
        // The topic row fills asynchronously, so waiting on its first holder makes sure the
        // expressions have loaded.
        AppDriver.waitFor("the daily expressions") { chat.rvTopic.findViewHolderForAdapterPosition(0) != null }
        chat.btnSuggest.performClick()
        AppDriver.waitFor("the expressions sheet") { AppDriver.popup<TopicMaleDialog>(page) != null }
        // The sheet's list uses an id from res.R, not app.config.R.
        val sheet = AppDriver.popup<TopicMaleDialog>(page)!!.findViewById<RecyclerView>(res.R.id.recycler_view)
        AppDriver.waitFor("its rows") { sheet.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is tapped, and the text asserted below is what that row sends.
        sheet.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits for a message with status 2, the same status the other tests wait on after a send.
        AppDriver.waitFor("the expression sent") { ChatHost.messages(page).any { it.status == 2 } }
        // Exactly one text is in the chat, so the expression went out once.
        assertEquals(listOf("在干嘛呢？"), ChatHost.texts(page))
        // After that one send, the topic row is hidden.
        assertEquals(View.GONE, chat.rvTopic.visibility)
    }
}
