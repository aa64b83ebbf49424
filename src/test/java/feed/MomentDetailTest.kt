/*
 * Exercises the moment detail page: opening it from the feed or by route, its comments, writing a
 * comment and a reply through the comment popup, avatar clicks, and the long-press bubble's copy,
 * report and delete. comments reads the FeedDetailCommentAdapter's data out of the page's
 * ConcatAdapter. row maps a comment's text to its holder by stepping past the moment's own row.
 * send fills and submits the open CommentDialog, then waits until the text is in the list. The
 * dialog has to be opened first, from the comment bar or by tapping a comment's name.
 */
package feed

import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import com.nordeza.tata.feed.activity.MomentDetailActivity
import com.nordeza.tata.feed.adapter.FeedDetailCommentAdapter
import com.nordeza.tata.feed.dialog.ActionBubbleDialog
import comment.CommentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import start.AppDriver

/** Job 5: a moment's page with its comments; comment, reply, and the long-press actions by the comment's owner. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {

    private fun comments(page: MomentDetailActivity) = (page.findViewById<RecyclerView>(R.id.detail_list).adapter as ConcatAdapter)
        .adapters.filterIsInstance<FeedDetailCommentAdapter>().single().list

    /** The comment row holding [text], below the moment's row. */
    private fun row(page: MomentDetailActivity, text: String): FeedDetailCommentAdapter.CommentViewHolder {
        val rv = page.findViewById<RecyclerView>(R.id.detail_list)
        // Position 0 is the moment's own row, so a comment at index 2 sits at position 3.
        // indexOfFirst takes the first match, so text that appears twice always resolves to the
        // earlier row.
        val position = 1 + comments(page).indexOfFirst { it.content == text }
        rv.scrollToPosition(position)
        AppDriver.settle(4)
        return rv.findViewHolderForAdapterPosition(position) as FeedDetailCommentAdapter.CommentViewHolder
    }

    private fun send(page: MomentDetailActivity, text: String) {
        // The comment dialog must already be open; the !! fails if no CommentDialog is shown.
        val dialog = AppDriver.popup<CommentDialog>(page)!!
        dialog.findViewById<EditText>(R.id.comment_input).setText(text)
        FeedHost.click(dialog.findViewById(R.id.comment_send))
        // Waits until the adapter holds the text, so the new comment can be found with row right
        // after.
        AppDriver.waitFor("the comment $text") { comments(page).any { it.content == text } }
    }

    @Test
    fun aMomentsPageCommentsAndReplies() {
        // 小雨 opens 北辰's moment from the feed: the list hands its id on as text.
        val list = FeedHost.channel(FeedHost.open(), 0)
        FeedHost.click(FeedHost.momentRow(list, 7).binding.root)
        val page = AppDriver.follow(list.requireActivity()) as MomentDetailActivity
        AppDriver.waitFor("the comments") { AppDriver.visibleTexts(page).contains("好可爱的猫") }
        assertTrue(AppDriver.visibleTexts(page).contains("猫咪今天很乖"))
        // A reply's name line reads "回复", then the replied author's name, then the reply text.
        assertEquals("回复 晴天 谢谢夸奖", row(page, "谢谢夸奖").binding.nameText.text.toString())

        // The comment bar opens the dialog for a comment on the moment itself.
        FeedHost.click(page.findViewById(R.id.detail_comment))
        send(page, "真乖")
        // Tapping a comment's name opens the dialog as a reply to that comment.
        FeedHost.click(row(page, "好可爱的猫").binding.nameText)
        send(page, "同感")
        // A reply follows the replies to its comment; a comment comes after the others.
        val contents = comments(page).map { it.content }
        assertEquals(contents.indexOf("谢谢夸奖") + 1, contents.indexOf("同感"))
        assertEquals("真乖", contents.last())
        assertEquals("回复 晴天 同感", row(page, "同感").binding.nameText.text.toString())

        // 晴天 is a woman as 小雨 is: her avatar opens nothing; 北辰's opens his page.
        FeedHost.click(row(page, "好可爱的猫").binding.avatar)
        assertFalse(AppDriver.asked("/home/userDetail"))
        FeedHost.click(row(page, "谢谢夸奖").binding.avatar)
        assertTrue(AppDriver.asked("/home/userDetail"))
    }

    @Test
    fun aLongPressCopiesDeletesOnesOwnAndReportsAnothers() {
        val tab = FeedHost.open()
        // A link hands the id on as a number.
        RouteNavigator.navigate("/life/detail", 7)
        val page = AppDriver.follow(tab.requireActivity()) as MomentDetailActivity
        AppDriver.waitFor("the comments") { comments(page).isNotEmpty() }
        FeedHost.click(page.findViewById(R.id.detail_comment))
        send(page, "我的评论")

        fun bubble(text: String): ActionBubbleDialog {
            // The long press goes to the comment's name text, and the bubble is then taken from
            // the page's popups.
            row(page, text).binding.nameText.performLongClick()
            AppDriver.settle()
            return AppDriver.popup<ActionBubbleDialog>(page)!!
        }
        // The first option copies the comment's text to the system clipboard.
        FeedHost.click(bubble("好可爱的猫").popupImplView.findViewById(R.id.first_option))
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("好可爱的猫", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // On another user's comment the second option reports it, and on one's own it deletes it.
        // That is why the label is checked before the click.
        val another = bubble("好可爱的猫").popupImplView.findViewById<TextView>(R.id.second_option)
        assertEquals("举报", another.text.toString())
        FeedHost.click(another)
        AppDriver.waitFor("the report") { ShadowToast.getTextOfLatestToast() == "举报成功" }
        // A report leaves the comment in the list.
        assertTrue(comments(page).any { it.content == "好可爱的猫" })

        // The comment the user sent at the start of this test.
        val own = bubble("我的评论").popupImplView.findViewById<TextView>(R.id.second_option)
        assertEquals("删除", own.text.toString())
        FeedHost.click(own)
        AppDriver.waitFor("the deletion") { comments(page).none { it.content == "我的评论" } }
    }
}
