/*
 * isBless and loveHotNum are var so that a bless result can update the item in place. The property
 * getter is renamed to getIsBless so that the plain isBless() function can share the name without
 * a JVM signature clash.
 */
package com.nordeza.tata.common.net.entity

import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix

/**
 * 爱情动态：双方头像、昵称、装饰，标题、内容、图片；
 * isBless 为 1 表示已祝福，此时显示祝福数 loveHotNum。status 为内容展开/收起状态，只在本地使用
 */
data class FeedLove(
    val loveId: Int = 0,
    val loveUserAvatar: String? = null,
    val loveUserNickname: String? = null,
    val loveDecoration: DecorationBean? = null,
    val loveTargetUserAvatar: String? = null,
    val loveTargetUserNickname: String? = null,
    val loveTargetDecoration: DecorationBean? = null,
    val loveTitle: String? = null,
    val loveContent: String? = null,
    val lovePicList: List<Pic> = emptyList(),
    var loveHotNum: String = "",
    @get:JvmName("getIsBless")
    var isBless: Int = 0
) : ExpandableStatusFix {
    /** 内容展开/收起状态，不参与 JSON */
    @Transient
    override var status: StatusType? = null

    /**
     * Returns the same value as the renamed property getter.
     */
    fun isBless(): Int = isBless
}
