/*
 * Holds the home screen response and turns its raw fields into display flags through comparisons
 * and blank checks.
 */
package com.nordeza.tata.common.net.entity

/**
 * 首页接口返回实体类
 */
data class HomeInfoBean(
    val todayIsSignIn: Int,
    val share: String = "",
    val video: String = "",
    val voice: String = "",
    val hyperTape: String = "",
    val userInfoRewardText: String = "",
    val userInfoRewardTitle: String = "",
    val taskDiamond: String = "",
    val taskDiamondRadio: Int = 0,
    val isShowTaskDiamond: Int = 0,
    val version: String?,
    val recommendModule: List<HomeMenuBean>? = emptyList()
) {
    /**
     * 是否显示任务领钻石
     */
    fun isShowDiamond(): Boolean {
        return isShowTaskDiamond == 1
    }

    /**
     * 显示编辑资料
     */
    fun isShowEdit(): Boolean {
        // Both strings must contain non-whitespace characters; an empty default gives false.
        return !userInfoRewardText.isNullOrBlank() && !userInfoRewardTitle.isNullOrBlank()
    }

    fun isSign(): Boolean {
        // True only when todayIsSignIn is 0; a value of 1 gives false.
        return todayIsSignIn == 0
    }
}
