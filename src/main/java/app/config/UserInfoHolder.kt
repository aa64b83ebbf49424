/*
 * Builds H5 page addresses by appending hash-route paths to ServerConfig.h5BaseUrl, and also
 * provides a user id getter. The properties are computed once, when the object first loads. The
 * functions rebuild their string on every call, so only the functions reflect any later value of
 * h5BaseUrl.
 */
package app.config

import app.user.UserManager

/**
 * @description H5 页面地址
 */
object UserInfoHolder {
    /**
     * Delegates to UserManager's shared instance and may return null.
     */
    fun getUserId(): String? = UserManager.instance.getUid()

    //邀请信息
    val invite = ServerConfig.h5BaseUrl + "#/nav/invite"

    //邀请规则
    val inviteRules = ServerConfig.h5BaseUrl + "#/nav/invitationRules"

    /**
     * A key name rather than an address; it does not use h5BaseUrl.
     */
    val titleColorWhite = "TITLE_COLOR_WHITE"

    //等级
    val level = ServerConfig.h5BaseUrl + "#/nav/level"

    val levelInstruction = ServerConfig.h5BaseUrl + "#/nav/levelInstruction"

    //用户反馈
    val feedback = ServerConfig.h5BaseUrl + "#/nav/feedback"

    //充值记录
    val recharge = ServerConfig.h5BaseUrl + "#/nav/recharge"

    //文化建设
    val manifestation = ServerConfig.h5BaseUrl + "#/nav/manifestation"

    //共享经济
    val sharingEconomy = ServerConfig.h5BaseUrl + "#/nav/sharingEconomy"

    //android隐私政策
    val androidPrivacyPolicy = ServerConfig.h5BaseUrl + "#/nav/androidPrivacyPolicy"

    //android基础第三方 - SDK目录
    val sdkContent = ServerConfig.h5BaseUrl + "#/nav/sdkContent"

    //android基础第三方 - 个人信息收集清单
    val personalChecklist = ServerConfig.h5BaseUrl + "#/nav/personalChecklist"

    //android服务协议
    val userServices = ServerConfig.h5BaseUrl + "#/nav/userServices"

    //android隐私政策(登录页面)
    val androidPrivacyPolicyPage = ServerConfig.h5BaseUrl + "#/androidPrivacyPolicy"

    //android基础第三方 - SDK目录(登录页面)
    val sdkContentPage = ServerConfig.h5BaseUrl + "#/sdkContent"

    //android服务协议（登录页面）
    val userServicesPage = ServerConfig.h5BaseUrl + "#/userServices"

    //实名认证
    val certification = ServerConfig.h5BaseUrl + "#/nav/certification"

    //男士签到
    val maleSignIn = ServerConfig.h5BaseUrl + "#nav/maleSignIn"

    //背包
    val backpack = ServerConfig.h5BaseUrl + "#/nav/backpack"

    //商城
    val mall = ServerConfig.h5BaseUrl + "#/nav/mall"

    //帮助中心
    val helpCenter = ServerConfig.h5BaseUrl + "#/nav/helpCenter"

    //会员充值
    val vipRecharge = ServerConfig.h5BaseUrl + "#/nav/vipRecharge"

    //任务
    val task = ServerConfig.h5BaseUrl + "#/nav/task"

    // 提现页右上角：提现记录与说明
    fun getTellerMoreUrl(): String = ServerConfig.h5BaseUrl + "#/nav/tellerMore"

    //测试页（非正式环境）
    val debugUrl = ServerConfig.h5BaseUrl + "#/nav/debug"

    //会员权益
    val currentEquity = ServerConfig.h5BaseUrl + "#/nav/currentEquity?activeName=3"

    //权限说明
    val fePermission = ServerConfig.h5BaseUrl + "#/nav/fePermission"

    //防骗指南
    val preventScam = ServerConfig.h5BaseUrl + "#/nav/preventScam"

    val fortuneList = ServerConfig.h5BaseUrl + "#/nav/fortuneList"

    //客服
    val kefu = ServerConfig.h5BaseUrl + "#/nav/kefu?numid=%1s&nickname=%2s&avatar=%3s"

    //用户举报记录
    val reportRecord = ServerConfig.h5BaseUrl + "#/nav/reportRecord"

    /**
     * uid is appended as given, with no URL encoding; for example, "42" gives h5BaseUrl +
     * "#/nav/knighthood?id=42".
     */
    fun getKnighthoodUrl(uid: String): String {
        return ServerConfig.h5BaseUrl + "#/nav/knighthood?id=" + uid
    }

    // 用户等级，uid 原样附在地址后
    fun getLevelUrl(uid: String): String {
        // Builds on the level property, so its base is fixed when the object loads; uid "9" gives
        // level + "?id=9".
        return level + "?id=" + uid
    }

    //形象认证
    fun figureAuthUrl(): String {
        // Unlike the properties above, this reads h5BaseUrl again on every call.
        return ServerConfig.h5BaseUrl + "#/nav/figureAuth"
    }

    /**
     * priroNorId 7 yields h5BaseUrl + "#/nav/recordDetail?priroNorId=7".
     */
    fun getRecordDetailUrl(priroNorId: Int): String {
        return ServerConfig.h5BaseUrl + "#/nav/recordDetail" + "?priroNorId=" + priroNorId
    }

    // 首页菜单的网页项（type 1、4）与女用户的速配页
    fun typeOneMenuUrl(): String = ServerConfig.h5BaseUrl + "#/nav/menu1"

    fun typeFourMenuUrl(): String = ServerConfig.h5BaseUrl + "#/nav/menu4"

    /**
     * The female menu and the tracked page both resolve to fastMatchUrl, so changing that one path
     * moves all three.
     */
    fun femaleMenuUrl(): String = fastMatchUrl()

    fun fastMatchUrl(): String = ServerConfig.h5BaseUrl + "#/nav/fastMatch"

    // 速配页：打开期间 UserManager 记着它开着
    fun getTrackedPageUrl(): String = fastMatchUrl()

    // 充值页：支付后返回直接关闭页面，不逐页退回支付中间页
    fun getCloseOnBackPath(): String = "#/nav/recharge"
}
