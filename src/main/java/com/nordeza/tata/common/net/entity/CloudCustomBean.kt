package com.nordeza.tata.common.net.entity

class CloudCustomBean {

    var client: Int = 0
    var receiverDecoration: DecorationBean? = null//接收直播间的状态灯
    var senderDecoration: DecorationBean? = null//发送直播间的状态灯
    var gold: String? = ""
    var degree: String? = ""
    var redPacket: Int? = 0
    var avatar: String? = ""
    var avatarBlur: String? = ""
    var customerMsgKey: String? = ""
    /**
     * Defaults to -1, which differs from any real expiry; the field may also be null.
     */
    var expireTime: Long? = -1//消息过期时间
    var heartBeatStatus: Int? = 0 //心跳包开关，1为开，0位关
    /**
     * Every Int and Long field here is nullable, so callers must handle null as well as the
     * default.
     */
    var timestamp: Long? = 0 //请求服务端的时间戳，毫秒
    var autofate: Int? = 0//是否启动系统缘分, 1:启动, 0:不启动
    var receiverRemark: String? = ""  //被邀请方的用户备注名
}
