package app.media

import com.nordeza.tata.common.base.BaseApplication
import java.io.File
import of.y_2
import pf.c_2
import pf.s_2
import pf.v_2
import ud.g_2
import we.n_2

/**
 * 全局媒体缓存 — 进程内单例，首次使用时创建。
 */
object MediaCacheHolder {

    /** 缓存上限：512 MB */
    private const val MAX_BYTES = 512L * 1024 * 1024

    /**
     * Built on the first getCache call; every later call returns that same instance. Files live
     * under the app's external cache directory in "media".
     */
    private val cacheLazy: Lazy<n_2> = lazy {
        val evictor = s_2(MAX_BYTES)
        val context = BaseApplication.instance.context
        val upstreamFactory = g_2(context)
        val cache = v_2(
            File(context.externalCacheDir, "media"),
            evictor,
            upstreamFactory
        )
        n_2(
            c_2.d_2()
                .j(cache)
                .p(y_2.a_2(context))
        )
    }

    fun getCache(): n_2 = cacheLazy.value
}
