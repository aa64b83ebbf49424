package com.nordeza.tata.common.net.entity

/**
 * 通用请求体：各接口只填自己用到的字段，其余保持 null（Moshi 不写出 null）
 */
data class BaseRequest(
    // 登录、验证码
    val phone: String? = null,
    val authCode: String? = null,
    val smsCode: String? = null,
    val userType: Int? = null,
    val watchManToken: String? = null,
    val token: String? = null,
    val token2: String? = null,
    val carrier: String? = null,
    val account: String? = null,
    val passwordMd5: String? = null,
    // 密码、青少年模式、邀请码
    val password: String? = null,
    val code: String? = null,
    val orgPwd: String? = null,
    val invitationCode: String? = null,
    // 用户
    val uid: String? = null,
    val touid: String? = null,
    val sourceType: Int? = null,
    val greetId: Int? = null,
    // 关注：1 关注，0 取消关注
    val isFollowed: Int? = null,
    val userCodes: List<String>? = null,
    val userIdList: List<String>? = null,
    val tencentMsgKeyList: List<String>? = null,
    // 匹配
    val fastMatchType: Int? = null,
    val manSwitch: Int? = null,
    val fastMatchLogId: Int? = null,
    // 兑换、充值（id 为商品）、送礼
    val id: Int? = null,
    val payType: String? = null,
    val userCouponId: String? = null,
    val giftId: Int? = null,
    val num: Int? = null,
    // 动态
    val content: String? = null,
    val audio: String? = null,
    val duration: Int? = null,
    val imgs: List<String>? = null,
    val videoUrl: String? = null,
    val topicId: Int? = null,
    val feedId: Int? = null,
    val commentsId: Int? = null,
    val toCommentsId: Int? = null,
    val praiseState: Int? = null,
    val isAllowOtherSee: Int? = null
)
