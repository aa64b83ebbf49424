/*
 * A single shared instance holds the licence bytes and passes them to FaceUnity's registration
 * when setup is called.
 */
package com.nordeza.tata.common.manager.zego

import android.content.Context
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.faceunity.FURenderManager

/**
 * Registers the app with FaceUnity using the licence pack set in auth.
 */
class AccountManager private constructor() {

    var auth: ByteArray = ByteArray(0)

    /**
     * The result of FaceUnity's licence check reaches callback.
     */
    fun setup(context: Context, callback: OperateCallback) {
        // auth is read at this call, so it must be set beforehand.
        FURenderManager.registerFURender(context, auth, callback)
    }

    companion object {
        private val instance = AccountManager()

        fun getInstance(): AccountManager = instance
    }
}
