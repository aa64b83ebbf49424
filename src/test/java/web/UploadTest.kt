/*
 * Plays the WebView by calling the page's WebChromeClient.onShowFileChooser with fixed params and
 * a callback that records every answer. It then plays the user through PictureSelector.userPicks
 * and userCancels. The assertions count the recorded answers, so a second call to the callback,
 * even one after cancelFileChooser, shows up as an extra entry.
 */
package web

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.luck.picture.lib.PictureSelector
import com.nordeza.tata.common.activity.web.WebTranslucentActivity
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer
import java.io.File

/** Job 5: a page's file input gets the picture picked, or null when refused or cancelled, and is answered once. */
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    /**
     * Holds one entry per callback call: the picked Uris, or null for a null answer. JUnit builds
     * a new instance for each test, so every test starts with an empty list.
     */
    private val answers = mutableListOf<List<Uri>?>()

    @Before
    fun server() {
        TestServer.backend
    }

    /** The page's file input for pictures, as the WebView hands it to the app. */
    private fun chooseFile(page: WebTranslucentActivity) {
        // Describes a single-file chooser for images. The title and filename hint are null, as a
        // WebView may pass them.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // it?.toList() keeps a null answer as null rather than turning it into an empty list, so a
        // refusal stays distinguishable.
        shadowOf(page.binding.webView).webChromeClient
            .onShowFileChooser(page.binding.webView, ValueCallback { answers += it?.toList() }, params)
        AppDriver.settle()
    }

    @Test
    fun pickedPictureAnswersTheInputOnce() {
        val page = WebHost.openFromProtocolDialog()
        // Granting storage first lets the chooser go straight to the picker; the other test denies
        // it.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chooseFile(page)
        val photo = File(page.cacheDir, "photo.png").apply { writeBytes(ByteArray(64)) }
        assertTrue(PictureSelector.userPicks(photo))
        AppDriver.settle()
        // Leaving the page afterwards answers nothing more.
        page.cancelFileChooser()
        assertEquals(listOf(listOf(Uri.fromFile(photo))), answers)

        chooseFile(page)
        assertTrue(PictureSelector.userCancels())
        AppDriver.settle()
        assertEquals(null, answers.last())
        // There are two answers in all, one per chooser, and the cancelled one is null.
        assertEquals(2, answers.size)
    }

    @Test
    fun refusedPermissionAnswersNullOnceAndSaysWhy() {
        val page = WebHost.openFromProtocolDialog()
        shadowOf(AppDriver.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chooseFile(page)
        page.cancelFileChooser()
        assertEquals(listOf(null), answers)
        assertFalse(PictureSelector.userCancels())
        assertNotNull(AppDriver.popup<BasePermissionRefusedDialog>(page))
    }
}
