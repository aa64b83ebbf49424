/*
 * Holds one chat response about a target user: block flags for each direction, chat and call
 * permissions with prices, the target's verification and profile details, greeting options and
 * decorations.
 */
package com.nordeza.tata.common.net.entity

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property; val fields
 * such as uid and avatar stay fixed once built, while var fields like nickname and remark can be
 * reassigned.
 */
data class ImChatResponse(
    var meBlackTargetUser: Int,
    var targetUserBlackMe: Int,
    var isAllowChat: Int,
    var messageChargePrice: Int,
    var isEnableVideoCall: Int, //是否可以发起视频通话，0：不可以，1：可以
    var isEnableVoiceCall: Int, //是否可以发起语音通话，0：不可以，1：可以
    var voiceCallPrice: Int,//语音通话对应的金额
    var userInfoRewardTitle: String?,
    var userInfoRewardText: String?,

    //用户认证信息
    var subDetailInfo: String?,//副信息
    var detailInfo: String?,//主信息
    var sign: String?,// 个性签名
    var realVerify: Int,//是否真人认证，0：未真人认证，1：已真人认证
    var avatarVerify: Int,//是否真人头像，0：不是，1：是
    var intimacyDegree: String?,//亲密值
    //问候语列表
    var manChatDailyExpression: List<String>?,
    var hasSendChatDailyExpression: Int,//是否已经发送常用表达，0：未发送，1：已发送
    var commonWords: List<TopicP2PFemaleBean>?,
    //附加条件
    val uid: String,//系统id
    var nickname: String,//昵称
    val avatar: String,//头像
    val videoCardDesc: String?,//视频卡片
    val recommendTitle: String?,//本期海选推荐语
    val recommendIconType: Int,//本期海选推荐语推荐对应的样式
    val imIncomeRuleList: List<String>?,
    val heartBeatStatus: Int,//心动状态,0:不激活状态，1：激活状态
    val decoration: DecorationBean?,
    val myDecoration: DecorationBean?,
    var remark: String?,
) {
}
