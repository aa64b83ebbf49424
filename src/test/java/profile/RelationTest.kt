/*
 * Opens the relation list for a seeded user through ProfileHost's route and reads it both from the
 * RelationViewModel and from its bound rows. Page pairs the activity with its RelationFragment and
 * that fragment's model. open waits until the model has its first page before a test reads names.
 * The tests load a second page and follow back from a fan's row. They also check that friends are
 * mutual follows, that recommendations show when nobody is followed, and that a row drops after an
 * unfollow on a profile opened from the list.
 */
package profile

import androidx.lifecycle.ViewModelProvider
import app.binding.ItemFriendsFollowBinding
import com.nordeza.tata.home.ui.detail.UserDetailActivity
import com.nordeza.tata.home.ui.relation.view.RelationActivity
import com.nordeza.tata.home.ui.relation.view.RelationFragment
import manager.FollowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import viewmodel.RelationViewModel

/** Job 5: follows, fans and friends, a page at a time; a fan not followed back can be followed from the list. */
@RunWith(RobolectricTestRunner::class)
class RelationTest {

    private class Page(val activity: RelationActivity) {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RelationFragment>().first()
        /**
         * A provider on the fragment returns the view model already stored for it, the one the
         * list is built from.
         */
        val model = ViewModelProvider(fragment)[RelationViewModel::class.java]
        fun names() = model.friends.map { it.nickname }
        fun row(index: Int): ItemFriendsFollowBinding {
            val list = fragment.binding.refreshLayout.RV
            // Rows are bound only near the screen, so the list scrolls to the index and settles
            // before its holder is read.
            list.scrollToPosition(index)
            AppDriver.settle(2)
            return ItemFriendsFollowBinding.bind(list.findViewHolderForAdapterPosition(index)!!.itemView)
        }
    }

    /** Logs in with the phone and opens the list: "0" friends, "1" follows, "2" fans. */
    private fun open(phone: String, type: String) =
        Page(ProfileHost.open(phone, "/contact/relation", type)).also { page ->
            AppDriver.waitFor("the list") { page.model.pages.value != null }
        }

    @Test
    fun fansPageByPageAndFollowBack() {
        // 北辰's fans: 小雨, 远山, 桃子 (followed back), then 阿哲 on the next page.
        val fans = open("13800000006", "2")
        assertEquals(listOf("小雨", "远山", "桃子"), fans.names())
        // A fan not followed back shows the follow button; the third fan, followed back, does not.
        assertTrue(fans.row(0).tvFollow.isShown)
        assertFalse(fans.row(2).tvFollow.isShown)
        // Loading more asks for the next page, which adds the fourth fan.
        fans.fragment.binding.refreshLayout.d.refreshLayout.autoLoadMore()
        AppDriver.waitFor("the next page") { fans.names().size == 4 }
        assertEquals("阿哲", fans.names()[3])

        ProfileHost.click(fans.row(0).tvFollow)
        // The first fan is user 100001, and the follow is done once FollowManager records it.
        AppDriver.waitFor("the follow") { FollowManager.instance.getFollowState("100001") == true }
        assertFalse(fans.row(0).tvFollow.isShown)
        // 阿哲 blocked 北辰: the follow is refused and the button comes back.
        ProfileHost.click(fans.row(3).tvFollow)
        AppDriver.waitFor("the refusal") { fans.row(3).tvFollow.isShown }
    }

    @Test
    fun friendsFollowEachOther() {
        val friends = open("13800000006", "0")
        // 北辰 follows 晴天 (not back) and is followed by 远山 (not back): neither is a friend.
        assertTrue(friends.names().contains("桃子"))
        assertFalse(friends.names().contains("晴天") || friends.names().contains("远山"))
        // The friends list shows its tips view as well.
        assertTrue(friends.fragment.binding.tvTips.isShown)
    }

    @Test
    fun noFollowsShowsRecommendedUsers() {
        // 子墨 follows nobody: women to follow are recommended instead.
        val follows = open("13800000005", "1")
        AppDriver.waitFor("the recommendations") { follows.model.recommendUsers.isNotEmpty() }
        assertEquals(listOf("小雨", "晴天", "桃子"), follows.model.recommendUsers.map { it.nickname })
        assertTrue("the list shows them", AppDriver.visibleTexts(follows.activity).contains("小雨"))
    }

    @Test
    fun unfollowOnProfileDropsRow() {
        // 阿哲 follows 北辰, 桃子 and 老周; he opens 桃子's profile from the list and unfollows her there.
        val follows = open("13800000009", "1")
        assertEquals(listOf("北辰", "桃子", "老周"), follows.names())
        ProfileHost.click(follows.row(1).root)
        // Tapping a row opens that user's profile, which follow launches from the list.
        val profile = AppDriver.follow(follows.activity) as UserDetailActivity
        ProfileHost.loaded(profile)
        ProfileHost.sheet(profile, "取消关注")
        // The list drops the row by itself after the unfollow on the profile, without a reload by
        // the test.
        AppDriver.waitFor("the row dropped") { follows.names() == listOf("北辰", "老周") }
    }
}
