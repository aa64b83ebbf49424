/*
 * Each check matches Build.MANUFACTURER or Build.BRAND against its names, ignoring case.
 */
package app.util

import android.os.Build

/**
 * 按手机厂商判断使用哪家厂商推送（华为、荣耀、OPPO、vivo、小米、魅族）；其它机型不接厂商推送。
 */
object PushBrandChecker {

    private fun brandIs(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        return names.any { manufacturer.equals(it, ignoreCase = true) || brand.equals(it, ignoreCase = true) }
    }

    /**
     * A device matching both huawei and honor counts only as Honor.
     */
    fun isHuawei(): Boolean = brandIs("huawei") && !isHonor()

    fun isHonor(): Boolean = brandIs("honor")

    /**
     * Several brands share one push service: oneplus and realme count as Oppo, iqoo as vivo and
     * redmi as Xiaomi.
     */
    fun isOppo(): Boolean = brandIs("oppo", "oneplus", "realme")

    fun isVivo(): Boolean = brandIs("vivo", "iqoo")

    fun isXiaomi(): Boolean = brandIs("xiaomi", "redmi")

    fun isMeizu(): Boolean = brandIs("meizu")
}
