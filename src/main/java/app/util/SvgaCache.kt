/*
 * Prefetches gift SVGA animation files into the SVGA library's file cache, and keeps decoded
 * animations in a memory LRU keyed by URL. init sets up that file cache, the shared parser and a
 * process-wide HTTP response cache. cacheSvga fetches the gift list on an IO coroutine and hands
 * each uncached file to the thread pool. During a download its LoadCallback sits in the shared
 * downloading map, so whenVideoReady can delay decoding until the transfer ends; otherwise it
 * decodes at once.
 */
package app.util

import android.content.Context
import android.net.http.HttpResponseCache
import androidx.collection.LruCache
import log.Logger
import app.thread.ThreadPool
import app.user.GiftManager
import com.nordeza.tata.common.net.entity.DownloadGift
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SvgaCache {

    private fun queueDownload(downloadGift: DownloadGift) {
        ThreadPool.getExecutor().execute {
            downloadToCache(downloadGift)
        }
    }

    private fun downloadToCache(downloadGift: DownloadGift) {
        // Gifts with a null file URL are skipped without any logging.
        val urlString = downloadGift.file?:return
        val key = SVGACache.buildCacheKey(urlString)
        // A file already in the SVGA cache is not fetched again, so repeated runs only download
        // what is missing.
        if (SVGACache.isCached(key)) {
            return
        }
        val callback = LoadCallback()
        try {
            // The entry is registered before any network work, so whenVideoReady treats the URL as
            // in progress for the whole transfer.
            downloading[urlString] = callback
            Logger.log("svga未缓存", "${downloadGift.name} $urlString"+"下载开始")
            // The target file is the one the SVGA cache looks up for this key, so the downloaded
            // bytes are what later decodes read.
            val fileOnDisk = SVGACache.buildSvgaFile(key)
            if (!fileOnDisk.exists()) {
                fileOnDisk.createNewFile()
            }
            (URL(urlString).openConnection() as? HttpURLConnection)?.apply {
                // This sets a 20 second connect timeout; no read timeout is set here.
                connectTimeout = 20_000
                requestMethod = "GET"
                connect()

                // 思路是：流连接这种耗费系统资源的操作，尽量在使用完后就立刻关闭，不要依赖GC等系统来关闭
                inputStream.use { inputStream ->
                    fileOnDisk.sink().use { fileSink ->
                        inputStream.source().buffer().readAll(fileSink)
                    }
                }
            }
            // This runs the callback that whenVideoReady attached, on this pool thread. If none
            // was attached, nothing happens.
            callback.notifyResult(true)
            Logger.log("svga未缓存", "${downloadGift.name} $urlString"+"下载结束")
            downloading.remove(urlString)
        } catch (e: Exception) {
            // On failure the waiter still receives a call, with false.
            callback.notifyResult(false)
            Logger.log("svga","文件下载失败 $"+"${downloadGift.name} $urlString")
            downloading.remove(urlString)
            e.printStackTrace()
        }
    }

    /**
     * This guard makes only the first cacheSvga call in the process start a prefetch.
     */
    private var cacheStarted = false

    private val scope = MainScope()

    // 记录下载中的文件
    private var downloading = ConcurrentHashMap<String, LoadCallback>()

    fun cacheSvga() {

        if (cacheStarted) {
            return
        }
        cacheStarted = true
        scope.launch(Dispatchers.IO) {
            val fileUrls = queryGifts()
            Logger.log("svga总数", fileUrls.size.toString() + Thread.currentThread().name)

            val noCached = arrayListOf<DownloadGift>()
            fileUrls.forEach {
                val url = it.file
                if (url != null) {
                    // The same cache-key check as downloadToCache filters the list up front, so
                    // only missing files are queued.
                    if (!SVGACache.isCached(SVGACache.buildCacheKey(url))) noCached.add(it)
                }
            }
            Logger.log("svga未缓存", (noCached.size).toString())

            noCached.forEach {
                queueDownload(it)
            }
        }
    }

    fun whenVideoReady(
        parser: SVGAParser,
        it: String?,
        action: SVGAParser.ParseCompletion
    ) {
        val url = it
        if (url != null) {

            if (downloading.containsKey(url)) {
                Logger.log("svga", "文件正在下载中 $url")
                // The holder keeps one callback, so a second call for the same URL replaces the
                // first caller's action. The result flag is only logged, and loading runs even
                // after a failed download.
                downloading[url]?.callback={
                    Logger.log("svga", "文件下载完成 $it $url")
                    loadVideo(url, parser, true, action)
                }
            } else {
                loadVideo(url, parser, true, action)
            }

        }
    }

    class LoadCallback() {

        var callback: ((Boolean) -> Unit)? = null

        fun notifyResult(success: Boolean) {
            callback?.invoke(success)
        }
    }

    // selfCall 为false则说明是二次尝试，也即清理掉缓存后的重复尝试
    private fun loadVideo(
        url: String,
        loader: SVGAParser,
        selfCall: Boolean = true,
        listener1: SVGAParser.ParseCompletion
    ) {
        // A memory hit skips parsing. The cache holds at most 50 decoded entries.
        val cachedVideo: SVGAVideoEntity? = videoCache.get(url)
        if (cachedVideo != null) {
            listener1.onComplete(cachedVideo)
        } else {
            loader.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    videoCache.put(url, videoItem)
                    listener1.onComplete(videoItem)
                }

                override fun onError() {
                    // On the first failure the cached file is deleted and decoding runs once more
                    // with selfCall false. A second failure goes to the caller, so there are at
                    // most two attempts.
                    if (selfCall) {
                        Logger.log("svga", "加载失败,将清理掉缓存后重新再试一次")
                        val cacheFile =
                            SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url))
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }
                        loadVideo(url, loader, false, listener1)
                    } else {
                        listener1.onError()
                    }
                }
            })
        }

    }

    /**
     * The gift-manager callback is turned into a suspend call, so cacheSvga waits for the list
     * before filtering.
     */
    private suspend fun queryGifts(): List<DownloadGift> = suspendCoroutine { continuation ->
        val giftManager: GiftManager = GiftManager.instance
        giftManager.queryGifts {
            continuation.resume(it)
        }
    }

    private val videoCache = LruCache<String, SVGAVideoEntity>(50)


    @Throws(IOException::class)
    fun init(context:Context){
        SVGACache.onCreate(context, SVGACache.Type.FILE)
        SVGALogger.setLogEnabled(false)
        SVGAParser.shareParser().init(context)

        val httpCacheDir = File(context.applicationContext.cacheDir, "svga")
        // 256 * 1024 * 1024 gives 268,435,456 bytes, which is 256 MiB.
        val httpCacheSize = 256 * 1024 * 1024L

        HttpResponseCache.install(
            httpCacheDir,
            httpCacheSize
        )
    }
}
