/*
 * Shows a muted video preview that starts playing on its own. Assigning videoPath builds one
 * ExoPlayer, attaches it to this view and starts it with zoom resizing and no auto-shown
 * controller. onSizeChanged records the view size, and the listener pins the layout back to that
 * size and fires onPrepared once playback is requested. The host forwards pause, resume and
 * destroy; onDestroy releases and clears the player.
 */
package com.luck.picture.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

class SimplePlayerView(context: Context, attributeSet: AttributeSet?) :
    StyledPlayerView(context, attributeSet) {

    private var exoPlayer: ExoPlayer? = null

    /**
     * Every assignment calls playVideo, but playVideo returns early on a blank path or an existing
     * player. Only the first non-blank path plays until onDestroy clears the player.
     */
    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }

    var w = 0

    var h = 0

    var onPrepared: () -> Unit = {}

    val exoPlayerListener: Player.Listener = object : Player.Listener {

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            // Restores the size last recorded in onSizeChanged, so a new video surface does not
            // resize this view. Both values stay 0 until the first layout pass.
            layoutParams.width = w
            layoutParams.height = h
            requestLayout()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) {
                onPrepared()
            }
        }

    }

    init {
        isEnabled = false
    }

    private fun playVideo() {
        if (videoPath.isNullOrBlank() || exoPlayer != null) return
        exoPlayer = ExoPlayer.Builder(context).build()
        setPlayer(exoPlayer)
        exoPlayer?.addListener(exoPlayerListener)
        setControllerAutoShow(false)
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        exoPlayer?.volume = 0.0f
        exoPlayer?.setMediaItem(MediaItem.fromUri(videoPath ?: ""))
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    fun onActivityPause() {
        exoPlayer?.pause()
    }

    fun onActivityResume() {
        exoPlayer?.play()
    }

    fun onDestroy() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

}
