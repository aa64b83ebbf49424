/*
 * getCallBean turns the matched user into caller-side call arguments. The getter rename on
 * isCancelMatch lets the isCancelMatch() function share that name.
 */
package com.nordeza.tata.common.net.entity

/**
 * 速配推送（socket 1008）：fastMatchType 1 视频 / 2 语音 / 3 匹配动作（isCancelMatch 为取消匹配）；
 * 其余为被匹配用户的资料与通话价格
 */
data class MatchSocketBean(
    val fastMatchType: Int = 0,
    val fastMatchLogId: Int = 0,
    val userId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val extInfo: String? = null,
    val subTitle: String? = null,
    val price: String? = null,
    val cardTitle: String? = null,
    val isShowCard: Boolean = false,
    val isRealPortrait: Boolean = false,
    val isVideoCover: Boolean = false,
    val bgVideo: String? = null,
    val bgVideoImg: String? = null,
    @get:JvmName("getIsCancelMatch")
    val isCancelMatch: Boolean = false
) {
    fun isCancelMatch(): Boolean = isCancelMatch

    /**
     * 向被匹配用户发起通话的参数；priceConfirmed 为用户是否点的是带价格的按钮
     */
    fun getCallBean(priceConfirmed: Boolean = true): AudioVideoCallBean {
        // type 1 marks the caller side. roomId, videoHint, pageSource and source stay null, so the
        // call page gets only identity, the price choice and fastMatchLogId, and a default log id
        // of 0 is passed on unchanged.
        return AudioVideoCallBean(
            type = 1,
            userId = userId,
            faceUrl = avatar,
            nickname = nickname,
            priceConfirmed = priceConfirmed,
            fastMatchLogId = fastMatchLogId
        )
    }
}
