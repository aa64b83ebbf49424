/*
 * Opens user profiles through ProfileHost and checks what the detail page shows. The first case
 * checks the name and a three-item banner whose video sits only in the first item. It also checks
 * the body's texts and tag lists, and that tapping the shown banner page opens a video dialog
 * whose player holds that same video. The second case opens a man's profile and then the viewer's
 * own, and expects the expected-body-parts row to show each one's own list. body() is the shared
 * lookup of the detail fragment's bindings.
 */
package profile

import app.config.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.nordeza.tata.home.ui.detail.DetailBanner
import com.nordeza.tata.home.ui.detail.UserDetailActivity
import com.nordeza.tata.home.ui.detail.UserDetailFragment
import com.nordeza.tata.home.ui.home.view.UserHeadVideoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 1: a user's profile, its banner (the video, then the photos; full screen when tapped) and its sections. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Takes the first UserDetailFragment among the activity's fragments; first() throws
     * NoSuchElementException when there is none.
     */
    private fun body(page: UserDetailActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().first().binding

    @Test
    fun profileShowsBannerSectionsAndViewer() {
        // 远山 opens 桃子's profile.
        val page = ProfileHost.profile("13800000004", "100007")
        assertTrue(AppDriver.visibleTexts(page).contains("桃子"))
        val banner = page.binding.banner.adapter as DetailBanner
        // Three items: by the checks that follow, one video item and two photo items.
        assertEquals(3, banner.realCount)
        assertNotNull("the video comes first", banner.list[0].bgVideo)
        // drop(1) skips the video item; all() is true on an empty rest, so the count check above
        // is what gives this line its weight.
        assertTrue(banner.list.drop(1).all { it.bgVideo == null })

        val body = body(page)
        assertEquals("会唱歌的桃子", body.tvDreamInfo.text.toString())
        // Lists compare in order, so the parts must appear as 眼睛 then 锁骨.
        assertEquals(listOf("眼睛", "锁骨"), body.groupBodyPartSatisfied.list)
        // contains rather than equals, so other base-info entries may sit beside the age.
        assertTrue(body.groupBaseInfo.list.contains("年龄 23岁"))
        // Expected body parts show only for a man or oneself.
        assertFalse(body.tvBodyPartExpected.isShown)

        // ViewPager2 keeps its pages in a RecyclerView as child 0; the holder at currentItem is
        // the page on show, and !! fails the test if it has no holder.
        val page0 = page.binding.banner.viewPager2.let { pager ->
            (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        }
        ProfileHost.click(page0)
        // The viewer's player is handed the banner's video.
        val player = ProfileHost.popup<UserHeadVideoDialog>(page)!!.findViewById<StyledPlayerView>(R.id.player)
        // currentMediaItem is null when nothing is loaded, and localConfiguration is null for an
        // item without a uri; if either !! fails, the video never reached the player.
        val video = player.player!!.currentMediaItem
        // Compared as text: bgVideo against the loaded uri's string form.
        assertEquals(banner.list[0].bgVideo, video!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun expectedPartsShowForAManOrOneself() {
        // 桃子 opens 子墨's profile (a man), then her own.
        val man = ProfileHost.profile("13800000007", "100005")
        assertTrue(body(man).tvBodyPartExpected.isShown)
        assertEquals(listOf("长发"), body(man).groupBodyPartExpected.list)

        // Opens the next detail page by route with the viewer's own id, and passes it to
        // ProfileHost.loaded before its body is read.
        val own = ProfileHost.next<UserDetailActivity>("/home/userDetail", "100007").also { ProfileHost.loaded(it) }
        assertTrue(body(own).tvBodyPartExpected.isShown)
        // This list differs from the man's, so each page must show its own expected parts rather
        // than one carried over from the other.
        assertEquals(listOf("肩膀"), body(own).groupBodyPartExpected.list)
    }
}
