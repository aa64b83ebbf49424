/*
 * Wraps the feed service's network calls for feeds, topics, comments, praise and blessings as
 * suspend functions. Every method hands executeHttp, inherited from BaseRepository, a block that
 * calls ServiceLocator.feedService, so the service is read when that block runs and each result
 * type is whatever executeHttp makes of the call. Write calls build a BaseRequest with only the
 * named fields set, while read calls pass their arguments straight through. The class keeps no
 * state of its own, so its methods need no call order.
 */
package feed.repo

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest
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
import com.nordeza.tata.common.net.entity.PraiseLog
import com.nordeza.tata.common.net.entity.PraiseNum
import com.nordeza.tata.common.net.entity.RecommendUserBean

class LifeRepo : BaseRepository() {
    /**
     * lastId and feedTopicId default to null and reach getFeedList unchanged, because no other
     * default is substituted here.
     */
    suspend fun getListFeed(type: Int, lastId: Int? = null, feedTopicId: Int? = null) = executeHttp {
        ServiceLocator.feedService.getFeedList(type, lastId, feedTopicId)
    }

    suspend fun getLoveList(lastId: Int? = null) = executeHttp {
        ServiceLocator.feedService.getLoveList(lastId)
    }

    suspend fun getTable() = executeHttp {
        ServiceLocator.feedService.getEntertainTable()
    }

    suspend fun getMyFeedList(lastId: Int? = null) = executeHttp {
        ServiceLocator.feedService.getMyFeedList(lastId)
    }

    suspend fun getUserFeedList(uid: String, lastId: Int? = null) = executeHttp {
        ServiceLocator.feedService.getUserFeedList(uid, lastId)
    }

    suspend fun getFeedTopics(showType: Int) = executeHttp {
        ServiceLocator.feedService.getTopics(showType)
    }

    suspend fun getTopicInfo(id: Int) = executeHttp {
        ServiceLocator.feedService.getTopicInfo(id)
    }

    /**
     * The id goes in the commentsId field of BaseRequest, as in deleteComment, loveBless and
     * hotBless. The state value is passed on unchanged as praiseState.
     */
    suspend fun feedPraise(id: Int, state: Int) = executeHttp {
        ServiceLocator.feedService.postPraise(BaseRequest(commentsId = id, praiseState = state))
    }

    /**
     * imgs, video and topicId default to null, and video is sent under the field name videoUrl.
     */
    suspend fun feedPost(
        content: String,
        imgs: MutableList<String>? = null,
        video: String? = null,
        topicId: Int? = null
    ) = executeHttp {
        ServiceLocator.feedService.postPublishFeed(
            BaseRequest(content = content, imgs = imgs, videoUrl = video, topicId = topicId)
        )
    }

    /**
     * The raw id goes straight to deleteFeed, while deleteComment wraps its id in a BaseRequest.
     */
    suspend fun feedDelete(id: Int) = executeHttp {
        ServiceLocator.feedService.deleteFeed(id)
    }

    suspend fun deleteComment(id: Int) = executeHttp {
        ServiceLocator.feedService.postCommentDelete(BaseRequest(commentsId = id))
    }

    suspend fun recommendUserList(type: Int) = executeHttp {
        ServiceLocator.feedService.getRecommendUserList(type)
    }

    suspend fun loveBless(id: Int) = executeHttp {
        ServiceLocator.feedService.postLoveBless(BaseRequest(commentsId = id))
    }

    suspend fun hotBless(id: Int) = executeHttp {
        ServiceLocator.feedService.postHotBless(BaseRequest(commentsId = id))
    }

    suspend fun getFeedInfo(feedId: Int) = executeHttp {
        ServiceLocator.feedService.getFeedInfo(feedId)
    }

    suspend fun getCommentList(feedId: Int) = executeHttp {
        ServiceLocator.feedService.getCommentList(feedId)
    }

    /**
     * commentId is sent as toCommentsId, so leaving it null posts the comment with no target
     * comment set.
     */
    suspend fun postComment(content: String, feedId: Int, commentId: Int? = null) = executeHttp {
        ServiceLocator.feedService.postComment(
            BaseRequest(
                content = content,
                feedId = feedId,
                toCommentsId = commentId
            )
        )
    }

    /**
     * isAllowOtherSee is an Int that is passed through as is, with no range check here.
     */
    suspend fun updateFeedSee(feedId: Int, isAllowOtherSee: Int) = executeHttp {
        ServiceLocator.feedService
            .postUpdateFeedSee(BaseRequest(feedId = feedId, isAllowOtherSee = isAllowOtherSee))
    }

    /**
     * Both filters are optional, and each one is forwarded as null when it is omitted.
     */
    suspend fun praiseLog(lastId: Int? = null, type: Int? = null) = executeHttp {
        ServiceLocator.feedService.getPraiseLog(lastId, type)
    }
}
