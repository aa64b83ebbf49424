/*
 * Keeps the channel, device and agreement identifiers as process-wide properties, each backed by
 * SpUtil or MmkvUtil so the values survive restarts. Getters load lazily from storage and setters
 * write through, so reading oaid or deviceId while the field is empty also persists what the
 * getter finds. channel is computed once, on first access, from HumeChannel, then the stored
 * SpUtil value, then the packaged channel, with pengpeng as the last fallback.
 */
package app.config

import app.channel.HumeChannel
import app.util.DeviceIdHelper
import app.util.DeviceInfoUtil
import app.util.MmkvUtil
import app.util.SpUtil
import com.nordeza.tata.common.base.BaseApplication
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure

/**
 * @description 渠道/设备标识全局管理器
 */
object LoginStateManager {

    var deviceToken: String? = ""

    var umDeviceId: String? = ""
        set(value) {
            field = value
            // Every assignment is written through to SpUtil.
            SpUtil.putString(UM_DEVICE_KEY, value)
        }

    // 获取的渠道号
    val channel = HumeChannel.getChannel(BaseApplication.instance).let {
        // An empty HumeChannel result falls back to the stored channel. When none is stored,
        // readChannel is used, and its result is saved unless it is the pengpeng default.
        if (it.isNullOrEmpty()) {
            SpUtil.getString(CHANNEL_KEY_PP, null)?.let { cached ->
                SpUtil.getString(CHANNEL_KEY_PP, CHANNEL_PENGPENG) ?: CHANNEL_PENGPENG
            } ?: readChannel().also { ch ->
                if (CHANNEL_PENGPENG != ch) {
                    SpUtil.putString(CHANNEL_KEY_PP, ch)
                }
            }
        } else {
            it
        }
    }

    /**
     * Reads the packaged channel on the first get and keeps it; unlike channel, it skips
     * HumeChannel and SpUtil.
     */
    var cachedChannel: String? = null
        get() {
            if (field == null) {
                field = readChannel()
            }
            return field
        }

    var oaid: String? = ""
        get() {
            if (field.isNullOrEmpty()) {
                // Assigning through the setter writes the loaded value back to MMKV.
                oaid = MmkvUtil.getStringSharded(OAID_KEY, "")
            }
            return field
        }
        set(value) {
            field = value
            MmkvUtil.putStringSharded(OAID_KEY, value)
        }

    // OAID 的编码形式（StringEncoder），只保存在内存
    var encodedOaid: String? = null

    var deviceId: String? = ""
        get() {
            if (field.isNullOrEmpty()) {
                // When SpUtil has no id, a new one is generated from device info. The setter then
                // saves it, so later launches reuse that id.
                deviceId = SpUtil.getString(DEVICE_KEY, "").let { id ->
                    if (id.isNullOrEmpty()) {
                        SpUtil.getString(DEVICE_KEY, DeviceIdHelper.generateId(DeviceInfoUtil.getDeviceInfo(BaseApplication.instance)))
                    } else {
                        id
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            SpUtil.putString(DEVICE_KEY, value) // 保存到本地
        }

    /**
     * Read from MMKV on every access, with no in-memory copy; the default is false.
     */
    var isAgreeProtocol: Boolean
        get() = MmkvUtil.getBooleanSharded(IS_AGREE_PROTOCOL_KEY, false)
        set(value) {
            MmkvUtil.putBooleanSharded(IS_AGREE_PROTOCOL_KEY, value)
        }

    /** Whether a user is logged in (a session with token and IM signature). */
    val isLoggedIn: Boolean
        get() = app.user.LoginManager.hasValidSession()

    val isPengpeng: Boolean
        get() = channel == CHANNEL_PENGPENG

    val isHuawei: Boolean
        get() = CHANNEL_HUAWEI == channel

    val umIdString: String?
        get() = UMConfigure.getUMIDString(BaseApplication.instance)

    /** Whether this is a debuggable build. */
    fun isDebugMode(): Boolean =
        BaseApplication.instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    // 获取渠道号，为空时返回默认值
    fun readChannel(): String {
        // The return inside also exits readChannel itself, so a null or empty channel yields
        // pengpeng.
        return ChannelReaderUtil.getChannel(BaseApplication.instance).also {
            if (it.isNullOrEmpty()) {
                return CHANNEL_PENGPENG
            }
        }
    }

    fun resolveUmDeviceId(): String? {
        if (umDeviceId.isNullOrEmpty()) {
            // Tries the in-memory value first, then UMConfigure's id, then the stored value; the
            // setter saves whichever one wins.
            umDeviceId = umIdString.takeUnless { it.isNullOrEmpty() } ?: SpUtil.getString(UM_DEVICE_KEY, "")
            if (umDeviceId.isNullOrEmpty()) {
                umDeviceId = SpUtil.getString(UM_DEVICE_KEY, "")
            }
        }
        return umDeviceId
    }

    /**
     * Changing this key string leaves earlier agreements unread, so isAgreeProtocol returns false
     * again.
     */
    const val IS_AGREE_PROTOCOL_KEY = "IS_AGREE_PROTOCOL_KEY_230511"
    const val OAID_KEY = "OAID_KEY"
    const val DEVICE_KEY = "DEVICE_KEY"
    const val CHANNEL_KEY_PP = "CHANNEL_KEY_PP"
    private const val UM_DEVICE_KEY = "UM_DEVICE_KEY"
    private const val CHANNEL_HUAWEI = "huawei"
    private const val CHANNEL_PENGPENG = "pengpeng"
}
