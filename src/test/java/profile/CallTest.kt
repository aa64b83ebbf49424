/*
 * Opens a seeded user's profile as another user and taps its call button. ProfileHost finds the
 * call sheet popup over the page, and its bound views show which kinds of call that user accepts.
 * Choosing video must reach the "/video/chat" route and close the sheet. A user who accepts no
 * calls gets a toast and no sheet at all.
 */
package profile

import com.nordeza.tata.home.ui.detail.CallDialog
import binding.CallDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Job 2: the profile's call button offers voice and video as the user allows them, and places the call. */
@RunWith(RobolectricTestRunner::class)
class CallTest {

    @Test
    fun videoCallFromProfile() {
        // 远山 calls 桃子, who takes both.
        val page = ProfileHost.profile("13800000004", "100007")
        ProfileHost.click(page.binding.callButton)
        // The popup's own view is bound to the sheet's layout to reach its two buttons.
        val sheet = CallDialogBinding.bind(ProfileHost.popup<CallDialog>(page)!!.popupImplView)
        assertTrue(sheet.voiceCall.isShown && sheet.videoCall.isShown)
        ProfileHost.click(sheet.videoCall)
        assertTrue(AppDriver.asked("/video/chat"))
        // Choosing a call dismisses the popup from the page's content view.
        assertNull("the sheet closes", ProfileHost.popup<CallDialog>(page))
    }

    @Test
    fun onlyAllowedCallsAreOffered() {
        // 子墨 takes video calls only; 阿哲 takes none.
        val page = ProfileHost.profile("13800000004", "100005")
        ProfileHost.click(page.binding.callButton)
        val sheet = CallDialogBinding.bind(ProfileHost.popup<CallDialog>(page)!!.popupImplView)
        assertTrue(sheet.videoCall.isShown)
        assertFalse(sheet.voiceCall.isShown)

        // Opens a second profile from the current screen, with the same login.
        val none = ProfileHost.next<com.nordeza.tata.home.ui.detail.UserDetailActivity>("/home/userDetail", "100009")
        ProfileHost.loaded(none)
        ProfileHost.click(none.binding.callButton)
        assertEquals("对方暂时不方便接听", ShadowToast.getTextOfLatestToast())
        assertNull(ProfileHost.popup<CallDialog>(none))
    }
}
