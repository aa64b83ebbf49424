/*
 * Relation requests, each a service call wrapped by BaseRepository.executeHttp. Callers get the
 * wrapped response and read success and data from it.
 */
package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

/**
 * 与其他用户的关系：用户详情、关注、拉黑、关注/粉丝/好友列表
 */
class RelationRepository : BaseRepository() {

    suspend fun getUserInfo(targetUid: String) = executeHttp {
        // The second argument is always passed as null.
        ServiceLocator.mediaService.getUserInfo(targetUid, null)
    }

    /** follow false cancels the follow. */
    suspend fun follow(uid: String, follow: Boolean) = executeHttp {
        // Following and unfollowing use the same endpoint, with the boolean sent as isFollowed 1
        // or 0.
        ServiceLocator.accountService.follow(BaseRequest(touid = uid, isFollowed = if (follow) 1 else 0))
    }

    suspend fun addBlack(uid: String) = executeHttp {
        ServiceLocator.accountService.addToBlacklist(BaseRequest(uid = uid))
    }

    suspend fun removeBlack(uid: String) = executeHttp {
        ServiceLocator.accountService.removeFromBlacklist(BaseRequest(uid = uid))
    }

    /** type 1 follows, 2 fans, 3 friends; a null lastId asks for the first page. */
    suspend fun getRelationList(lastId: Int?, type: Int) = executeHttp {
        ServiceLocator.accountService.getFriendFollowFans(lastId, type)
    }
}
