/*
 * Creates the Zego express engine on first use and reuses it afterwards. Room state changes become
 * the call-level callbacks of TTZegoEventListener, and stream updates pass through as they come.
 */
package com.nordeza.tata.common.manager.zego

import com.nordeza.tata.common.base.BaseApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject
import java.util.ArrayList

/**
 * Owns the app's one Zego engine; the video screens share it.
 */
object ZegoEngineManager {

    /**
     * Returns the engine already created, or creates it.
     */
    fun createVideoZegoEngine(): ZegoExpressEngine {
        // createEngine is reached only when getEngine has none; the null handler leaves events to
        // setEventListener.
        return ZegoExpressEngine.getEngine() ?: ZegoExpressEngine.createEngine(
            ZegoEngineProfile().also { it.application = BaseApplication.instance },
            null
        )
    }

    /**
     * Hands the engine's room and stream events to listener (the call in progress).
     */
    fun setEventListener(listener: TTZegoEventListener) {
        createVideoZegoEngine().setEventHandler(object : IZegoEventHandler() {
            override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
                // Only CONNECTED and DISCONNECTED map to their own callbacks; every other state,
                // including a null one, is reported as connecting with the error code.
                when (state) {
                    ZegoRoomState.CONNECTED -> listener.onRoomLoginSuccess()
                    ZegoRoomState.DISCONNECTED -> listener.onRoomDisconnected(errorCode)
                    else -> listener.onRoomConnecting(errorCode)
                }
            }

            override fun onRoomStreamUpdate(
                roomID: String?, updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?
            ) = listener.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        })
    }
}
