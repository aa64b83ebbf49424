/*
 * Builds one text from device fields. Any change to the fields or their order changes any id
 * derived from that text.
 */
package app.util

import android.content.Context
import android.os.Build

/**
 * 设备信息：型号、厂商、系统版本与 Android ID 拼成的一行文本。
 */
object DeviceInfoUtil {

    fun getDeviceInfo(context: Context): String {
        // An empty Android ID still leaves a trailing "|", so the field positions stay fixed.
        return listOf(
            Build.BRAND, Build.MANUFACTURER, Build.MODEL, Build.DEVICE,
            Build.VERSION.RELEASE, Build.VERSION.SDK_INT.toString(),
            DeviceIdHelper.getAndroidId(context)
        ).joinToString("|")
    }
}
