/*
 * Sends feedback through the route /user/feedback. Typed text enables the send button. The first
 * slot of the image list opens a camera-or-album dialog, and its album item leads to the picker,
 * which gets a generated PNG as the pick. Sending finishes the page with a success toast.
 */
package mine

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import app.user.AppRouter
import com.luck.picture.lib.PictureSelector
import com.nordeza.tata.mine.ui.feedback.FeedbackActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 11: feedback (AppRouter's /user/feedback): text and a picture, uploaded, sent to /app/feedback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun feedbackWithAPictureIsSent() {
        val mine = MineHost.open("13800000002")
        AppRouter.route("/user/feedback")
        // AppRouter.route starts the page from outside any view, so follow is given the mine tab's
        // activity to find what was opened.
        val page = AppDriver.follow(mine.requireActivity()) as FeedbackActivity
        page.binding.searchInput.setText("视频通话有时没有声音")
        AppDriver.settle()
        assertTrue(page.binding.titleBar.ivRightMoreBar.isEnabled)

        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        MineHost.click(page.binding.resultList.getChildAt(0))
        // The picker asks camera or album (a system list dialog): the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        AppDriver.settle()
        val picture = File(AppDriver.app.cacheDir, "feedback.png")
        picture.outputStream().use {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        assertTrue(PictureSelector.userPicks(picture))
        AppDriver.settle()
        // One image path confirms the picked file joined the list before sending.
        assertEquals(1, page.adapter.getImagePaths().size)

        MineHost.click(page.binding.titleBar.ivRightMoreBar)
        AppDriver.waitFor("the feedback sent") { page.isFinishing }
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast())
    }
}
