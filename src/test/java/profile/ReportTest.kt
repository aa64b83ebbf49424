/*
 * Reports a user from the profile's sheet. The report page loads its reasons, and its submit
 * button, the title bar's right icon, turns on only with a reason, a text and a picture. The
 * picture is a generated PNG, handed to PictureSelector once the picker is open. A user without
 * real-name verification gets a dialog on submit, and the page stays open.
 */
package profile

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import com.nordeza.tata.common.activity.report.ReportActivity
import com.nordeza.tata.common.base.BaseDialog
import com.luck.picture.lib.PictureSelector
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Job 4: a report from the profile's sheet: a reason, a picture and a text, then submit. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    private fun submit(page: ReportActivity) = page.binding.titleBar.ivRightMoreBar

    @Test
    fun reportWithReasonPictureAndText() {
        // 远山 (real-name verified) reports 晴天.
        val profile = ProfileHost.profile("13800000004", "100003")
        ProfileHost.sheet(profile, "举报")
        val page = AppDriver.follow(profile) as ReportActivity
        // The reasons load with the page; four are expected.
        AppDriver.waitFor("the reasons") { page.binding.rvReasons.adapter?.itemCount == 4 }
        assertFalse(submit(page).isEnabled)

        // The reason text at position 1 is tapped to choose that reason.
        ProfileHost.click(page.binding.rvReasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(app.config.R.id.reason_text))
        page.binding.contentEdit.setText("发广告")
        assertFalse("a picture is still missing", submit(page).isEnabled)

        // Storage is granted first, so the picker opens without a permission request.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ProfileHost.click(page.binding.rvImages.findViewHolderForAdapterPosition(0)!!.itemView)
        // The image slot offers its choices in a dialog, and the second item is taken.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        AppDriver.settle()
        // A 60 by 60 blue PNG in the cache serves as the picture.
        val picture = File(AppDriver.app.cacheDir, "evidence.png")
        picture.outputStream().use {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        assertTrue("the gallery is open", PictureSelector.userPicks(picture))
        AppDriver.settle()
        assertTrue(submit(page).isEnabled)

        ProfileHost.click(submit(page))
        // A successful report finishes the page and shows a toast.
        AppDriver.waitFor("the report") { page.isFinishing }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unverifiedUserIsToldAndNothingIsSent() {
        // 北辰 has no real-name verification.
        AppDriver.loginAs("13800000006")
        val page = ProfileHost.next<ReportActivity>("/common/report", "100003")
        ProfileHost.click(submit(page))
        val told = ProfileHost.popup<BaseDialog>(page)!!
        assertTrue(ProfileHost.texts(told).any { it.text == "完成实名认证后可进行举报" })
        // Forty rounds give any request time to finish, and the page is still open afterwards.
        AppDriver.settle(40)
        assertFalse(page.isFinishing)
    }
}
