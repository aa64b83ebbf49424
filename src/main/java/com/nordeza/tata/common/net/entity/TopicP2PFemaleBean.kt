package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 二级回复（常用语）：文字、图片、语音任一项；
 * state：1 审核中，2 审核未通过，3 已通过，-1 新建的空白项；position 为列表中的序号
 */
@Parcelize
data class TopicP2PFemaleBean(
    val id: Int = 0,
    var text: String? = null,
    var image: String? = null,
    var audio: String? = null,
    val size: Int = 0,
    var duration: Int = 0,
    var state: Int = 0,
    var position: Int = 0
) : Parcelable
