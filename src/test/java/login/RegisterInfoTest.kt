/*
 * Covers the profile page that a phone number unknown to the backend reaches after its first SMS
 * login. newUserPage gets to that page, and the tests then pick an avatar through the gallery, set
 * a birthday with the date picker and submit, checking what the backend stored. Native graphics
 * mode is on so that the PNG written for the pick and the image read back from the avatar URL are
 * real bitmaps BitmapFactory can decode.
 */
package login

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.user.LoginManager
import com.luck.picture.lib.PictureSelector
import com.nordeza.tata.login.ui.registerInfo.view.RegisterInfoActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer
import viewmodel.RegisterInfoViewModel

/** Job 3: a new phone user lands on the profile page, picks an avatar (uploaded to the storage stand-in) and submits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterInfoTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun newUserCompletesProfileWithPickedAvatar() {
        val page = newUserPage("13900000077")
        val nickname = page.binding.bioEditText.text.toString()
        assertTrue("a random nickname is shown", nickname.isNotEmpty())

        // The user allows camera and storage, taps the portrait and picks a picture in the gallery.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        page.binding.avatarImage.performClick()
        AppDriver.settle()
        // Writes a 200 by 200 red PNG into the cache dir as the picture to pick, and its width is
        // checked again after the upload.
        val picture = File(AppDriver.app.cacheDir, "picked.png")
        picture.outputStream().use {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Hands the file to the picker, and the assertion message treats a false result as the
        // gallery not being open.
        assertTrue("the gallery is open", PictureSelector.userPicks(picture))
        // The upload finishes in the background, so the test waits on the view model's uploaded
        // path instead of settling only once.
        val uploaded = ViewModelProvider(page)[RegisterInfoViewModel::class.java].uploadedAvatarPath
        AppDriver.waitFor("the avatar upload") { uploaded.value != null }

        page.binding.birthdayText.performClick()
        AppDriver.settle()
        // DatePicker months are zero-based, so month 4 is May and the text must read 1998-05-20.
        page.window.decorView.findViewById<DatePicker>(id("birthday_picker")).updateDate(1998, 4, 20)
        page.window.decorView.findViewById<TextView>(id("birthday_confirm_tv")).performClick()
        AppDriver.settle()
        assertEquals("1998-05-20", page.binding.birthdayText.text.toString())

        // sectionLayout submits the profile, and success shows as the router being asked for the
        // home page.
        page.binding.sectionLayout.performClick()
        AppDriver.waitFor("the home page") { AppDriver.asked("/home/homePage") }
        // The stored record must hold the shown nickname and sex 1, since the gender was left as
        // it was. Its avatar URL must end with the path that the upload returned.
        val user = TestServer.backend.user("13900000077")!!
        assertEquals(nickname, user["nickname"].asString)
        assertEquals(1, user["sex"].asInt)
        assertEquals("1998-05-20", user["birthday"].asString)
        assertTrue(user["avatar"].asString.endsWith(uploaded.value!!))
        // Downloads the stored avatar and decodes it, and a width of 200 ties it back to the
        // picked file.
        val avatar = URL(user["avatar"].asString).readBytes()
        assertEquals("the avatar read back is the picked picture", 200, BitmapFactory.decodeByteArray(avatar, 0, avatar.size).width)
        assertTrue(LoginManager.hasValidSession())
    }

    @Test
    fun missingNicknameIsRefused() {
        val page = newUserPage("13900000078")
        // Gender 2 clears the random nickname (and its default avatar).
        page.binding.maleCheckedText.performClick()
        AppDriver.settle()
        // The nickname field is now empty, so the submit below must be refused.
        assertEquals("", page.binding.bioEditText.text.toString())
        page.binding.sectionLayout.performClick()
        AppDriver.settle()
        assertEquals("未填写昵称", ShadowToast.getTextOfLatestToast())
        // The backend still has the default nickname built from the phone's last four digits,
        // which shows that the refused submit changed nothing.
        assertEquals("用户0078", TestServer.backend.user("13900000078")!!["nickname"].asString)
    }

    /**
     * Asserts that the number is new to the backend and logs in with it by SMS code. It then
     * follows the started activity to the profile page and waits until the random nickname is
     * filled in, so callers start from a populated page.
     */
    private fun newUserPage(phone: String): RegisterInfoActivity {
        assertNull(TestServer.backend.user(phone))
        val login = AppDriver.openPhonePage()
        AppDriver.submitCode(login, AppDriver.sendCode(login, phone))
        val page = AppDriver.follow(login) as RegisterInfoActivity
        AppDriver.waitFor("the random nickname") { !page.binding.bioEditText.text.isNullOrEmpty() }
        return page
    }

    /**
     * Resolves a view id by its resource name in the app package, for the birthday dialog's views.
     */
    private fun id(name: String) = AppDriver.app.resources.getIdentifier(name, "id", AppDriver.app.packageName)
}
