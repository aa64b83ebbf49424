/*
 * Checks the task strip at the top of the message tab. Its three tasks are read through their
 * bindings, and tapping any task asks for the route of the first pending task. A second test
 * drives MessageTaskItemAdapter directly with a list whose only task is done, and a tap there must
 * ask for nothing.
 */
package message

import android.widget.FrameLayout
import androidx.core.view.children
import app.adapter.MessageTaskItemAdapter
import app.binding.MessageTaskItemBinding
import app.binding.MessageTaskListBinding
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 3: the message tab's task strip; a tap opens the first pending task, whichever was tapped. */
@RunWith(RobolectricTestRunner::class)
class MessageTasksTest {

    @Test
    fun tapOnTheStripOpensTheFirstPendingTask() {
        val tab = MessageTab.open("13800000001")
        AppDriver.waitFor("the task strip") { tab.binding.conversationList.childCount > 0 }
        // The strip is the first child of the conversation list, bound through its own binding
        // class.
        val strip = MessageTaskListBinding.bind(tab.binding.conversationList.getChildAt(0))
        AppDriver.settle()
        val tasks = strip.recyclerView.children.map { MessageTaskItemBinding.bind(it) }.toList()
        assertEquals(listOf("回复消息", "语音通话", "视频通话"), tasks.map { it.title.text.toString() })

        // Tapping the third task still asks for /wallet/index, the first pending task's page, and
        // /wallet/topup is never asked for.
        tasks[2].root.performClick()
        assertTrue(AppDriver.asked("/wallet/index"))
        assertFalse(AppDriver.asked("/wallet/topup"))
    }

    @Test
    fun withNoTaskPendingATapOpensNothing() {
        // The only task has 1 in its third field, which this test treats as done, so no pending
        // task remains.
        val done = mutableListOf(MessageTaskResponse("回复消息", "+10", 1, "/wallet/index"))
        val adapter = MessageTaskItemAdapter(AppDriver.app, done)
        // The adapter is driven by hand with a bare FrameLayout as parent to create and bind one
        // row, without a RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(AppDriver.app), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        AppDriver.settle()
        assertFalse(AppDriver.asked("/wallet/index"))
    }
}
