/*
 * Sends four custom messages one after another and checks which view holder each row gets and what
 * text it shows. Each send waits until the list holds exactly that many messages, so the rows stay
 * in send order.
 */
package chat

import android.widget.TextView
import app.chat.holder.CallStatusHolder
import app.config.R
import app.chat.holder.CallTipHolder
import app.chat.holder.GiftMessageHolder
import app.chat.holder.UnsupportedMessageHolder
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 5: a peer's custom message shows in the row of its type: 3 call tip, 6 call status, 5 gift, others unsupported. */
@RunWith(RobolectricTestRunner::class)
class CustomMessageTest {

    @Test
    fun customMessagesShowByType() {
        val page = ChatHost.open("13800000004", "100001")
        listOf("""{"type":3,"subtype":5}""", """{"type":6,"subtype":2,"duration":65}""",
            """{"type":5,"title":"玫瑰","count":2,"content":"价值：20钻石"}""", """{"type":9}""").forEachIndexed { i, json ->
            Peers.writeCustom("100001", "小雨", json)
            // Waiting on the exact count fixes the order, because the next message is written only
            // once this one is listed.
            AppDriver.waitFor("message ${i + 1}") { ChatHost.messages(page).size == i + 1 }
        }
        val list = ChatHost.fragment(page).binding.rvMsg
        val rows = (0..3).map { ChatHost.row(page, it) }
        // Each row's holder class shows which type its JSON was mapped to; type 9 falls through to
        // the unsupported holder.
        assertEquals(listOf(CallTipHolder::class, CallStatusHolder::class, GiftMessageHolder::class, UnsupportedMessageHolder::class),
            rows.map { list.getChildViewHolder(it)::class })
        assertEquals("未接来电", rows[0].findViewById<TextView>(R.id.tip_view).text.toString())
        // A duration of 65 seconds is shown as 01:05.
        assertEquals("通话时长 01:05", rows[1].findViewById<TextView>(R.id.tv_call_status).text.toString())
        assertEquals("送你[玫瑰]", rows[2].findViewById<TextView>(R.id.tv_send_you).text.toString())
    }
}
