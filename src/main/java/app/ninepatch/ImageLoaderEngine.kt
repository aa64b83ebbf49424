/*
 * Holds a single ImageLoaderEngine, created lazily on the first engine() call.
 */
package app.ninepatch

import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择器的图片加载引擎
 */
class ImageLoaderEngine private constructor() : ImageEngine {

    companion object {
        private val instance by lazy { ImageLoaderEngine() }

        fun engine(): ImageLoaderEngine = instance
    }
}
