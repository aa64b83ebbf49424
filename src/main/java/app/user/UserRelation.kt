/*
 * Lazily made singleton that forwards both questions. Follow states come from FollowManager's
 * per-session store, and profiles open through UserManager.openUserDetail whatever the flag is.
 */
package app.user

import manager.FollowManager

/**
 * The follow states of other users as this session learned them, and the way to their profiles.
 */
class UserRelation private constructor() {
    companion object {
        val instance: UserRelation by lazy { UserRelation() }
    }

    /** Null while this session has not learned whether the user is followed (FollowManager keeps the states). */
    fun isFollowed(userId: String): Boolean? = FollowManager.instance.getFollowState(userId)

    /** The recommend list passes true for flag; the profile page opens the same way either way. */
    fun openProfile(userId: String, flag: Boolean) = UserManager.openUserDetail(userId)
}
