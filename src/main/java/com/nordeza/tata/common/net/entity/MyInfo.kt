package com.nordeza.tata.common.net.entity

/**
 * "我的"页信息：签到、好友数、任务、轮播、认证状态、VIP 入口、未读数、邀请等。
 * realStatus / avatarStatus：0 未认证，1 审核中，2 已认证
 */
data class MyInfo(
    val todaySignInRecord: TodaySignInRecord = TodaySignInRecord(),
    val womanLevel: String? = null,
    val haveNewVersion: Int = 0,
    val hasNewReport: Int = 0,
    val closeFriendNum: String? = null,
    val friendNum: String? = null,
    val followNum: String? = null,
    val fansNum: String? = null,
    val taskText: String = "",
    val taskTypeName: String? = null,
    val banner: List<BannerBean> = emptyList(),
    val avatarStatus: Int = 0,
    val realStatus: Int = 0,
    val isShowUserInfoReward: Int = 0,
    val vip: Vip = Vip(),
    val unread: Unread = Unread(),
    val hasRechargeFirst: Boolean = false,
    val inviteShow: Int = 0,
    val inviteText: String? = null,
    val needFillInviteCode: Int = 0
) {
    /** VIP 入口的按钮文字与说明 */
    data class Vip(
        val button: String? = null,
        val explain: String? = null
    )

    /** 新粉丝数、新访客数 */
    data class Unread(
        val fans: Int = 0,
        val visitor: Int = 0
    )
}
