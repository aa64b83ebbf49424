/*
 * isnew, baseInfo and loginType are var so that the client can adjust them after the response is
 * parsed.
 */
package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录结果，新用户时随路由 INFO_KEY 传到完善资料页。
 * isnew 为 1 表示新用户；isPunished 非 0 表示账号受处罚，处罚说明在 punishData；
 * loginType 由客户端记下登录方式（1 微信，2 第三方，4 一键登录）
 */
@Parcelize
data class LoginResponse(
    val token: String? = null,
    val uid: String? = null,
    var isnew: Int = 0,
    @get:JvmName("getIsPunished")
    val isPunished: Int = 0,
    val punishData: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val inviteCode: String? = null,
    var baseInfo: UserBaseInfoResponse? = null,
    var loginType: Int = 0
) : Parcelable {

    /**
     * Only exactly 1 counts as new; 0, 2 or any other value gives false.
     */
    val isNew: Boolean
        get() = isnew == 1

    /**
     * The property getter is renamed to getIsPunished so that this function can use the name
     * isPunished without a JVM clash.
     */
    fun isPunished(): Int = isPunished
}
