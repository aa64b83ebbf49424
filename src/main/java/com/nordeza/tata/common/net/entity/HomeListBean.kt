/*
 * Carries one home list entry as fields that mostly default to empty or zero, and turns its
 * integer flags into booleans by comparing each to 1. The class is open so subclasses such as
 * HomeListBannerBean share its type, and isGreet is the only mutable field.
 */
package com.nordeza.tata.common.net.entity

/**
 * 主页-列表实体类
 */
open class HomeListBean(
    val avatar: String = "",
    val avatarBig: String = "",
    val avatarVerify: Int = 0,
    val sex: Int = 0,
    val distance: String = "",
    val info: String = "",
    val nickname: String = "",
    val realVerify: Int = 0,
    val isActive: Int = 0,
    val isVip: Int = 0,
    val title: String = "",
    val extInfo: String = "",
    val audio: String = "",
    val audioLength: Int = 0,
    val content: String = "",
    val paperTapeId: Int = 0,
    val isPaperTape: Int = 0,
    val sign: String = "",
    val userId: String = "",
    val picList: List<String>? = emptyList(),
    val tagList: List<String>? = emptyList(),
    val recommendTitle: String? = null,
    val recommendIconType: Int? = null,
    val decoration: DecorationBean? = null,
    val faceScore: Float? = 0f,
    var isGreet: Int? = 0,
    val isNewUser: Int? = 0
) {
    //是否是男生
    fun isMale(): Boolean {
        // Only 1 counts as male; 0 or any other code yields false.
        return sex == 1
    }

    //是否在线
    fun isOnline(): Boolean {
        return isActive == 1
    }

    //是否实名
    fun isRealName(): Boolean {
        return realVerify == 1
    }

    /** 是否真人头像 */
    fun isRealPortrait(): Boolean {
        return avatarVerify == 1
    }

    /** 是否打招呼 */
    fun isGreetOn(): Boolean {
        // isGreet is nullable, so null yields false, as does any value other than 1.
        return isGreet != null && isGreet == 1
    }

    /** 是纸条 */
    fun isPaperTapeOn(): Boolean {
        return isPaperTape == 1
    }

    /** 是Vip */
    fun isVipOn(): Boolean {
        return isVip==1
    }
}
