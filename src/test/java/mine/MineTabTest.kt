/*
 * Checks the mine tab for a male user with one close friend and one fan. The name, id and counts
 * come from the backend. The check-in label changes only after the activity pauses and resumes,
 * and then a second check-in is refused with a toast.
 */
package mine

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 1: the mine tab shows the user, his counts and today's check-in, reloaded on each return; a day checked in is refused. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun mineTabReloadsOnReturnAndRefusesASecondCheckIn() {
        val mine = MineHost.open("13800000005")
        assertEquals("子墨", mine.binding.textNickname.text.toString())
        assertEquals("100005", mine.binding.textFooter.text.toString())
        assertEquals("去签到", mine.binding.textFooterTitle.text.toString())
        assertEquals("a man has no verification bar", View.GONE, mine.binding.layoutVip.visibility)
        // Close friends, friends, follows and fans as the lists hold them: 小雨 is his close friend, 大海 his fan.
        val counts = with(mine.binding) { listOf(textCollect, textLikes, textPoints, textHistory) }
        // Each count view shows its number on the first line with a label below, so only the first
        // line is compared.
        assertEquals(listOf("1", "0", "0", "1"), counts.map { it.text.lines().first() })

        // The home page's offer checks the user in; the tab shows it once the user comes back to it.
        MineHost.click(MineHost.find(mine.requireActivity(), "text_title"))
        // The tab reloads on resume, which is why the label is read only after it.
        AppDriver.pauseAndResume(mine.requireActivity())
        assertEquals("已签到", mine.binding.textFooterTitle.text.toString())
        MineHost.click(mine.binding.layoutSign)
        assertEquals("已签到，明日再来", ShadowToast.getTextOfLatestToast())
    }
}
