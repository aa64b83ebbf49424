/*
 * Opens the records page and reads each row's title through its PriroNor view holder, so titles
 * fails if any row is not laid out. A load-more adds the older top-up as the next page, and the
 * time filter is chosen by tapping texts. Switching back to all must start again from the first
 * page and reach the top-up only after another load-more.
 */
package wallet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prironor.PriroNorAdapter
import com.nordeza.tata.wallet.ui.record.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import start.AppDriver

/** Job 7: the wallet's records page through, and the time filter (the app config's types) narrows them; each filter pages afresh. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {

    private fun titles(page: RecordActivity): List<String> {
        val rv = page.binding.list.RV
        // Every position is cast to PriroNorViewHolder; a null holder for a row not laid out makes
        // the cast throw.
        return (0 until rv.adapter!!.itemCount).map {
            (rv.findViewHolderForAdapterPosition(it) as PriroNorAdapter.PriroNorViewHolder).binding.countText.text.toString()
        }
    }

    @Test
    fun pagesAndTimeFilter() {
        val home = AppDriver.loginAs("13800000007")
        // The wallet's 明细 opens /wallet/record.
        RouteNavigator.navigate("/wallet/record")
        val page = AppDriver.follow(home) as RecordActivity
        assertEquals(listOf("提现", "收到礼物"), titles(page))

        page.binding.list.d.refreshLayout.autoLoadMore()
        AppDriver.settle()
        assertEquals(listOf("提现", "收到礼物", "充值"), titles(page))

        // 筛选 → 近7天: the 20-day-old top-up goes.
        clickText(page, "筛选")
        clickText(page, "近7天")
        assertEquals(listOf("提现", "收到礼物"), titles(page))

        // Back to 全部: its records page through to the last again.
        clickText(page, "筛选")
        clickText(page, "全部")
        page.binding.list.d.refreshLayout.autoLoadMore()
        AppDriver.settle()
        assertEquals(listOf("提现", "收到礼物", "充值"), titles(page))
    }

    private fun clickText(page: RecordActivity, text: String) {
        fun find(v: View): View? = when {
            // isShown skips copies of the same text that are not on screen.
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A list row takes the tap (TextItemAdapter listens on the row, not the text).
        var view = find(page.window.decorView)!!
        // Climbs from the matched text to the nearest ancestor with a click listener, stopping at
        // a view whose parent is not a View.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        AppDriver.settle()
    }
}
