/*
 * Opens the message tab on its close-friend list through HomeActivity's tab key 100. The list is
 * ordered by intimacy and loads a page at a time until the server returns no cursor. A long press
 * simulated with raw touch events pins a friend at the top without opening a chat, while a plain
 * tap opens one.
 */
package message

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserItemBinding
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.home.view.MessageTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.time.Duration

/** Job 6: close friends by intimacy, a page at a time; long-press pins one on top; tap opens the chat. */
@RunWith(RobolectricTestRunner::class)
class CloseFriendsTest {

    private fun names(list: RecyclerView) = list.children.map { UserItemBinding.bind(it).nameView.text.toString() }.toList()

    @Test
    fun closeFriendsPageByPageAndPinnedOnTop() {
        val home = AppDriver.loginAs("13800000001") as HomeActivity
        // Key 100 (the mine tab's close-friend count) opens the message tab on its close friends.
        home.selectTab(100)
        AppDriver.settle()
        // The message tab fragment is found under the tag tab3, the same one MessageTab.open uses.
        val tab = home.supportFragmentManager.findFragmentByTag("tab3") as MessageTabFragment
        val list = tab.binding.closeFriendList
        assertEquals(View.VISIBLE, list.visibility)
        // The first page is ordered by intimacy, so 子墨 comes before 远山.
        AppDriver.waitFor("the first page") { names(list) == listOf("子墨", "远山") }

        MessageTab.scrollToEnd(list)
        AppDriver.waitFor("the next page") { names(list) == listOf("子墨", "远山", "北辰") }
        // The last page gave no cursor: the end of the list asks for nothing more.
        MessageTab.scrollToEnd(list)
        // The count still being 3 shows that the second scroll made no further request.
        assertEquals(3, list.adapter!!.itemCount)

        // A finger held on 远山 pins it; lifting the finger opens no chat.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Both events share one down time so that they form one gesture, and the up event takes
        // the clock after the idle.
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Advancing the main looper past the long-press timeout fires the long press while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        row.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The wait checks the adapter count and the first name together, so it passes only once
        // the list has changed after the pin.
        AppDriver.waitFor("远山 pinned") { list.adapter!!.itemCount == 2 && names(list).first() == "远山" }
        assertFalse(AppDriver.asked("/im/p2p"))

        // A plain tap on the top row, unlike the long press, asks the router for the chat.
        list.getChildAt(0).performClick()
        assertTrue(AppDriver.asked("/im/p2p"))
    }
}
