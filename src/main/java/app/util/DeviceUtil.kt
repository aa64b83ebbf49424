/*
 * Returns the Build constants of the system image unchanged.
 */
package app.util

import android.os.Build

/**
 * 设备的厂商与型号，用于 socket 连接参数 "brand/model"。
 */
object DeviceUtil {
    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL
}
