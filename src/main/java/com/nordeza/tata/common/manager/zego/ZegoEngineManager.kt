package com.nordeza.tata.common.manager.zego

import com.nordeza.tata.common.base.BaseApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEngineProfile

/**
 * Owns the app's one Zego engine; the video screens share it.
 */
object ZegoEngineManager {

    /**
     * Returns the engine already created, or creates it.
     */
    fun createVideoZegoEngine(): ZegoExpressEngine {
        return ZegoExpressEngine.getEngine() ?: ZegoExpressEngine.createEngine(
            ZegoEngineProfile().also { it.application = BaseApplication.instance },
            null
        )
    }
}
