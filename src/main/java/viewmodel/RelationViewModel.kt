/*
 * Pages the follow, fan and friend lists by a lastId cursor into friends, and loads users to
 * recommend when the follow list is empty. refreshing and isNoMoreData let the page decide how to
 * apply a result and when to stop loading more.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.user.RelationRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.FriendsFollowFansBean
import com.nordeza.tata.common.net.entity.ListBean
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.RecommendUserBean
import feed.repo.LifeRepo
import manager.FollowManager
import unnamed.SingleEventLiveData

/**
 * 关注、粉丝、好友列表（/follow/list），分页；没有关注时推荐可关注的用户
 */
class RelationViewModel : BaseViewModel() {
    private val repo = RelationRepository()
    private val lifeRepo = LifeRepo()

    val pages = SingleEventLiveData<PageBean<FriendsFollowFansBean>>()

    /** Every row loaded so far. */
    val friends: MutableList<FriendsFollowFansBean> = ArrayList()

    /** Posts false when a follow from the list failed. */
    val loadingState = MutableLiveData<Boolean>()

    val recommendResult = SingleEventLiveData<ListBean<RecommendUserBean>>()
    val recommendUsers: MutableList<RecommendUserBean> = ArrayList()

    /**
     * Null before the first page and at the start of each refresh.
     */
    private var lastId: Int? = null

    /** Whether the last fetch was a refresh (the store-send page replaces its rows then). */
    private var refreshing = false

    fun isRefresh() = refreshing

    /**
     * Also true before any fetch, since lastId starts null.
     */
    fun isNoMoreData() = lastId == null || lastId == 0

    /** type 1 follows, 2 fans, 3 friends; a refresh loads the first page again, replacing the rows. */
    fun fetch(isRefresh: Boolean, type: Int) {
        refreshing = isRefresh
        // Resetting the cursor makes a refresh ask for the first page; a load more reuses the last
        // page's cursor and does not check isNoMoreData itself.
        if (isRefresh) lastId = null
        launchWithCallback({ repo.getRelationList(lastId, type) }) {
            it.data?.let { page ->
                if (isRefresh) friends.clear()
                friends.addAll(page.list)
                lastId = page.lastId
            }
            // Posted with or without data, before any recommendation is asked for.
            pages.value = it
            // With no follows, users to follow are recommended instead.
            if (type == 1 && it.isSuccess && friends.isEmpty()) loadRecommend(type)
        }
    }

    /**
     * Called only with type 1, which goes on as the recommend type.
     */
    private fun loadRecommend(type: Int) = launchWithCallback({ lifeRepo.recommendUserList(type) }) {
        it.data?.let { data ->
            recommendUsers.clear()
            recommendUsers.addAll(data.list)
        }
        recommendResult.value = it
    }

    fun requestFollow(uid: String, follow: Boolean) {
        // Success needs nothing here; only failure is reported, as false on loadingState.
        FollowManager.instance.changeFollow(uid, follow, onFailed = { loadingState.value = false }) {}
    }
}
