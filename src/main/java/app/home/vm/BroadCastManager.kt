/*
 * Lazy singleton wrapping LocalBroadcastManager: each action carries just one Int, and receivers
 * subscribe per action.
 */
package app.home.vm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 应用内广播：只在本进程内收发，值放在 [EXTRA_VALUE]
 */
class BroadCastManager private constructor() {
    companion object {
        const val EXTRA_VALUE = "value"

        private val manager by lazy { BroadCastManager() }

        fun getInstance() = manager
    }

    fun sendBroadCast(context: Context, action: String, value: Int) {
        // Receivers read the value with getIntExtra on EXTRA_VALUE; nothing else is put in the
        // intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action).putExtra(EXTRA_VALUE, value))
    }

    fun registerReceiver(context: Context, receiver: BroadcastReceiver, action: String) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        // Drops the receiver from every action it was registered for.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
