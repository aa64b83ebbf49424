package app.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.binding.PlayerBinding
import app.user.UserSession
import app.util.MediaViewerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.nordeza.tata.common.extension.loadUrl
import com.nordeza.tata.common.net.entity.UserDetailBanner
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import pd.s3_2

/**
 * Banners open in the viewer without sound by default, and the mute flag is applied again on
 * resume.
 */
class BannerViewerAdapter : MediaViewerAdapter(withSound = false) {


    override fun pausePlayer() {
        super.pausePlayer()
        player?.pause()
    }

    override fun resumePlayer() {
        super.resumePlayer()
        // Volume follows the session mute flag each time, so a mute toggled while paused still
        // applies.
        player?.h(if (UserSession.sessionFlags.isMuted()) 0f else 1f)
        // Playback restarts only when the player reports state 3.
        if (player?.l() == 3) player?.o()
    }

    fun createVideoView(data: UserDetailBanner, popupView: ImageViewerPopupView): View {
        val binding = PlayerBinding.inflate(LayoutInflater.from(popupView.context), null, false)
        binding.ivVideoFirst.loadUrl(data.image)
        initPlayer(popupView.context)
        player?.run {
            binding.player.player = this
            y0(false)
            h(if (UserSession.sessionFlags.isMuted()) 0f else 1f)
            G1(object : s3_2.g_2 {
                override fun H(playbackState: Int) {
                    // State 1 shows the cover image again, so a stopped video never leaves a blank
                    // frame.
                    if (playbackState == 1) {
                        binding.ivVideoFirst.visibility = View.VISIBLE
                    }
                }

                override fun S() {
                    // The cover is hidden only once this callback fires, not as soon as the view
                    // is built.
                    binding.ivVideoFirst.visibility = View.GONE
                }
            })
            onReady?.invoke()
        }
        return binding.root
    }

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
        // A banner with a video gets a player view, and every other banner falls back to a static
        // image.
        if (data.bgVideo != null) {
            return createVideoView(data, popupView)
        } else {
            return createImageView(position, data.image, popupView, snapshot, progressBar)
        }
    }
}
