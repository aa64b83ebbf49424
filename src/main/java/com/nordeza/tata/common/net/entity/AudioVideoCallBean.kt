package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 语音/视频通话参数，随路由 INFO_KEY 传给通话页面。
 * type: 1 主叫，2 被叫，3 已接通
 */
@Parcelize
data class AudioVideoCallBean(
    var type: Int,
    var roomId: String? = null,
    var userId: String? = null,
    var faceUrl: String? = null,
    var nickname: String? = null,
    var videoHint: String? = null,
    var priceConfirmed: Boolean = false,
    var pageSource: TTCallSourceType? = null,
    var source: Int? = null,
    var fastMatchLogId: Int? = null
) : Parcelable
