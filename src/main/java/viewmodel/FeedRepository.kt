/*
 * Holds the state of the feed screens and their paging over LifeRepo. The lastId cursor is one
 * field shared by the channel, the user's moments and the loves, so an instance pages only one of
 * those lists. Praise and comment results leave the rows untouched and go out as FEED_PRAISE and
 * FEED_COMMENT events. The indexOf methods write a given love, hot or privacy update into the
 * matching row and return its index for redrawing. commentTip and pausedAt govern the comment tip
 * and the stale-page refresh.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.util.MmkvUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.CommentNumber
import com.nordeza.tata.common.net.entity.EntertainTable
import com.nordeza.tata.common.net.entity.FeedComment
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.FeedNewBean
import com.nordeza.tata.common.net.entity.FeedTopic
import com.nordeza.tata.common.net.entity.HotBlessData
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.ListBean
import com.nordeza.tata.common.net.entity.LoveBlessData
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.PageFeedLoveBean
import com.nordeza.tata.common.net.entity.RecommendUserBean
import com.nordeza.tata.common.net.entity.TitleTab
import event.FeedEvents
import feed.repo.LifeRepo
import kotlinx.coroutines.Job
import unnamed.SingleEventLiveData
import java.util.concurrent.TimeUnit

/**
 * The feed pages over LifeRepo. A channel (tab, or a topic) pages its rows by lastId: a refresh asks for the first
 * page and replaces feeds, a load more asks for the page after lastId (none once the last page came, lastId 0);
 * recommendState brings users when a needRecommend channel has no rows, feedList the topics above the recommend
 * channel. The other pages load a moment with its comments, a topic, the user's own moments or the loves.
 */
class FeedRepository : BaseViewModel() {
    /** Channel types of /feed/table. */
    enum class Tab(val code: Int) {
        /**
         * Used as the channel type whenever no tab was set.
         */
        Recommend(1)
    }

    private val repo = LifeRepo()

    /**
     * Should be set by initTab before the first setRefreshing; its type and needRecommend shape
     * the requests.
     */
    var tab: TitleTab? = null
        private set
    private var topicId: Int? = null
    /**
     * Null before any page, 0 once the last page came; load more stops on either.
     */
    private var lastId: Int? = null

    /** The channels of the feed tab. */
    val table = SingleEventLiveData<EntertainTable>()

    fun loadTable() = launch({ repo.getTable() }, table)

    /**
     * The channel's rows; loadMoment reuses it, replacing every row with the single moment.
     */
    val feeds: MutableList<FeedNewBean> = ArrayList()
    val pageTag = SingleEventLiveData<PageBean<FeedNewBean>>()
    /** The page request in flight; another waits for it. */
    var lock: Job? = null
    /** A row that left the list (its moment deleted). */
    val removedPosition = MutableLiveData<Int>()

    val topics: MutableList<FeedTopic> = ArrayList()
    val feedList = MutableLiveData<List<FeedTopic>>()

    val recommendUsers: MutableList<RecommendUserBean> = ArrayList()
    val recommendState = SingleEventLiveData<ListBean<RecommendUserBean>>()

    /** The tip under a moment that asks for comments shows until it is dismissed on a day. */
    private var commentTip = !isToday(MmkvUtil.getLongSharded("commentTipDay", 0))
    /**
     * Starts true unless the commentTipDay stored in MMKV is today; setShowCommentTip changes only
     * this in-memory value.
     */
    val showCommentTip get() = commentTip
    /** The row of the first moment that asks for the tip (isShowTips 1), -1 without one. */
    var highlightPosition = -1
        private set

    /**
     * Time of the last onPagePaused, reset to 0 as each channel request starts, so needRefresh
     * turns false once fetching begins again.
     */
    private var pausedAt = 0L
    /** The page was left for over 15 minutes, as the home's recommend list counts it. */
    val needRefresh get() = pausedAt != 0L && System.currentTimeMillis() - pausedAt > TimeUnit.MINUTES.toMillis(15)

    fun initTab(tab: TitleTab?) {
        this.tab = tab
    }

    fun setTopicId(id: Int?) {
        topicId = id
    }

    fun setShowCommentTip(show: Boolean) {
        commentTip = show
    }

    fun onPagePaused() {
        pausedAt = System.currentTimeMillis()
    }

    /** true: the first page again; false: the next one, if there is one. */
    fun setRefreshing(refresh: Boolean) {
        // A call while a page request runs returns at once; it is dropped, not queued.
        if (lock != null) return
        val after = if (refresh) null else lastId
        // Example: after a page with lastId 57 a load more asks for the page after 57; after
        // lastId 0 it asks for nothing.
        if (!refresh && (after == null || after == 0)) return
        pausedAt = 0L
        // The returned Job is the lock; with no tab the Recommend code 1 is the type, and topicId
        // is passed as last set.
        lock = launchWithCallback({ repo.getListFeed(tab?.type ?: Tab.Recommend.code, after, topicId) }) {
            // Cleared first in the callback so the next page can be asked for.
            lock = null
            it.data?.let { page ->
                if (refresh) feeds.clear()
                feeds.addAll(page.list)
                lastId = page.lastId
                // Recomputed over all rows after each page, so it points at the first row with
                // isShowTips 1 anywhere, or -1.
                highlightPosition = feeds.indexOfFirst { row -> row.feed?.isShowTips == 1 }
                // Only a refresh that came back empty, in a channel with needRecommend 1, asks for
                // users to recommend.
                if (refresh && feeds.isEmpty() && tab?.needRecommend == 1) loadRecommendUsers()
            }
            // Posted with or without data, so observers also learn of failures.
            pageTag.value = it
        }
    }

    /** The topics shown above the recommend channel. */
    fun refresh() = launchWithCallback({ repo.getFeedTopics(1) }) {
        // Topics are replaced only when data came; feedList gets the topics list itself, not a
        // copy.
        it.data?.let { list ->
            topics.clear()
            topics.addAll(list)
            feedList.value = topics
        }
    }

    /**
     * Uses type 0 when no tab is set, unlike the channel request.
     */
    private fun loadRecommendUsers() = launchWithCallback({ repo.recommendUserList(tab?.type ?: 0) }) {
        it.data?.let { page ->
            recommendUsers.clear()
            recommendUsers.addAll(page.list)
        }
        recommendState.value = it
    }

    /** Praises the row's moment; FEED_PRAISE tells every list. */
    fun praise(position: Int) = feeds.getOrNull(position)?.feed?.let { sendPraise(it, 1) }

    /**
     * As with praise, a position outside feeds or a row without a moment sends nothing and returns
     * null.
     */
    fun cancelPraise(position: Int) = feeds.getOrNull(position)?.feed?.let { sendPraise(it, 0) }

    fun sendPraise(moment: LifeMoment, state: Int) {
        launchWithCallback({ repo.feedPraise(moment.id, state) }) {
            if (it.isSuccess) {
                // The count is derived from the moment's own praiseCount, which stays unchanged
                // here: 5 becomes 6 on praise, 4 on cancel.
                val count = moment.praiseCount + if (state == 1) 1 else -1
                LiveEventBus.get<FeedEvents.Praise>("FEED_PRAISE").post(FeedEvents.Praise(moment.id, state, count))
            }
        }
    }

    /** Comments on the row's moment; FEED_COMMENT tells its new count. */
    fun comment(position: Int, content: String) {
        // The position is resolved to a moment id before sending; an unknown position sends
        // nothing.
        val moment = feeds.getOrNull(position)?.feed ?: return
        sendComment(moment.id, content, null)
    }

    /**
     * The matching row takes the love's heat and bless state; with no match the index is -1 and
     * getOrNull(-1) writes nothing.
     */
    fun indexOfLove(data: LoveBlessData): Int {
        val index = feeds.indexOfFirst { it.love?.loveId == data.loveId }
        feeds.getOrNull(index)?.love?.run {
            loveHotNum = data.loveHotNum
            isBless = data.isBless
        }
        return index
    }

    /**
     * As with loves: the hot row's count and status are copied and its index returned.
     */
    fun indexOfHot(data: HotBlessData): Int {
        val index = feeds.indexOfFirst { it.hot?.hotId == data.hotId }
        feeds.getOrNull(index)?.hot?.run {
            hotCount = data.hotCount
            haveAddHot = data.status
        }
        return index
    }

    /**
     * Only the privacy flag is copied into the row with the same moment id.
     */
    fun indexOfPrivate(moment: LifeMoment): Int {
        val index = feeds.indexOfFirst { it.feed?.id == moment.id }
        feeds.getOrNull(index)?.feed?.isAllowOtherSee = moment.isAllowOtherSee
        return index
    }

    // ---- a moment with its comments (/life/detail) ----

    val moment = SingleEventLiveData<LifeMoment>()
    val comments: MutableList<FeedComment> = ArrayList()
    val commentState = SingleEventLiveData<List<FeedComment>>()

    /** The moment as the first row of feeds, then its comments. */
    fun loadMoment(id: Int) {
        // A loaded moment becomes the only row of feeds, of type 1.
        launchWithCallback({ repo.getFeedInfo(id) }) {
            it.data?.let { data ->
                feeds.clear()
                feeds.add(FeedNewBean(type = 1, feed = data))
            }
            moment.value = it
        }
        // Comments are requested alongside the moment, not after it, so either may arrive first.
        loadComments(id)
    }

    /**
     * Comments are replaced only when data came; commentState gets the response either way.
     */
    fun loadComments(id: Int) = launchWithCallback({ repo.getCommentList(id) }) {
        it.data?.let { list ->
            comments.clear()
            comments.addAll(list)
        }
        commentState.value = it
    }

    /** A comment on the moment, or a reply to one of its comments. */
    fun sendComment(feedId: Int, content: String, replyTo: Int?) =
        launchWithCallback({ repo.postComment(content, feedId, replyTo) }) { it.data?.let { count -> commented(feedId, count) } }

    fun deleteComment(feedId: Int, commentId: Int) =
        launchWithCallback({ repo.deleteComment(commentId) }) { it.data?.let { count -> commented(feedId, count) } }

    /**
     * Sending and deleting both end here: the server's count goes out on FEED_COMMENT, and the
     * local comments list is not changed.
     */
    private fun commented(feedId: Int, count: CommentNumber) {
        LiveEventBus.get<FeedEvents.Comment>("FEED_COMMENT").post(FeedEvents.Comment(feedId, count.commentNum))
    }

    // ---- a topic (/life/topic) ----

    val topic = SingleEventLiveData<FeedTopic>()

    fun loadTopic(id: Int) = launch({ repo.getTopicInfo(id) }, topic)

    // ---- the user's own moments (/life/user) ----

    val myMoments: MutableList<LifeMoment> = ArrayList()
    val myPage = SingleEventLiveData<PageBean<LifeMoment>>()

    /** A null lastId loads the first page again. */
    fun loadMyMoments(lastId: Int?) = launchWithCallback({ repo.getMyFeedList(lastId) }) {
        it.data?.let { page ->
            if (lastId == null) myMoments.clear()
            myMoments.addAll(page.list)
            this.lastId = page.lastId
        }
        myPage.value = it
    }

    fun loadMoreMyMoments() {
        // Stops when there is no cursor or the last page (0) was reached.
        if (lastId != null && lastId != 0) loadMyMoments(lastId)
    }

    /**
     * The row is captured now and removed by identity on success, so shifted rows are not hit;
     * removedPosition still reports the original position.
     */
    fun deleteMyMoment(position: Int) {
        val moment = myMoments.getOrNull(position) ?: return
        launchWithCallback({ repo.feedDelete(moment.id) }) {
            if (it.isSuccess) {
                myMoments.remove(moment)
                removedPosition.value = position
            }
        }
    }

    // ---- the loves (/life/love) ----

    val loves: MutableList<FeedLove> = ArrayList()
    val lovePage = SingleEventLiveData<PageFeedLoveBean<FeedLove>>()

    fun loadLoves(lastId: Int?) = launchWithCallback({ repo.getLoveList(lastId) }) {
        it.data?.let { page ->
            if (lastId == null) loves.clear()
            loves.addAll(page.list)
            this.lastId = page.lastId
        }
        lovePage.value = it
    }

    fun loadMoreLoves() {
        if (lastId != null && lastId != 0) loadLoves(lastId)
    }

    /**
     * Days are counted since the epoch in UTC, so the tip's day turns at UTC midnight; a stored 0
     * is day 0 and never today.
     */
    private fun isToday(time: Long) = TimeUnit.MILLISECONDS.toDays(time) == TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
}
