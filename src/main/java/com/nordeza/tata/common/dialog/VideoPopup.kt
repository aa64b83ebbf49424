/*
 * Shows a centred video popup. onCreate loads the cover image, builds an ExoPlayer bound to the
 * player view and starts playing the video URI at once. onDismiss releases the player, so it
 * exists only between those two calls.
 */
package com.nordeza.tata.common.dialog

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.config.R
import app.viewscope.click
import com.nordeza.tata.common.extension.loadImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** Plays a video (the profile's video cover) over the page, its cover picture behind the player. */
class VideoPopup(
    private val activity: FragmentActivity,
    private val video: String,
    private val cover: String?
) : CenterPopupView(activity) {
    /**
     * Null before onCreate and after onDismiss. release frees the resources the player holds.
     */
    private var player: ExoPlayer? = null

    override fun getImplLayoutId(): Int = R.layout.popup_video

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.video_cover_iv).loadImage(cover)
        val playerView = findViewById<StyledPlayerView>(R.id.video_player_view)
        player = ExoPlayer.Builder(activity).build().also {
            playerView.player = it
            it.setMediaItem(MediaItem.fromUri(video))
            it.prepare()
            it.play()
        }
        findViewById<View>(R.id.video_close_iv).click { dismiss() }
    }

    override fun onDismiss() {
        // Setting the field to null after release makes a second onDismiss skip the release.
        player?.release()
        player = null
        super.onDismiss()
    }

    companion object {
        /** [anchor] is the cover the user tapped; the popup plays over the whole page. */
        fun show(activity: FragmentActivity, video: String, cover: String?, anchor: View) {
            XPopup.Builder(activity).asCustom(VideoPopup(activity, video, cover)).show()
        }
    }
}
