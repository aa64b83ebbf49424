/*
 * Drives the profile editor and the tag page against the test backend. Each editor row opens a
 * picker, a date picker for the birthday and a wheel selector for the rest. The saved values are
 * checked on the backend's stored user. For the avatar, the test grants permissions, opens the
 * album and hands a generated PNG to PictureSelector.userPicks, then waits for the backend's
 * avatar field. The tag page takes five tags, refuses a sixth with a toast and saves from the
 * title bar's right button.
 */
package mine

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.DatePicker
import android.widget.NumberPicker
import com.luck.picture.lib.PictureSelector
import com.nordeza.tata.mine.ui.edit.detail.view.EditorActivity
import com.nordeza.tata.mine.ui.tag.view.TagEditActivity
import java.io.File
import org.junit.Assert.assertEquals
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

/** Job 3: the profile editor loads the profile, takes the user's picks and saves them; the tag page takes five tags. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {

    @Before
    fun server() {
        TestServer.backend
    }

    /** Picks the option on the open selector (a wheel) and confirms it. */
    private fun select(page: EditorActivity, option: String) {
        // The wheel is looked up by id name on each call, so select works on whichever selector
        // the last click opened, including both steps of the hometown.
        val wheel = MineHost.find<NumberPicker>(page, "selector_picker")
        // The wheel's value is set to the index of the option's label among its displayed values.
        wheel.value = wheel.displayedValues.indexOf(option)
        MineHost.click(MineHost.find(page, "selector_confirm_tv"))
    }

    @Test
    fun editorSavesPicksAndAvatar() {
        val mine = MineHost.open("13800000008")
        val page = MineHost.tap<EditorActivity>(mine.binding.textFollow)
        AppDriver.waitFor("the profile") { page.binding.itemBirthday.content == "1992-01-30" }

        MineHost.click(page.binding.itemBirthday)
        // DatePicker months count from 0, so month 5 is June and the saved birthday becomes
        // 1993-06-09.
        MineHost.find<DatePicker>(page, "birthday_picker").updateDate(1993, 5, 9)
        MineHost.click(MineHost.find(page, "birthday_confirm_tv"))
        MineHost.click(page.binding.itemHeight)
        select(page, "175")
        MineHost.click(page.binding.itemIncome)
        select(page, "1万-2万")
        MineHost.click(page.binding.itemTarget)
        select(page, "找对象")
        MineHost.click(page.binding.itemHometown)
        // The hometown asks for a province, then a city, so it takes two selects. The row joins
        // both with a space, while the backend keeps the city in homeCity.
        select(page, "江苏")
        select(page, "苏州")
        assertEquals("江苏 苏州", page.binding.itemHometown.content)
        MineHost.click(page.binding.saveBtn)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val user = TestServer.backend.user("13800000008")!!
        assertEquals("1993-06-09", user["birthday"].asString)
        assertEquals("175", user["height"].asString)
        assertEquals("1万-2万", user["assets"].asString)
        assertEquals("找对象", user["purpose"].asString)
        assertEquals("苏州", user["homeCity"].asString)

        // The avatar: a picture from the gallery, uploaded, then set with /user/setAavatar.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        MineHost.click(page.binding.portraitIv)
        MineHost.click(MineHost.find(page, "album_view"))
        // A solid 120 by 120 PNG is enough as the picked picture; the file must exist before
        // userPicks hands it over as the user's choice.
        val picture = File(AppDriver.app.cacheDir, "avatar.png")
        picture.outputStream().use {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        assertTrue("the gallery is open", PictureSelector.userPicks(picture))
        AppDriver.waitFor("the new avatar") { TestServer.backend.user("13800000008")!!["avatar"].asString.isNotEmpty() }
    }

    @Test
    fun tagPageTakesFiveTagsAndSavesThem() {
        val mine = MineHost.open("13800000008")
        val editor = MineHost.tap<EditorActivity>(mine.binding.textFollow)
        AppDriver.waitFor("the profile") { editor.binding.itemBirthday.content.isNotEmpty() }
        val tags = MineHost.tap<TagEditActivity>(editor.binding.itemSelfGoodTag)
        // The page holds six tags, so five can be picked and one is left for the refused sixth
        // tap.
        AppDriver.waitFor("the tags") { tags.binding.tagGroup.childCount == 6 }
        for (tag in listOf("温柔", "幽默", "爱运动", "会做饭", "颜值高")) MineHost.click(MineHost.text(tags, tag)!!)
        MineHost.click(MineHost.text(tags, "有耐心")!!)
        assertEquals("最多选择五项", ShadowToast.getTextOfLatestToast())
        assertEquals("已选 5/5", tags.binding.label.text.toString())

        MineHost.click(tags.binding.titleBar.ivRightMoreBar)
        assertTrue("saved, the tag page closes", tags.isFinishing)
        val saved = TestServer.backend.user("13800000008")!!["bodyPartSatisfied"].asJsonArray.map { it.asString }
        assertEquals(listOf("温柔", "幽默", "爱运动", "会做饭", "颜值高"), saved)
        // Pausing and resuming the editor makes it show the saved tags, joined with 、 in the order
        // they were picked.
        AppDriver.pauseAndResume(editor)
        assertEquals("温柔、幽默、爱运动、会做饭、颜值高", editor.binding.itemSelfGoodTag.content)
    }
}
