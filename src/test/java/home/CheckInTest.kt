/*
 * Logs in as a user who has not checked in today and walks through the check-in popup: its seven
 * days' rewards and layout, the check-in itself, the success popup, and the popup reopened from
 * the recommend tab showing the day as done. days reads each day cell's text from the popup's
 * layout_female row through SignItemBinding.
 */
package home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.R
import binding.SignItemBinding
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.dialog.SignDialog
import com.nordeza.tata.home.ui.home.dialog.SignInSuccessDialog
import com.nordeza.tata.home.ui.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 6: the daily check-in from the home page; a day checked in shows as done. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    private fun days(dialog: SignDialog): List<String> {
        // Each child of this layout is one day's cell, bound with SignItemBinding to reach its
        // text.
        val layout = dialog.popupImplView.findViewById<ViewGroup>(R.id.layout_female)
        return (0 until layout.childCount).map { SignItemBinding.bind(layout.getChildAt(it)).text.text.toString() }
    }

    @Test
    fun checkInOncePerDayAndTheDayShowsAsDone() {
        // 晴天 has not checked in today: the home page offers it on entering.
        val home = AppDriver.loginAs("13800000003")
        val offer = AppDriver.popup<SignDialog>(home)!!
        assertEquals(listOf("+10钻石", "+20钻石", "+30钻石", "+40钻石", "+50钻石", "+60钻石", "+100钻石"), days(offer))
        // The seven days share the popup's width alike, the last one inside it.
        val row = offer.popupImplView.findViewById<ViewGroup>(R.id.layout_female)
        val widths = (0 until 7).map { row.getChildAt(it).width }
        // Widths may differ by one pixel, which allows for rounding when the row's width is split
        // seven ways. The widths list is the failure message.
        assertTrue(widths.toString(), widths.max() - widths.min() <= 1)
        // The seventh cell's right edge must stay inside the row, so no cell is pushed past the
        // popup.
        assertTrue(row.getChildAt(6).right <= row.width)

        // Clicking the title view is what checks in here.
        offer.popupImplView.findViewById<View>(R.id.text_title).performClick()
        AppDriver.settle()
        val success = AppDriver.popup<SignInSuccessDialog>(home)!!
        assertEquals("签到成功", success.signSuccess.title)
        // The success popup reports the first day's reward, 10.
        assertEquals("获得10钻石", success.signSuccess.subTitle)

        // Opened again from the recommend tab's sign button, the dialog reads the stand-in's state.
        val recommend = (home as HomeActivity).supportFragmentManager.fragments
            .filterIsInstance<HomeCommendFragment>().single()
        recommend.binding.signButton.performClick()
        AppDriver.settle()
        val again = AppDriver.popup<SignDialog>(home)!!
        // A new popup instance, so its state is read afresh rather than left over from the first
        // one.
        assertTrue(again !== offer)
        // Day one now shows as done, while day two keeps its reward.
        assertEquals("已签到", days(again)[0])
        assertEquals("+20钻石", days(again)[1])
        val subtitle = again.popupImplView.findViewById<TextView>(R.id.text_subtitle)
        assertEquals("今日已签到", subtitle.text.toString())
    }
}
