/*
 * Holds the app's configuration in one singleton. A few mutable fields get their values once, in
 * the init block, based on the production flag in ServerConfig. The rest are fixed constants: push
 * channel IDs, third-party IDs and keys, storage folder names and string prefixes. The init block
 * runs on first access to the object, so ServerConfig.isUseProd must hold its final value by then;
 * changing the flag later does not reassign anything. @JvmField lets Java callers read each
 * constant as a plain static field instead of through a getter.
 */
package app.util

import app.config.ServerConfig

/**
 * 应用程序配置类
 */
object AppConfig {

    /**
     * These start with defaults, are overwritten in init, and stay var, so any caller can reassign
     * them at runtime and every later reader sees the new value.
     */
    var APP_ID: String = "";
    var APP_SECRET: String = "";
    var CHANNEL_ID_1: String = "";
    var CHANNEL_ID_2: String = "";
    var CHANNEL_ID_3: String = "";
    var CHANNEL_ID_4: String = "";
    var CHANNEL_ID_5: String = "";
    var CHANNEL_ID_6: String = "";

    /**
     * Zero until init runs, then one of two fixed numbers depending on the environment.
     */
    var BUILD_ID: Long = 0;

    /**
     * A baseline is written first, then the branch below overwrites every one of these fields, so
     * each final value comes from the branch.
     */
    init {
        APP_ID = "1400000001";
        APP_SECRET = "";
        CHANNEL_ID_1 = "YOUR_CHANNEL_ID_1";
        CHANNEL_ID_2 = "YOUR_CHANNEL_ID_2";
        CHANNEL_ID_3 = "YOUR_CHANNEL_ID_3";
        CHANNEL_ID_4 = "YOUR_CHANNEL_ID_4";
        CHANNEL_ID_5 = "YOUR_CHANNEL_ID_5";
        CHANNEL_ID_6 = "YOUR_CHANNEL_ID_6";

        // Read once. With isUseProd true, APP_ID ends as "1400000001" and BUILD_ID as 1585455317L;
        // otherwise they end as "1400000002" and 797036813L.
        if(ServerConfig.isUseProd){
            APP_ID = "1400000001";
            // Same number as ARGUS_CODE_A, but written as a separate literal, so editing one does
            // not update the other.
            BUILD_ID = 1585455317L;
            APP_SECRET = "YOUR_APP_SECRET_PROD";
            CHANNEL_ID_1 = "YOUR_CHANNEL_ID_1";
            CHANNEL_ID_2 = "YOUR_CHANNEL_ID_2";
            CHANNEL_ID_3 = "YOUR_CHANNEL_ID_3";
            CHANNEL_ID_4 = "YOUR_CHANNEL_ID_4";
            CHANNEL_ID_5 = "YOUR_CHANNEL_ID_5";
            CHANNEL_ID_6 = "YOUR_CHANNEL_ID_6";
        }else{
            APP_ID = "1400000002";
            // Same number as ARGUS_CODE_B, also written as a separate literal.
            BUILD_ID = 797036813L;
            APP_SECRET = "YOUR_APP_SECRET_TEST";
            CHANNEL_ID_1 = "YOUR_CHANNEL_ID_1";
            CHANNEL_ID_2 = "YOUR_CHANNEL_ID_2";
            CHANNEL_ID_3 = "YOUR_CHANNEL_ID_3";
            CHANNEL_ID_4 = "YOUR_CHANNEL_ID_4";
            CHANNEL_ID_5 = "YOUR_CHANNEL_ID_5";
            CHANNEL_ID_6 = "YOUR_CHANNEL_ID_6";
        }
    }

    /**
     * 新消息通知渠道ID
     */
    @JvmField
    val NEW_MSG_CHANNEL: String = "new_msg_channel"

    /**
     * Push IDs come in plain and _TEST pairs. In each pair both hold the same literal, and it
     * matches what init assigns to the CHANNEL_ID field with the same number, so these pairs do
     * not tell environments apart.
     */
    @JvmField
    val PUSH_ID_NOTICE: String = "YOUR_CHANNEL_ID_1"

    @JvmField
    val PUSH_ID_NOTICE_TEST: String = "YOUR_CHANNEL_ID_1"

    @JvmField
    val PUSH_ID_PROMO: String = "YOUR_CHANNEL_ID_2"

    @JvmField
    val PUSH_ID_PROMO_TEST: String = "YOUR_CHANNEL_ID_2"

    @JvmField
    val PUSH_ID_TRANSPORT: String = "YOUR_CHANNEL_ID_3"

    @JvmField
    val PUSH_ID_TRANSPORT_TEST: String = "YOUR_CHANNEL_ID_3"

    @JvmField
    val PUSH_ID_REPORT: String = "YOUR_CHANNEL_ID_4"

    @JvmField
    val PUSH_ID_REPORT_TEST: String = "YOUR_CHANNEL_ID_4"

    @JvmField
    val PUSH_ID_SECONDARY: String = "YOUR_CHANNEL_ID_5"

    @JvmField
    val PUSH_ID_SECONDARY_TEST: String = "YOUR_CHANNEL_ID_5"

    @JvmField
    val PUSH_ID_TERTIARY: String = "YOUR_CHANNEL_ID_6"

    @JvmField
    val PUSH_ID_TERTIARY_TEST: String = "YOUR_CHANNEL_ID_6"

    /**
     * Six push app IDs, A to F. Of these, C, D, E and F also have a PUSH_APP_KEY_ constant below,
     * and C and D also have a PUSH_APP_SECRET_.
     */
    @JvmField
    val PUSH_APP_ID_A: String = "YOUR_PUSH_APP_ID_A"

    @JvmField
    val PUSH_APP_ID_B: String = "YOUR_PUSH_APP_ID_B"

    @JvmField
    val PUSH_APP_ID_C: String = "YOUR_PUSH_APP_ID_C"

    @JvmField
    val PUSH_APP_ID_D: String = "YOUR_PUSH_APP_ID_D"

    @JvmField
    val PUSH_APP_ID_E: String = "YOUR_PUSH_APP_ID_E"

    @JvmField
    val PUSH_APP_ID_F: String = "YOUR_PUSH_APP_ID_F"

    @JvmField
    val WATCHMAN_APP_ID: String = "YOUR_WATCHMAN_APP_ID"

    @JvmField
    val APP_SECRET_MD5: String = "YOUR_APP_SECRET_MD5"

    @JvmField
    val APP_SECRET_SHA256: String = "YOUR_APP_SECRET_SHA256"

    @JvmField
    val PUSH_APP_KEY_D: String = "YOUR_PUSH_APP_KEY_D"

    @JvmField
    val PUSH_APP_SECRET_D: String = "YOUR_PUSH_APP_SECRET_D"

    /**
     * Same text that the production branch of init assigns to APP_SECRET; init writes its own
     * literal rather than reading this field.
     */
    @JvmField
    val APP_SECRET_PROD: String = "YOUR_APP_SECRET_PROD"

    @JvmField
    val APP_SECRET_TEST: String = "YOUR_APP_SECRET_TEST"

    @JvmField
    val PUSH_APP_KEY_F: String = "YOUR_PUSH_APP_KEY_F"

    @JvmField
    val PUSH_APP_KEY_E: String = "YOUR_PUSH_APP_KEY_E"

    @JvmField
    val PUSH_APP_KEY_C: String = "YOUR_PUSH_APP_KEY_C"

    @JvmField
    val PUSH_APP_SECRET_C: String = "YOUR_PUSH_APP_SECRET_C"

    @JvmField
    val PUSH_PACKAGE_OPPO: String = "comboppopush"

    @JvmField
    val PUSH_PACKAGE_MEIZU: String = "combmeizupush"

    @JvmField
    val PUSH_PACKAGE_HUAWEI: String = "combhuaweipush"

    @JvmField
    val PUSH_PACKAGE_VIVO: String = "combvivopush"

    @JvmField
    val XIAOMI_APP_ID: String = "YOUR_XIAOMI_APP_ID"

    @JvmField
    val PUSH_SENDER_ID: String = "YOUR_PUSH_SENDER_ID"

    @JvmField
    val ENCRYPTED_CERT_KEY: String = "sXpbl9GMO7WL4P+lGCcjdA=="

    @JvmField
    val CERTIFICATE_NAME_KEY: String = "xmCertificateName"

    @JvmField
    val RSA_PUBLIC_KEY: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGvr8uS4zEbIDvwuRxL+hHkTSl3UgVy/9Hu63PSjbS2B0de2AGqa8YggUpw1HBHEQEnqidNy9w43VsM0DcJjMqfOhG3oLH0HiJX2d16VynIv3kmngkhG1s3ym3HN2tA0fXew7kjD6mgOR8TX3yf0Lqnw7LOd8mSF3gASFGVY6vMwIDAQAB"

    /**
     * Int copies of the two BUILD_ID numbers. Both fit in an Int, since each is below
     * 2,147,483,647.
     */
    @JvmField
    val ARGUS_CODE_A: Int = 1585455317

    @JvmField
    val ARGUS_CODE_B: Int = 797036813

    @JvmField
    val AES_KEY: String = "YOUR_AES_KEY"

    @JvmField
    val AES_IV: String = "YOUR_AES_IV"

    @JvmField
    val ENCRYPTED_BLOB: String = "HwwN+WAHurSCFNt2uqfp79yMMgP8WtQMQ5tMZy9FcI1l0/kbGkgG9RUdIPZ/xgn6Du1d9zWTA639dTMGbuGJBLWonP+JaSOGg7/CA0VEWBn54Dgdi0tLQZlPmS/KcPySh+G9iCA0Rp4YmbXho+3ec1Y16lgT+DRJ9QFwW6SKNXXXCJQt9dmJoKdRhuej4yTeHMavdSJJ9n1g3qWgjswmn+hB7NjAhcOMNHpuOtcjXRC1anjoX4bNJ2LsWhAOCCNI6dMQdRHbon1pNvotQTd8HF74lAO7ZwLd5VFeonUJN7/tDzaWECKd0w=="

    /**
     * Each folder name is a bare segment with no slash or parent path.
     */
    @JvmField
    val AUDIO_DIR: String = "audio"

    @JvmField
    val IM_HISTORY_DIR: String = "im_history"

    @JvmField
    val FEED_DIR: String = "feed"

    @JvmField
    val LIVE_DIR: String = "live"

    @JvmField
    val USER_VIDEO_COVER_DIR: String = "user_video_cover"

    @JvmField
    val REPORT_DIR: String = "report"

    @JvmField
    val AVATAR_DIR: String = "avatar"

    @JvmField
    val FEEDBACK_DIR: String = "feedback"

    @JvmField
    val COMMON_WORDS_DIR: String = "commonwords"

    @JvmField
    val HIGH_SYSTEM_TAG: String = "high_system"

    @JvmField
    val PUSH_UUID: String = "YOUR_PUSH_UUID"

    @JvmField
    val EMPTY_STRING: String = ""

    @JvmField
    val PREFIX_PENGPENG: String = "pengpeng"

    @JvmField
    val FACEUNITY_LOG_PREFIX: String = "faceunity_log_"

    @JvmField
    val MINI_APP_KEY: String = "YOUR_MINI_APP_KEY"

    @JvmField
    val WX_APP_ID: String = "YOUR_WX_APP_ID"

    @JvmField
    val TENCENT_APP_ID_1: String = "YOUR_TENCENT_APP_ID_1"

    @JvmField
    val TENCENT_APP_ID_2: String = "YOUR_TENCENT_APP_ID_2"

    /**
     * Kept as a Long, so 15 * 1000 gives 15000 milliseconds without widening.
     */
    @JvmField
    val PUSH_INTERVAL_SECONDS: Long = 15L
}
