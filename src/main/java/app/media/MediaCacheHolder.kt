/*
 * Builds one ExoPlayer media source factory on the first getCache call. Its reads go through a
 * disk cache in a media folder under the external cache directory and fall back to the default
 * upstream source on a miss. The cache is capped at 512 MB, and the least recently used entries
 * are evicted first.
 */
package app.media

import com.nordeza.tata.common.base.BaseApplication
import java.io.File
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * 全局媒体缓存 — 进程内单例，首次使用时创建。
 */
object MediaCacheHolder {

    /** 缓存上限：512 MB */
    private const val MAX_BYTES = 512L * 1024 * 1024

    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls still create only one
     * SimpleCache for the folder.
     */
    private val cacheLazy: Lazy<DefaultMediaSourceFactory> = lazy {
        val evictor = LeastRecentlyUsedCacheEvictor(MAX_BYTES)
        val context = BaseApplication.instance.applicationContext
        // StandaloneDatabaseProvider holds the cache's index. Network reads come from the upstream
        // factory set below.
        val upstreamFactory = StandaloneDatabaseProvider(context)
        val cache = SimpleCache(
            File(context.externalCacheDir, "media"),
            evictor,
            upstreamFactory
        )
        DefaultMediaSourceFactory(
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        )
    }

    fun getCache(): DefaultMediaSourceFactory = cacheLazy.value
}
