/*
 * Runs as a foreground service while a voice call is shown in a floating window. onCreate posts
 * the notice and marks CallManager's session as in the foreground. It then builds a 72 dp view
 * with the peer's avatar and, for a connected call, a running timer. A tap reopens /audio/chat
 * with the call info and stops the service. onDestroy removes the window, so the window lasts only
 * as long as the service.
 */
package com.nordeza.tata.im.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.LayoutInflater
import android.widget.Chronometer
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import app.config.R
import app.ninepatch.ImageLoader
import app.user.NotificationHelper
import app.util.ScreenUtil
import app.viewscope.DimenUtils
import call.CallManager
import router.RouteNavigator
import ui.drag.DraggableFloatView

/**
 * The voice call in a small window over other screens while its screen is closed: the peer's
 * avatar and the call's time. Dragged, it snaps to the nearer edge; tapped, it reopens the call.
 */
class FloatingAudioWindowService : Service() {

    private val floatWindow by lazy { DraggableFloatView(0) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Started as a foreground service: it shows its notice for as long as the call floats.
        NotificationHelper.createNotificationChannel()
        // startForeground runs before any view work in onCreate.
        startForeground(
            NOTIFICATION_ID,
            NotificationCompat.Builder(this, "new_msg_channel")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.call_floating))
                .build()
        )
        val session = CallManager.session
        session.setInForeground(true)
        val view = LayoutInflater.from(this).inflate(R.layout.float_audio_window, null)
        ImageLoader.displayAvatar(view.findViewById<ImageView>(R.id.float_avatar), session.getCallInfo()?.faceUrl)
        // A call not yet connected gets no running timer. Taking base from chronometerBase makes
        // the timer show the call's whole length, not the time since the window opened.
        if (session.isConnected) {
            view.findViewById<Chronometer>(R.id.float_timer).apply {
                base = session.chronometerBase
                start()
            }
        }
        view.setOnClickListener {
            RouteNavigator.navigate("/audio/chat", session.getCallInfo())
            // stopSelf leads to onDestroy, which dismisses the window once the call screen is
            // asked for.
            stopSelf()
        }
        val size = DimenUtils.dp(72)
        // x = screen width - 72 dp sets the window flush with the right edge, 160 dp down: at 3x
        // density on a 1080 px screen, x is 1080 - 216 = 864.
        floatWindow.layoutParams().x = ScreenUtil.getScreenWidth(this) - size
        floatWindow.layoutParams().y = DimenUtils.dp(160)
        // x and y are set before show, so the window first appears at that spot.
        floatWindow.show(this, view, size, size)
    }

    override fun onDestroy() {
        floatWindow.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
    }
}
