package com.nordeza.tata.common.net.entity

/**
 * 签到信息：todaySignIn 为 1 表示今日已签到，continuingTimes 连续签到天数，signInList 每天的签到项
 */
data class TodaySignInRecord(
    val todaySignIn: Int = 0,
    val continuingTimes: Int = 0,
    val signInList: List<SignIn> = emptyList(),
    val desc: String = "",
    val activityDesc: String = ""
)
