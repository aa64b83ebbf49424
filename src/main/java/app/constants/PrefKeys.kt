/*
 * Collects preference key strings for flags, timestamps, device identifiers and cached beans in
 * one object. Most values are the constant name without _KEY, but some differ, so match stored
 * data by value, not by name. Changing any value orphans whatever was saved under the old string.
 */
package app.constants

object PrefKeys {
    const val FEMALE_PERFECT_INFO_KEY = "FEMALE_PERFECT_INFO"
    const val RECENT_CONTACT_BANNER_CLOSE_TIME_KEY = "RECENT_CONTACT_BANNER_CLOSE_TIME"
    const val P2P_BANNER_CLOSE_TIME_KEY = "P2P_BANNER_CLOSE_TIME"
    /**
     * This value is lowercase, like MEDIA_TYPE_KEY; every other value here is upper case.
     */
    const val P2P_NOT_ADD_TOPIC_DAILY_GUIDE_KEY = "p2p_not_add_topic_daily_guide"
    const val HAVE_SHOW_INVITE_CALL_HINT_KEY = "HAVE_SHOW_INVITE_CALL_HINT"
    const val HTML_CACHE_VERSION_KEY = "HTML_CACHE_VERSION"
    /**
     * Stored under the short lowercase string media, not under its constant name.
     */
    const val MEDIA_TYPE_KEY = "media"
    const val H5_TEST_KEY = "H5_TEST"
    const val API_TEST_KEY = "API_TEST"
    const val APP_BACKGROUND_KEY = "APP_BACKGROUND"
    const val CHANNEL_KEY_PP_KEY = "CHANNEL_KEY_PP"
    const val BASE_INFO_BEAN_KEY = "BASE_INFO_BEAN"
    const val REAL_PEOPLE_VERIFY_DECLARATION_KEY = "REAL_PEOPLE_VERIFY_DECLARATION"
    /**
     * The suffix after the hyphen is part of the key, so changing it makes reads ignore beans
     * saved under the previous suffix.
     */
    const val BASE_USER_CONFIG_BEAN_KEY = "BASE_USER_CONFIG_BEAN-1.1"
    const val BASE_APP_CONFIG_BEAN_KEY = "BASE_APP_CONFIG_BEAN-1.0"
    const val IM_SIG_KEY = "IM_SIG"
    const val SHOW_NOTIFICATION_TIME_CONTACT_KEY = "SHOW_NOTIFICATION_TIME_CONTACT"
    const val SHOW_GUIDE_INFO_TIME_1V1_KEY = "SHOW_GUIDE_INFO_TIME_1V1"

    /**
     * The numeric suffix is part of the stored key, so changing it makes agreement flags saved
     * earlier invisible to reads.
     */
    const val IS_AGREE_PROTOCOL_KEY = "IS_AGREE_PROTOCOL_KEY_230511"
    const val SHUMEI_DEVICES_ID_KEY = "SHUMEI_DEVICES_ID"
    const val OAID_KEY = "OAID_KEY"
    const val DEVICE_KEY = "DEVICE_KEY"
    const val UM_DEVICE_KEY = "UM_DEVICE_KEY"
    const val PUSH_DEVICE_TOKEN_KEY = "PUSH_DEVICE_TOKEN"
    const val OPEN_LOUD_SPEAK_KEY = "OPEN_LOUD_SPEAK"
    const val VIDEO_CAMERA_CLOSE_KEY = "VIDEO_CAMERA_CLOSE"
    const val LAST_SHOW_LIKE_TOP_TIP_1_KEY = "LAST_SHOW_LIKE_TOP_TIP_1"
    const val LAST_SHOW_LIKE_TOP_TIP_2_KEY = "LAST_SHOW_LIKE_TOP_TIP_2"
    const val IM_CLOSE_FRIEND_KEY = "IM_CLOSE_FRIEND"
    const val LAST_DOWNLOAD_ID_KEY = "LAST_DOWNLOAD_ID"
    const val MALE_MSG_PERFECT_GUIDE_KEY = "MALE_MSG_PERFECT_GUIDE"
    const val FEMALE_MSG_PERFECT_GUIDE_KEY = "FEMALE_MSG_PERFECT_GUIDE"
    const val MALE_REGISTER_GUIDE_DIALOG_KEY = "MALE_REGISTER_GUIDE_DIALOG"
    const val MALE_SEND_FLOWER_DIALOG_KEY = "MALE_SEND_FLOWER_DIALOG"
}
