/*
 * Checks message and privacy switches kept by the test backend. The push switch's new state
 * survives a pause and resume. Turning on the primary privacy switch as a non-VIP opens the
 * buy-VIP dialog and leaves the switch off. A VIP user gets the switch on without the dialog.
 */
package mine

import android.app.Activity
import com.kyleduo.switchbutton.SwitchButton
import com.lxj.xpopup.core.BasePopupView
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.mine.ui.permissionset.view.MsgPermissionSetActivity
import com.nordeza.tata.mine.ui.permissionset.view.PrivateSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.TestServer

/** Job 10: message and privacy settings, kept by the server; hiding oneself is for VIP users only. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    @Before
    fun server() {
        TestServer.backend
    }

    /** The user's own tap on a switch (the pages send only pressed changes). */
    private fun toggle(switch: SwitchButton) {
        // isPressed is set around the click so the page treats the change as the user's, then
        // cleared before the app settles.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        AppDriver.settle()
    }

    /**
     * The buy-VIP dialog is a view added to the activity's content layout, so any direct child of
     * that type counts as shown.
     */
    private fun buyVipShown(page: Activity) =
        (page.findViewById<android.view.ViewGroup>(android.R.id.content)).let { content ->
            (0 until content.childCount).any { content.getChildAt(it) is BuyVipDialog }
        }

    @Test
    fun messageSettingIsKeptAndANonVipCantHide() {
        val mine = MineHost.open("13800000001")
        val messages = MineHost.tap<MsgPermissionSetActivity>(mine.binding.textHint)
        assertTrue("fate recommendations start on", messages.binding.pushSwitch.isChecked)
        toggle(messages.binding.pushSwitch)
        AppDriver.pauseAndResume(messages)
        assertFalse(messages.binding.pushSwitch.isChecked)

        val privacy = MineHost.tap<PrivateSetActivity>(MineHost.text(MineHost.settings(mine), "隐私设置")!!)
        toggle(privacy.binding.switchPrimary)
        assertTrue("a non-VIP is offered VIP", buyVipShown(privacy))
        assertFalse("the setting stays off", privacy.binding.switchPrimary.isChecked)
    }

    @Test
    fun vipUserHidesTheirLocation() {
        val privacy = MineHost.tap<PrivateSetActivity>(MineHost.text(MineHost.settings(MineHost.open("13800000008")), "隐私设置")!!)
        toggle(privacy.binding.switchPrimary)
        assertFalse(buyVipShown(privacy))
        assertTrue(privacy.binding.switchPrimary.isChecked)
    }
}
