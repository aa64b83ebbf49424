/*
 * Logs in as a man, waits for the home socket to join under the login token, opens the video match
 * from the recommend menu, and checks the offers that arrive as MatchVideoDialog views. offer
 * looks for the dialog among the content view's children. It takes the last one, so after a
 * refusal the newest offer is the one checked.
 */
package home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.config.R
import app.user.MatchCallManager
import app.util.MmkvUtil
import com.nordeza.tata.common.dialog.MatchVideoDialog
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.HomeSocket
import start.AppDriver

/** Job 5: a man opens the video match on the recommend tab; the server's offer (socket 1008) shows; refusing brings the next. */
@RunWith(RobolectricTestRunner::class)
class FastMatchTest {

    private fun offer(activity: Activity): MatchVideoDialog? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The last match is the most recently added view, so after a refusal it is the new offer.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<MatchVideoDialog>().lastOrNull()
    }

    @Test
    fun videoMatchOffersAWomanAndRefusingOffersTheNext() {
        val home = AppDriver.loginAs("13800000002") as HomeActivity
        val recommend = home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().single()
        // The server's offer comes over the socket, which joins in the background after the home page opens.
        val token = MmkvUtil.getStringSharded("LOGIN_TOKEN", "")!!
        AppDriver.waitFor("the socket") { HomeSocket.joined(token) }
        // The menu's second row is the video match ("视频速配").
        recommend.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.settle()

        val first = offer(home)!!
        assertEquals("小雨", first.bean.nickname)
        assertEquals(1, first.bean.fastMatchType)
        // The match manager records that an offer popup is showing.
        assertTrue(MatchCallManager.hasPopup())

        // btn_fetch is the button that refuses here: clicking it brings the next offer.
        first.popupImplView.findViewById<View>(R.id.btn_fetch).performClick()
        AppDriver.settle()
        val next = offer(home)!!
        assertEquals("晴天", next.bean.nickname)
        assertEquals("her video call's price", "60钻石/分钟", next.bean.price)
    }
}
