/*
 * Finds the type-1 recommend list inside the home page's recommend fragment, scrolls to the first
 * item whose isPaperTapeOn holds, and taps it to open the note page. reply types text, taps send
 * and settles. A blank reply must leave the title unchanged, and the first real reply must toast
 * and show the next note. The reply to that last note must bring the empty-state texts.
 */
package wallet

import com.nordeza.tata.home.ui.commend.CommendListFragment
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.tips.TipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Job 10: a note from the recommend list opens with its text; a reply brings the next note, and none left shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class NoteTest {

    private fun reply(page: TipsActivity, text: String) {
        page.binding.replyInput.setText(text)
        page.binding.sendButton.performClick()
        AppDriver.settle()
    }

    @Test
    fun replyThenNextThenEmpty() {
        val home = AppDriver.loginAs("13800000002") as HomeActivity
        // The recommend list carries the note offered to him; its cell opens the note.
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<CommendListFragment>().first { it.type == 1 }
        // indexOfFirst gives -1 when no item qualifies, and then the scroll and the holder lookup
        // below fail.
        val cell = list.adapter!!.list.indexOfFirst { it.isPaperTapeOn() }
        // The row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for rows not bound.
        list.binding.list.d.recyclerView.scrollToPosition(cell)
        AppDriver.settle()
        list.binding.list.d.recyclerView.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        val page = AppDriver.follow(home) as TipsActivity
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("小雨", "周末有人一起去西湖吗")))

        // An empty reply sends nothing.
        reply(page, " ")
        assertEquals("小雨", page.binding.titleTv.text.toString())

        reply(page, "我去")
        assertEquals("已回复", ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("晴天", "推荐一部好看的电影吧")))

        reply(page, "星际穿越")
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("没有更多小纸条了", "快去写纸条吧")))
    }
}
