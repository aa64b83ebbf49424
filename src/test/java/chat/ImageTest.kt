/*
 * Checks the picture button against the storage permission: without it a refusal dialog shows, and
 * with it the picker opens. PictureSelector.userPicks hands files back as the user's pick. The
 * sent rows are then counted by status and type.
 */
package chat

import android.Manifest
import android.view.View
import app.config.R
import com.luck.picture.lib.PictureSelector
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.io.File

/** Job 4: the picture button opens the picker; each picture picked goes out as an image message. Refused storage says why. */
@RunWith(RobolectricTestRunner::class)
class ImageTest {

    @Test
    fun picturesPickedAreSent() {
        val page = ChatHost.open("13800000005", "100001")
        val chat = ChatHost.fragment(page).binding
        // btnGift is the picture button here; with no storage permission granted, the tap only
        // explains the refusal.
        chat.btnGift.performClick()
        AppDriver.settle()
        assertNotNull(AppDriver.popup<BasePermissionRefusedDialog>(page))

        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chat.btnGift.performClick()
        AppDriver.settle()
        // Ten picked where the chat allows nine: the picker hands back the first nine.
        val photos = (1..10).map { File(page.cacheDir, "photo$it.png").apply { writeBytes(ByteArray(64)) } }
        assertTrue(PictureSelector.userPicks(*photos.toTypedArray()))
        // Only messages with status 2 count, so the wait ends when nine have gone out, not merely
        // when they are listed.
        AppDriver.waitFor("nine pictures sent") { ChatHost.messages(page).count { it.status == 2 } == 9 }
        // All nine rows, and no tenth, are of type 32.
        assertEquals(List(9) { 32 }, ChatHost.messages(page).map { it.msgType })
        // A laid-out bubble has a width; zero would mean the image row drew nothing.
        assertTrue(ChatHost.row(page, 0).findViewById<View>(R.id.Z7).width > 0)
    }
}
