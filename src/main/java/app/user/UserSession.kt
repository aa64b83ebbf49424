/*
 * Lazily made singleton whose one check passes the action to UserManager.instance.runIfAllowed,
 * which decides whether it runs.
 */
package app.user

/**
 * 当前登录会话：动作执行前的账号状态校验
 */
class UserSession private constructor() {
    companion object {
        private val session: UserSession by lazy { UserSession() }

        fun get() = session
    }

    /** Runs action only while the account is usable; a restricted one (state 6 or 7) gets a toast instead. */
    fun checkBeforeAction(action: () -> Unit) = UserManager.instance.runIfAllowed(action)
}
