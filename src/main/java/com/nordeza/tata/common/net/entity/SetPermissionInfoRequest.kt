package com.nordeza.tata.common.net.entity

/**
 *   描述    设置接单信息
 */
data class SetPermissionInfoRequest(

        /**
         * 是否允许私信(0=所有人,1=vip用户,2=命运后,3=关闭陌生消息)
         */
        var acceptMessageType: String? = null,
        /**
         * 收费信息类型(0=单价(钻石),1=vip用户免费,2=命运后免费)
         */
        var messageChargeType: String? = null,
        /**
         * 收费的聊天信息单价
         */
        var messageChargePrice: String? = null,
        /**
         * 是否允许语音通话(0=关闭,1=开启)
         */
        var isEnableVoiceCall: Int? = null,
        /**
         * 语音通话金额
         */
        var voiceCallPrice: String? = null,
        /**
         * 是否允许视频通话(0=关闭,1=开启)
         */
        var isEnableVideoCall: Int? = null,
        /**
         * 视频通话金额
         */
        var videoCallPrice: String? = null,
        /**
         * 是否允许VIP命运推荐(0=关闭,1=开启)
         */
        var isEnableFateRecommend: Int? = null,
        /**
         * 是否隐藏位置信息(0=关闭,1=开启)
         */
        var isHideLocation: Int? = null,
        /**
         * 是否隐藏贵族等级(0=关闭,1=开启)
         */
        var isHideNobilityLevel: Int? = null,
        /**
         * 是否隐藏访客信息(0=关闭,1=开启)
         */
        var isHideVisitor: Int? = null
)
