package com.nordeza.tata.common.net.entity

/**
 * 奖励弹窗队列的一项：type 1 注册奖励 / 3 完善信息 / 4 推荐男用户，data 为奖励内容
 */
data class RewardListResponse(
    val type: Int = 0,
    val data: List<RewardBean>? = null
)
