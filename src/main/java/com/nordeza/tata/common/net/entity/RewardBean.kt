/*
 * Every field is optional, so partial dialog content still parses.
 */
package com.nordeza.tata.common.net.entity

/**
 * 奖励弹窗内容；推荐男用户时还带用户头像、昵称等，avatarVerify 为 1 表示真人头像
 */
data class RewardBean(
    val title: String? = null,
    val tip: String? = null,
    val icon: String? = null,
    val amountText: String? = null,
    val amountTextDesc: String? = null,
    val diamondText: String? = null,
    val button: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val subTitle: String? = null,
    val extInfo: String? = null,
    val avatarVerify: Int = 0
) {
    /**
     * Only exactly 1 gives true; 0, 2 or a missing field (default 0) give false.
     */
    fun avatarVerify(): Boolean = avatarVerify == 1
}
