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

/**
 * Every call goes through executeHttp from BaseRepository, so error handling and response
 * unwrapping live there and each method here is only a thin mapping to one feedApi endpoint.
 */
class LifeRepo : BaseRepository() {
    /**
     * lastId and feedTopicId are forwarded as given; a null lastId asks for the first page, and
     * later pages pass the last id already shown.
     */
    suspend fun getListFeed(type: Int, lastId: Int? = null, feedTopicId: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().getFeedList(type, lastId, feedTopicId)
    }

    suspend fun getLoveList(lastId: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().getLoveList(lastId)
    }

    suspend fun getTable() = executeHttp {
        ServiceLocator.instance2.feedApi().getEntertainTable()
    }

    suspend fun getMyFeedList(lastId: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().getMyFeedList(lastId)
    }

    suspend fun getUserFeedList(uid: String, lastId: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().getUserFeedList(uid, lastId)
    }

    suspend fun getFeedTopics(showType: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().getTopics(showType)
    }

    suspend fun getTopicInfo(id: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().getTopicInfo(id)
    }

    suspend fun feedPraise(id: Int, state: Int) = executeHttp {
        // The praised feed's id is sent in the commentsId field, the same field deleteComment,
        // loveBless and hotBless use for their target id.
        ServiceLocator.instance2.feedApi().postPraise(BaseRequest(commentsId = id, praiseState = state))
    }

    suspend fun feedPost(
        content: String,
        imgs: MutableList<String>? = null,
        video: String? = null,
        topicId: Int? = null
    ) = executeHttp {
        // All optional fields go into one BaseRequest, so a post with no images, video or topic
        // leaves those fields null.
        ServiceLocator.instance2.feedApi().postPublishFeed(
            BaseRequest(content = content, imgs = imgs, videoUrl = video, topicId = topicId)
        )
    }

    suspend fun feedDelete(id: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().deleteFeed(id)
    }

    suspend fun deleteComment(id: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().postCommentDelete(BaseRequest(commentsId = id))
    }

    suspend fun recommendUserList(type: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().getRecommendUserList(type)
    }

    suspend fun loveBless(id: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().postLoveBless(BaseRequest(commentsId = id))
    }

    suspend fun hotBless(id: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().postHotBless(BaseRequest(commentsId = id))
    }

    suspend fun getFeedInfo(feedId: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().getFeedInfo(feedId)
    }

    suspend fun getCommentList(feedId: Int) = executeHttp {
        ServiceLocator.instance2.feedApi().getCommentList(feedId)
    }

    /**
     * A null commentId posts a top-level comment on the feed; a non-null one is sent as
     * toCommentsId to reply to that comment.
     */
    suspend fun postComment(content: String, feedId: Int, commentId: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().postComment(
            BaseRequest(
                content = content,
                feedId = feedId,
                toCommentsId = commentId
            )
        )
    }

    /**
     * isAllowOtherSee is an Int flag passed through unchanged; no range is checked here.
     */
    suspend fun updateFeedSee(feedId: Int, isAllowOtherSee: Int) = executeHttp {
        ServiceLocator.instance2.feedApi()
            .postUpdateFeedSee(BaseRequest(feedId = feedId, isAllowOtherSee = isAllowOtherSee))
    }

    /**
     * Both lastId and type are optional and sent as null when omitted.
     */
    suspend fun praiseLog(lastId: Int? = null, type: Int? = null) = executeHttp {
        ServiceLocator.instance2.feedApi().getPraiseLog(lastId, type)
    }
}
