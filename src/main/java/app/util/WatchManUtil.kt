/*
 * Turns two callback-based device SDKs into suspend functions. fetchOaid returns the device OAID,
 * fetching it once and caching it in LoginStateManager. fetchWatchManToken requests a WatchMan
 * token with a 3000 timeout argument. initWatchMan configures WatchMan with the channel and with
 * collection flags based on the login session. setImYidunToken attaches a token to message data
 * only when the fetched app config turns it on.
 */
package app.util

import android.app.Application
import app.config.LoginStateManager
import log.Logger
import app.user.CommonConfigManager
import app.user.LoginManager
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.AppConfigBean
import com.nordeza.tata.common.net.entity.CloudCustomData
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object WatchManUtil {

    /**
     * Logs only the numeric code, under a fixed tag.
     */
    private fun logWatchManCallback(code: Int, msg: String) {
        Logger.log("易盾", code.toString())
    }

    /**
     * Suspends until the callback fires; a cached non-empty value resumes at once without calling
     * DeviceID.getOAID.
     */
    suspend fun fetchOaid(): String? = suspendCoroutine { cont ->
        val cached = LoginStateManager.oaid
        // Null and empty both count as not cached, so after a failed fetch, which stores nothing,
        // the next call looks up the OAID again.
        if (cached.isNullOrEmpty()) {
            DeviceID.getOAID(
                BaseApplication.instance,
                object : IGetter {
                    override fun onOAIDGetComplete(oaid: String) {
                        // Both the encoded and raw forms are stored before resuming, so the next
                        // call takes the cached branch.
                        LoginStateManager.encodedOaid = StringEncoder.encode(oaid)
                        LoginStateManager.oaid = oaid
                        cont.resume(oaid)
                    }

                    override fun onOAIDGetError(error: Exception) {
                        // On failure the call resumes with an empty string, not null, and nothing
                        // is cached.
                        cont.resume("")
                    }
                }
            )
        } else {
            cont.resume(LoginStateManager.oaid)
        }
    }

    /**
     * code and msg are ignored; the caller receives only the token argument.
     */
    suspend fun fetchWatchManToken(): String? = suspendCoroutine { cont ->
        WatchMan.getTokenAsync(3000) { code, msg, token -> cont.resume(token) }
    }

    /**
     * Blocks the calling thread until the token callback runs, so on the main thread it stalls the
     * UI for that long.
     */
    fun getWatchManTokenBlocking(): String? {
        return runBlocking { fetchWatchManToken() }
    }

    fun initWatchMan(context: Application) {
        val conf = WatchManConf()
        conf.setChannel(LoginStateManager.channel)
        // Sensor and APK collection are enabled only if a valid session exists when this runs; a
        // later login does not change these flags here.
        conf.setCollectSensor(LoginManager.hasValidSession())
        conf.setCollectApk(LoginManager.hasValidSession())
        conf.setOnCoroutines(true)
        WatchMan.init(context, AppConfig.WATCHMAN_APP_ID, conf) { code, msg ->
            logWatchManCallback(code, msg)
        }
    }

    suspend fun setImYidunToken(coroutineScope: CoroutineScope, cloudCustomData: CloudCustomData) {
        val appConfig: AppConfigBean = CommonConfigManager.fetchAppConfig(coroutineScope)
        // Only the value 1 turns the token on; any other value leaves yidun_token unchanged.
        if (appConfig.IMIsYiDun == 1) {
            cloudCustomData.yidun_token = fetchWatchManToken()
        }
    }

    fun setSeniorCollectEnabled(enabled: Boolean) {
        WatchMan.setSeniorCollectStatus(enabled)
    }
}
