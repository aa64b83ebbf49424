/*
 * Opens the entertainment tab through HomeHost and checks its list-type titles, the hosts the
 * type-1 list's view model holds, and that tapping the first host's badge shows a per-minute
 * price.
 */
package home

import app.adapter.HomeEntertainmentAdapter
import com.nordeza.tata.home.ui.home.view.EntertainmentFragment
import com.nordeza.tata.home.ui.home.view.EntertainmentListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 4: the entertainment tab shows the stand-in's list types and their hosts; calling one shows the call's price. */
@RunWith(RobolectricTestRunner::class)
class EntertainmentTest {

    @Test
    fun tabListsHostsAndShowsTheCallPrice() {
        val tab = HomeHost.tab<EntertainmentFragment>(1)
        val texts = AppDriver.visibleTexts(tab.requireActivity())
        assertTrue(texts.containsAll(listOf("视频", "语音")))

        // Of the child list fragments, the one with type 1 is used; first fails if none has it.
        val list = tab.childFragmentManager.fragments.filterIsInstance<EntertainmentListFragment>().first { it.type == 1 }
        // 小雨 takes no video calls herself: the other video hosts.
        assertEquals(listOf("晴天", "桃子"), list.viewModel.users.map { it.nickname })

        val first = list.binding.list.d.recyclerView.findViewHolderForAdapterPosition(0) as HomeEntertainmentAdapter.ViewHolder
        // Tapping the first row's badge brings up the call's price on the page.
        HomeHost.click(first.binding.badge)
        assertTrue(AppDriver.visibleTexts(tab.requireActivity()).contains("60钻石/分钟"))
    }
}
