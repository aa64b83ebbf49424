/*
 * Shows banner entries in a media viewer popup, picking a video player view or a plain image view
 * for each item. loadImage routes each UserDetailBanner by whether it has a background video. The
 * video path uses the player from initPlayer/getPlayer, and pausePlayer/resumePlayer drive that
 * same player, with mute following UserManager.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.binding.PlayerBinding
import app.user.UserManager
import app.util.MediaViewerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.nordeza.tata.common.extension.loadUrl
import com.nordeza.tata.common.net.entity.UserDetailBanner
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class BannerViewerAdapter : MediaViewerAdapter(videoMode = false) {


    override fun pausePlayer() {
        super.pausePlayer()
        getPlayer()?.pause()
    }

    override fun resumePlayer() {
        super.resumePlayer()
        getPlayer()?.volume = if (UserManager.instance.isMuted()) 0f else 1f
        // Playback resumes only when ExoPlayer reports state 3 (STATE_READY), so an idle,
        // buffering or ended player is left as it is.
        if (getPlayer()?.playbackState == 3) getPlayer()?.play()
    }

    /**
     * Requires data.bgVideo to be non-null; the banner image serves as a cover until the video
     * renders its first frame.
     */
    fun createVideoView(data: UserDetailBanner, popupView: ImageViewerPopupView): View {
        val binding = PlayerBinding.inflate(LayoutInflater.from(popupView.context), null, false)
        binding.ivVideoFirst.loadUrl(data.image)
        initPlayer(popupView.context)
        getPlayer()?.run {
            binding.player.player = this
            // With playWhenReady false, prepare only loads the media, so play() has to be called
            // separately, as resumePlayer does.
            playWhenReady = false
            volume = if (UserManager.instance.isMuted()) 0f else 1f
            setMediaItem(MediaItem.fromUri(data.bgVideo!!))
            prepare()
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // State 1 is STATE_IDLE (for example after a stop or an error), so the cover
                    // is shown again over the empty player.
                    if (playbackState == 1) {
                        binding.ivVideoFirst.visibility = View.VISIBLE
                    }
                }

                override fun onRenderedFirstFrame() {
                    binding.ivVideoFirst.visibility = View.GONE
                }
            })
            // This is called right after prepare, before any frame has rendered.
            getOnReady()?.invoke()
        }
        return binding.root
    }

    /**
     * Items that are not a UserDetailBanner leave the snapshot untouched.
     */
    override fun loadSnapshot(uri: Any, snapshot: PhotoView, view: ImageView?) {
        if (uri is UserDetailBanner) {
            Glide.with(snapshot)
                    .load(uri.image)
                    .override(Target.SIZE_ORIGINAL)
                    .into(snapshot)
        }
    }

    override fun loadImage(position: Int, bean: Any, popupView: ImageViewerPopupView, snapshot: PhotoView?, progressBar: ProgressBar): View {
        val data = bean as UserDetailBanner
        if (data.bgVideo != null) {
            return createVideoView(data, popupView)
        } else {
            return createImageView(position, data.image, popupView, snapshot, progressBar)
        }
    }
}
