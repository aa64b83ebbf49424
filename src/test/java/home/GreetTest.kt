/*
 * Checks greeting recommended users on the home recommend tab. The heart on the first row greets,
 * a reload from the server keeps the greeting, and a second tap asks for the chat route. A
 * fast-heart push over the home socket shows a popup whose button greets everyone in it. The
 * helpers reach the type-1 CommendListFragment, its first row's heart (image1), and a user's greet
 * flag in the adapter's data.
 */
package home

import android.view.View
import com.google.gson.JsonParser
import com.nordeza.tata.home.ui.commend.CommendListFragment
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import home.commend.adapter.CommendListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.HomeSocket
import start.AppDriver

/** Job 7: the heart greets a recommended user (once greeted, it opens the chat instead); a fast-heart push greets several at once. */
@RunWith(RobolectricTestRunner::class)
class GreetTest {

    private fun commendList(home: HomeCommendFragment) =
        home.childFragmentManager.fragments.filterIsInstance<CommendListFragment>().first { it.type == 1 }

    private fun heart(list: CommendListFragment) =
        (list.binding.list.d.recyclerView.findViewHolderForAdapterPosition(0) as CommendListAdapter.UserViewHolder).binding.image1

    /**
     * Looks a user up by nickname in the adapter's data; first throws if the name is not listed.
     */
    private fun greeted(list: CommendListFragment, name: String) = list.adapter!!.list.first { it.nickname == name }.isGreetOn()

    private fun reload(list: CommendListFragment) {
        list.binding.list.d.refreshLayout.autoRefresh()
        // A single settle after autoRefresh has to be enough for the reload to land before the
        // greet flag is read.
        AppDriver.settle()
    }

    @Test
    fun greetThenGreetAgain() {
        val list = commendList(HomeHost.tab(0))
        assertEquals("阿杰", list.adapter!!.list[0].nickname)

        HomeHost.click(heart(list))
        assertTrue(greeted(list, "阿杰"))
        // The stand-in keeps the greeting: a reload still shows 阿杰 greeted.
        reload(list)
        assertTrue(greeted(list, "阿杰"))

        HomeHost.click(heart(list))
        assertTrue(AppDriver.asked("/im/p2p"))
    }

    @Test
    fun fastHeartPushGreetsAll() {
        val home = HomeHost.tab<HomeCommendFragment>(0)
        val list = commendList(home)
        // The push payload: a list of users, each with an id and a nickname.
        val users = """{"list":[{"userId":"100004","nickname":"远山"},{"userId":"100005","nickname":"子墨"}]}"""
        // The home page's socket joins in the background.
        AppDriver.waitFor("the socket") { HomeSocket.push("100001", 1014, JsonParser.parseString(users)) }
        AppDriver.settle()
        val window = home.requireActivity().window.decorView
        assertTrue(AppDriver.visibleTexts(home.requireActivity()).containsAll(listOf("快速心动", "远山", "子墨")))

        // The popup's commend_male_btn greets every user in the push.
        HomeHost.click(window.findViewById<View>(app.config.R.id.commend_male_btn))
        assertTrue(greeted(list, "远山") && greeted(list, "子墨"))
        // The reload shows the greetings were kept by the server, not only shown on screen.
        reload(list)
        assertTrue(greeted(list, "远山") && greeted(list, "子墨"))
    }
}
