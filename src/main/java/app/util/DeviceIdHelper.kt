/*
 * Two independent helpers. DeviceInfoUtil puts the Android ID from here into the text it builds.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备标识：系统的 Android ID，以及由设备信息生成的设备 id。
 */
object DeviceIdHelper {

    /** Empty when the system has none. */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The same device info always gives the same id. */
    fun generateId(deviceInfo: String): String {
        // nameUUIDFromBytes gives an MD5-based version 3 UUID; removing the dashes leaves 32 hex
        // characters.
        return UUID.nameUUIDFromBytes(deviceInfo.toByteArray(Charsets.UTF_8)).toString().replace("-", "")
    }
}
