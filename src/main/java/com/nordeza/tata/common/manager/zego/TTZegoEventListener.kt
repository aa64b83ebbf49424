/*
 * Callback contract for Zego room and stream events. Implementers must handle login success,
 * disconnection and stream updates; the connecting, login-failure and publish-failure callbacks do
 * nothing by default.
 */
package com.nordeza.tata.common.manager.zego

import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject
import java.util.ArrayList

interface TTZegoEventListener {
    fun onRoomLoginSuccess()
    fun onRoomDisconnected(errorCode: Int)
    fun onRoomConnecting(errorCode: Int){}
    fun onLoginRoomFailed(errorCode: Int) {}
    fun onPublishFailed(errorCode: Int) {}
    fun onRoomStreamUpdate(
        roomId: String?, updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?, )
}
