/*
 * One process-wide instance holds follow states learned only from successful changes. The states
 * are kept in memory, keyed by uid, and lost when the process ends.
 */
package manager

import app.user.RelationRepository
import app.viewscope.launch
import kotlinx.coroutines.MainScope

/**
 * 关注：发起关注/取消关注，并记下本次会话得知的关注状态
 */
class FollowManager private constructor() {
    companion object {
        val instance: FollowManager by lazy { FollowManager() }
    }

    private val repo by lazy { RelationRepository() }
    private val scope = MainScope()
    private val followStates = HashMap<String, Boolean>()

    /** Null while this session has not learned whether the user is followed. */
    fun getFollowState(uid: String): Boolean? = followStates[uid]

    /** onChanged runs once the server took the change; onFailed when it refused or could not be reached. */
    fun changeFollow(uid: String, follow: Boolean, onFailed: () -> Unit = {}, onChanged: () -> Unit) {
        scope.launch({ repo.follow(uid, follow) }, {
            if (it.isSuccess) {
                // Only a success records the state; a failure keeps the last known value, or null
                // if there was none.
                followStates[uid] = follow
                onChanged()
            } else {
                onFailed()
            }
        })
    }
}
