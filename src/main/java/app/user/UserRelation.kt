package app.user

/**
 * The follow states of other users as this session learned them, and the way to their profiles.
 */
class UserRelation private constructor() {
    companion object {
        val instance: UserRelation by lazy { UserRelation() }
    }

    private val followStates = HashMap<String, Boolean>()

    /** Null while this session has not learned whether the user is followed. */
    fun isFollowed(userId: String): Boolean? = followStates[userId]

    /** The recommend list passes true for flag; the profile page opens the same way either way. */
    fun openProfile(userId: String, flag: Boolean) = UserManager.openUserDetail(userId)
}
