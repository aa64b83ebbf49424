/*
 * A mutable message body whose every property is a var with a default value, so an instance can be
 * made with the no-argument constructor and then filled in one field at a time. The numeric type
 * codes start at -1, the count-like numbers at 0 or 1, and most text fields start as empty strings
 * rather than null.
 */
package com.nordeza.tata.common.net.entity

/**
 * 自定义消息body
 */
class CustomBean {
    /**消息类型*/
    var type = -1
    /**消息子类型*/
    var subtype = -1
    /**消息样式*/
    var styleType = -1
    /**挂断类型*/
    var hangupType = 0
    /**是否show这条消息 1展示 其他不展示(默认)*/
    var showMessage = 0
    /**标题*/
    var title = ""
    /**内容*/
    var content = ""
    /**图片*/
    var image = ""
    /**
     * This is nullable but starts as an empty string, so it is null only after something assigns
     * null.
     */
    var router : String? = ""
    /**时长*/
    var duration = 0L
    /**房间ID*/
    var roomId = ""
    /**接收人operatorId*/
    var operatorId = ""
    /**按钮文字*/
    var buttonText : String?= ""
    /**礼物动画*/
    var svga : String?= ""
    /**礼物数量*/
    var count: Int? = 1
    /**礼物金额*/
    var diamond: Int?=1
    /*等级*/
    var svgaLevel: Int?=1
    /**礼物ID*/
    var giftId : String? = ""
    /**幸运礼物弹窗文字*/
    var showSessionText: String?= ""

    /**语音消息地址*/
    var audio : String? = ""
    /**语音消息时长*/
    var audioLength : String? = ""
    /* 跳转列表*/
    var routers : List<SystemNotificationBean> ?= null
    /* 金币提示*/
    var goldTips: Int ?= 0
    /**临时属性, 语音消息范围, 文字范围*/
    var price:Int = 0
    /* 彩色昵称*/
    var colorNickname: List<String> ?= null
    /* 靓号*/
    var prettyNumber: String?= ""
    /* 置底用户名*/
    var bottomName: String?= ""

    /**男性会话引导之余额不足*/
    var manNeedRecharge = -1

    /**
     * This is a plain class, not a data class, so this string is built by hand: a new property
     * appears here only if it is added to the template. The order differs from the declarations:
     * svgaLevel follows goldTips, and price comes last. Only the non-null strings are wrapped in
     * quotes.
     */
    override fun toString(): String {
        return "CustomBean(type=$type, subtype=$subtype, styleType=$styleType, hangupType=$hangupType, showMessage=$showMessage, title='$title', content='$content', image='$image', router=$router, duration=$duration, roomId='$roomId', operatorId='$operatorId', buttonText=$buttonText, svga=$svga, count=$count, diamond=$diamond, giftId=$giftId, showSessionText=$showSessionText, audio=$audio, audioLength=$audioLength, routers=$routers, goldTips=$goldTips, svgaLevel=$svgaLevel, colorNickname=$colorNickname, prettyNumber=$prettyNumber, bottomName=$bottomName, manNeedRecharge=$manNeedRecharge, price=$price)"
    }
}
