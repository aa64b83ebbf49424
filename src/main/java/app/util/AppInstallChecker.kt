/*
 * Answers two install questions through PackageManager: one by looking up a package name, the
 * other by asking whether any activity handles a URI scheme. It also returns two fixed SDK version
 * values. Both checks keep no state and need only a Context.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * 应用安装检测工具类
 */
object AppInstallChecker {

    /**
     * 检测指定包名的应用是否已安装
     * 
     * @param context 上下文
     * @param packageName 要检测的应用包名
     * @return true表示已安装，false表示未安装
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // 0x08000000：同时请求签名证书信息
            packageManager.getPackageInfo(packageName, 134217728)
            // Reaching this line means the lookup succeeded. Only NameNotFoundException maps to
            // false; any other exception reaches the caller.
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 检测支付宝是否已安装
     * 
     * @param context 上下文
     * @return true表示已安装，false表示未安装
     */
    fun isAlipayInstalled(context: Context): Boolean {
        return try {
            // This checks for a handler of the scheme, not a package name, so any app registered
            // for the scheme counts as installed.
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val activities = intent.resolveActivity(context.packageManager)
            activities != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取SDK版本号
     * 
     * @return SDK版本号
     */
    fun getSdkVersion(): Int = 7

    /**
     * 获取SDK版本名称
     * 
     * @return SDK版本名称
     */
    fun getVersionName(): String = "1.2.0"
}
