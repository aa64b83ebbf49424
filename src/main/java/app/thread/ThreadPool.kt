/*
 * Lazily creates one cached thread pool on the first getExecutor call and hands that same instance
 * to every caller.
 */
package app.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 全局后台线程池：下载、阻塞取值等耗时任务放在这里执行，线程空闲 60 秒后回收。
 */
object ThreadPool {

    private val pool: ExecutorService by lazy {
        // Daemon threads: pending background work never keeps the process alive.
        Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "app-pool").apply { isDaemon = true }
        }
    }

    fun getExecutor(): ExecutorService = pool
}
