package analytics

/**
 * 统一管理所有埋点/日志事件名称常量（中文说明）。
 */
object EventNames {
    /** 个人信息曝光 */
    const val EXPOSURE_PERSONAL_INFORMATION = "exposure_personal_information"
    /** 一键登录曝光 */
    const val EXPOSURE_ONECLICKLOGIN = "exposure_oneclicklogin"
    /** 登录协议勾选 */
    const val CONSENT_AGREEMENT_CHECK = "consent_agreement_check"
    /** 隐私条款 */
    const val PRIVACY_CLAUSE = "privacy_clause"
    /** 注册 */
    const val REGISTER = "register"
    /** 登录 */
    const val LOGIN = "login"
    /** 完善资料 */
    const val IMPROVE_PERSONALDATA = "improve_personaldata"
    /** 主页曝光 */
    const val EXPOSURE_HOMEPAGE = "exposure_homepage"
    /** 主页时长 */
    const val DURATION_HOME = "duration_home"
    /** 赠花弹窗曝光 */
    const val EXPOSURE_FLOWER_POPUP = "exposure_flower_popup"
    /** 赠花弹窗送花 */
    const val GIFT_FLOWER_POPUP = "gift_flower_popup"
    /** 条件筛选 */
    const val CONDITION_FILTERING = "condition_filtering"
    /** 社交娱乐曝光 */
    const val EXPOSURE_ENTERTAINMENT = "exposure_entertainment"
    /** 社交娱乐视频曝光 */
    const val EXPOSURE_VIDEO_ENTERTAINMENT = "exposure_video_entertainment"
    /** 社交娱乐语音曝光 */
    const val EXPOSURE_VOICE_ENTERTAINMENT = "exposure_voice_entertainment"
    /** 社交娱乐时长 */
    const val DURATION_ENTERTAINMENT = "duration_entertainment"
    /** 社交娱乐人数点击 */
    const val CLICK_USERNUM_ENTERTAINMENT = "click_usernum_entertainment"
    /** 社交娱乐视频/语音 */
    const val VIDEO_VOICE_ENTERTAINMENT = "video_voice_entertainment"
    /** 社交娱乐鲜花 */
    const val FLOWER_ENTERTAINMENT = "flower_entertainment"


}
