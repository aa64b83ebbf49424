/*
 * Drives a woman's two verification entries on the mine page, real name and avatar, through
 * Robolectric. Each test logs in a seeded user through MineHost and then taps as she would. The
 * real-name path checks the ID on the form, then hands over to the agreement page, where the face
 * check leaves the server's idCardState at 0; logging out then drops the stored ID. The avatar
 * path ends on a not-passed result whose back press asks before leaving. A certified user gets a
 * toast instead of the form, and her details page masks her ID number.
 */
package mine

import android.Manifest
import android.app.Activity
import android.view.View
import app.config.LoginStateManager
import app.user.AppRouter
import app.util.MmkvUtil
import com.nordeza.tata.common.net.entity.IdCardRequest
import com.nordeza.tata.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity
import com.nordeza.tata.mine.ui.avatarcertificate.view.AuthorizationResultActivity
import com.nordeza.tata.mine.ui.certification.view.CertificationActivity
import com.nordeza.tata.mine.ui.certification.view.CompleteCertificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/**
 * Jobs 4 and 5: a woman's verification bar. Real name and avatar both end at the face check, which is not available
 * here, so neither passes; a certified user sees her details.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {

    @Before
    fun server() {
        // Reading the backend first makes sure it exists before any test logs in.
        TestServer.backend
        // With the camera granted up front, no permission request comes between the taps and the
        // pages they open.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun realNameRefusesABadIdAndStaysUnverifiedAfterTheFaceCheck() {
        val mine = MineHost.open("13800000001")
        assertEquals(View.VISIBLE, mine.binding.layoutVip.visibility)
        assertTrue(mine.binding.textWork.text.endsWith("增加曝光"))
        assertTrue(mine.binding.textStudy.text.endsWith("优质交友推荐"))

        val form = MineHost.tap<CertificationActivity>(mine.binding.textWork)
        form.binding.etOne.setText("林小雨")
        form.binding.etTwo.setText("330106200105120011")
        MineHost.click(form.binding.btn)
        // This number differs from the accepted one below only in its last digit, and the form
        // rejects it without leaving the page.
        assertEquals("身份证号格式不正确", form.binding.tvLeftSet.text.toString())
        // asked reads the router's log and the started screens, so false here means the form
        // routed nowhere.
        assertFalse("nothing was sent", AppDriver.asked("/user/realHeader"))

        form.binding.etTwo.setText("330106200105120014")
        val agree = MineHost.tap<Activity>(form.binding.btn) as AuthorizationAgreeActivity
        MineHost.click(agree.binding.btnAgree)
        // The agreement page stays open because the face check does not pass.
        assertFalse("the face check did not pass: the page stays", agree.isFinishing)
        // The server still has her unverified, with idCardState at 0.
        assertEquals(0, TestServer.backend.user("13800000001")!!["idCardState"].asInt)

        // Her name and number go with her logout (the form would fill them in for the next login); the protocol stays agreed.
        MineHost.click(MineHost.text(MineHost.settings(mine), "退出登录")!!)
        assertNull(MmkvUtil.decodeValueSharded("idCardInfo2", IdCardRequest::class.java))
        assertTrue(LoginStateManager.isAgreeProtocol)
    }

    @Test
    fun avatarCheckEndsNotPassedAndLeavingAsksToGiveUp() {
        val mine = MineHost.open("13800000003")
        val agree = MineHost.tap<AuthorizationAgreeActivity>(mine.binding.textStudy)
        val result = MineHost.tap<AuthorizationResultActivity>(agree.binding.btnAgree)
        assertNotNull(MineHost.text(result, "认证未通过"))

        result.onBackPressed()
        AppDriver.settle()
        assertNotNull(MineHost.text(result, "确定放弃该特权吗？"))
        MineHost.click(MineHost.text(result, "退出")!!)
        assertTrue(result.isFinishing)
    }

    @Test
    fun certifiedUserIsToldSoAndSeesHerDetails() {
        val mine = MineHost.open("13800000007")
        assertTrue(mine.binding.textWork.text.endsWith("已认证"))
        MineHost.click(mine.binding.textWork)
        assertEquals("已完成认证", ShadowToast.getTextOfLatestToast())

        AppRouter.route("/user/realName")
        val details = AppDriver.follow(mine.requireActivity()) as CompleteCertificationActivity
        assertEquals("陶桃", details.binding.tvUserName.text.toString())
        // The number is masked to its first four and last four digits: 18 characters with 10 stars
        // between them.
        assertEquals("3301**********1226", details.binding.tvUserID.text.toString())
    }
}
