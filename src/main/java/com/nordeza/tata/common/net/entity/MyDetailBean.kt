package com.nordeza.tata.common.net.entity

/**
 * 我的资料（/user/info，绑定第三方、编辑资料后返回）：编辑页显示的各项与已绑定的第三方账号。
 * assets 为收入档位的名称；各 is* 标记为审核中或被警告的内容。
 */
data class MyDetailBean(
    val thirdAccount: MutableList<ThirdBean> = mutableListOf(),
    val nickname: String? = null,
    val avatar: String? = null,
    val birthday: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val career: String? = null,
    val assets: String? = null,
    val purpose: String? = null,
    val homeProvince: String? = null,
    val homeCity: String? = null,
    val nowProvince: String? = null,
    val nowCity: String? = null,
    val sign: String? = null,
    val photos: List<String> = emptyList(),
    val bodyPartSatisfied: List<String>? = null,
    val bodyPartExpected: List<String>? = null,
    val audio: String? = null,
    val audioLength: Int = 0,
    val bgVideo: String? = null,
    val bgVideoImage: String? = null,
    val isRealPortrait: Boolean = false,
    val canEditBgVideo: Boolean = false,
    val isAudioChecking: Boolean = false,
    val isWarningAudioSign: Boolean = false,
    val isWishChecking: Boolean = false,
    val isVedioCoverChecking: Boolean = false,
    val isWarningVideoCover: Boolean = false
)
