/*
 * Supplies the pages of an XPopup image viewer. Pic items become PhotoViews filled from a Glide
 * file download, and in video mode FeedVideoBean items become player pages bound to the one
 * ExoPlayer the adapter holds. The player, its view and the most recently built page binding are
 * shared fields, so togglePlayback, pausePlayer and resumePlayer act on the last page created.
 * PlayerEventListener turns player state changes into overlay visibility and into the time and
 * playing callbacks the host registers. After releasePlayer clears the player, the next video page
 * builds a fresh one through initPlayer.
 */
package app.util

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.binding2.PlayerPageBinding
import app.media.MediaCacheHolder
import app.user.UserManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.Pic
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.lxj.xpopup.util.ImageDownloadTarget
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.util.XPopupUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

open class MediaViewerAdapter(
    val videoMode: Boolean
) : SmartGlideImageLoader() {

    private var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private var binding: PlayerPageBinding? = null

    private var playingCallback: ((Boolean) -> Unit)? = null
    private var timeCallback: ((String) -> Unit)? = null

    private var onReady: (() -> Unit)? = null
    private var onVideoClick: (() -> Unit)? = null

    override fun loadSnapshot(uri: Any, snapshot: PhotoView, view: ImageView?) {
        // Only the cover of a video or the small picture of an image serves as the snapshot; any
        // other type, or a null address, returns without loading anything.
        val url = when (uri) {
            is FeedVideoBean -> uri.getCoverUrl()
            is Pic -> uri.smallPic
            else -> null
        } ?: return
        Glide.with(snapshot).load(url).override(Target.SIZE_ORIGINAL).into(snapshot)
    }

    override fun loadImage(
        position: Int,
        bean: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View {
        // Outside video mode, or for any bean that is not a FeedVideoBean, the bean must be a Pic,
        // because the else branch casts it.
        return if (videoMode && bean is FeedVideoBean) {
            createVideoView(bean, popupView)
        } else {
            progressBar.visibility = View.VISIBLE
            createImageView(position, (bean as Pic).url, popupView, snapshot, progressBar)
        }
    }

    fun createImageView(
        position: Int,
        pic: String,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): PhotoView {
        val photoView = createPhotoView(popupView, snapshot, position)
        val context: Context = photoView.context
        // The snapshot's drawable is copied only when the snapshot's tag matches this position, so
        // the page shows the thumbnail while the full file downloads. newDrawable gives the page
        // its own instance, and any failure leaves the page empty until the download ends.
        if (snapshot != null && snapshot.drawable != null && snapshot.tag as Int == position) {
            try {
                photoView.setImageDrawable(snapshot.drawable.constantState?.newDrawable())
            } catch (_: Exception) {
            }
        }
        // Only the file is fetched here; ImageLoadTarget decides how to decode it and turns zoom
        // on.
        Glide.with(photoView)
            .downloadOnly()
            .load(pic)
            .into(ImageLoadTarget(progressBar, photoView, context))
        return photoView
    }

    private fun createPhotoView(
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        realPosition: Int
    ): PhotoView {
        val imageView = PhotoView(popupView.context)
        // Zoom stays off until ImageLoadTarget has shown the full image.
        imageView.isZoomable = false
        // Each zoom or pan of the page is copied onto the snapshot's matrix, so the two views stay
        // aligned.
        imageView.setOnMatrixChangeListener {
            if (snapshot != null) {
                val matrix = Matrix()
                imageView.getSuppMatrix(matrix)
                snapshot.setSuppMatrix(matrix)
            }
        }
        // A registered onVideoClick replaces the default tap action, which closes the viewer.
        imageView.setOnClickListener { if (onVideoClick == null) popupView.dismiss() else onVideoClick?.invoke() }
        // The long-press handler returns false, so the event is not consumed.
        if (popupView.longPressListener != null) imageView.setOnLongClickListener { v: View? ->
            popupView.longPressListener.onLongPressed(
                popupView,
                realPosition
            ); false
        }
        return imageView
    }

    open fun createVideoView(
        feed: FeedVideoBean,
        popupView: ImageViewerPopupView
    ): View {
        // The page is inflated without a parent and returned for the viewer to attach.
        val binding = PlayerPageBinding.inflate(
            LayoutInflater.from(popupView.context),
            null,
            false
        )
        playerView = binding.playerView
        binding.coverImage.loadImage(feed.getCoverUrl())
        // A player injected through setPlayer is reused; otherwise one is built here, so every
        // video page shares the same instance.
        initPlayer(popupView.context)
        player?.apply {
            playWhenReady = true
            playerView?.player = this
            // The mute setting is read from UserManager each time a page is built, a toggle
            // happens or playback resumes.
            volume = if(UserManager.Companion.getInstance().isMuted())0f else 1f
            // A null video address throws here.
            val mediaItem = MediaItem.fromUri(feed.getVideoUrl()!!)
            setMediaItem(mediaItem)
            prepare()
            // Each call attaches one more listener, bound to this page's binding, to the shared
            // player.
            addListener(PlayerEventListener(binding, this@MediaViewerAdapter))

        }
        // onReady runs right after prepare is called, before the player has reached the ready
        // state.
        onReady?.invoke()
        // A tap on the background overlay plays or pauses; a tap anywhere else on the page closes
        // the viewer or runs onVideoClick.
        binding.backgroundImage.setOnClickListener { togglePlayback() }
        binding.root.setOnClickListener {
            if (onVideoClick == null) {
                popupView.dismiss()
            } else {
                onVideoClick?.invoke()
            }

        }
        // The binding is stored last, so toggling and resuming affect only the newest page.
        this.binding = binding
        return binding.root
    }

    /* ---------- 对外 API ---------- */

    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    fun getPlayer(): ExoPlayer? {
        return player
    }

    fun setOnReady(onReady: (() -> Unit)?) {
        this.onReady = onReady
    }

    fun getOnReady(): (() -> Unit)? {
        return onReady
    }

    fun setOnVideoClick(onVideoClick: (() -> Unit)?) {
        this.onVideoClick = onVideoClick
    }

    fun getOnVideoClick(): (() -> Unit)? {
        return onVideoClick
    }

    fun setOnTimeChange(timeCallback: ((String) -> Unit)?) {
        this.timeCallback = timeCallback
    }

    fun getOnTimeChange(): ((String) -> Unit)? {
        return timeCallback
    }

    fun setOnPlayingChange(playingCallback: ((Boolean) -> Unit)?) {
        this.playingCallback = playingCallback
    }

    fun getOnPlayingChange(): ((Boolean) -> Unit)? {
        return playingCallback
    }

    open fun pausePlayer() {
        // In image mode both pausePlayer and resumePlayer do nothing.
        if (videoMode) player?.pause()
    }

    open fun resumePlayer() {
        if (videoMode) {
            // Muting is applied again in case it changed while the player was paused.
            player?.volume = if(UserManager.Companion.getInstance().isMuted())0f else 1f
            // 4: 播放结束, 3: 就绪
            if (player?.playbackState == 4) {
                binding?.coverImage?.visibility = View.VISIBLE
            } else if (player?.playbackState == 3) {
                player?.play()
            }
        }
    }

    fun updateDurationText(player: ExoPlayer) {
        // The duration in milliseconds is cut to whole seconds before formatting; for example,
        // 125400 ms becomes 125.
        val text = DateUtils2.formatDuration((player.duration / 1000).toInt())
        timeCallback?.invoke(text)
    }

    fun initPlayer(context: Context) {
        // The player is built lazily, using the media source factory from MediaCacheHolder.
        if (player == null) {
            player =
                ExoPlayer.Builder(context)
                    .setMediaSourceFactory(MediaCacheHolder.getCache())
                    .build()
        }
    }

    /* ---------- 播放器内部事件 ---------- */
    private class PlayerEventListener(
        binding: PlayerPageBinding,
        private val adapter: MediaViewerAdapter
    ) : Player.Listener {

        private val binding: PlayerPageBinding

        init {
            this.binding = binding
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // 就绪
                3 -> {
                    // On reaching the ready state, the play overlay is hidden and the duration is
                    // reported.
                    binding.backgroundImage.visibility = View.GONE
                    adapter.updateDurationText(adapter.player!!)
                }

                // 播放结束
                4 -> {
                    // At the end of playback, the overlay returns and the host is told playback
                    // stopped.
                    binding.backgroundImage.visibility = View.VISIBLE
                    adapter.playingCallback?.invoke(false)
                    adapter.updateDurationText(adapter.player!!)
                }
            }
        }

        override fun onRenderedFirstFrame() {
            // The cover stays visible until the first frame is drawn, which hides the gap before
            // video appears.
            binding.coverImage.visibility = View.GONE
        }
    }

    /** 一键切换播放/暂停 */
    fun togglePlayback() {
        player?.volume = if(UserManager.Companion.getInstance().isMuted())0f else 1f
        // From the ended state, playback restarts at position 0. A playing video pauses, and any
        // other state plays. Each branch keeps the overlay's visibility and the playing callback
        // in step with the result.
        if (player?.playbackState == 4) {
            // 结束状态 -> 重播
            player?.seekTo(0)
            player?.play()
            binding?.backgroundImage?.visibility = View.GONE
            playingCallback?.invoke(true)   // 正在播放
        } else if (player?.isPlaying == true) {
            // 正在播放 -> 暂停
            player?.pause()
            binding?.backgroundImage?.visibility = View.VISIBLE
            playingCallback?.invoke(false)  // 已暂停
        } else {
            // 暂停状态 -> 继续播放
            player?.play()
            binding?.backgroundImage?.visibility = View.GONE
            playingCallback?.invoke(true)
        }
    }

    fun releasePlayer() {
        // The player is set to null, so initPlayer builds a new one for the next video page.
        playerView?.visibility = View.GONE
        player?.release()
        player = null
    }

    private class ImageLoadTarget(
        private val progressBar: ProgressBar,
        private val photoView: PhotoView,
        private val context: Context
    ) : ImageDownloadTarget() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            super.onResourceReady(resource, transition)
            // The decode limit is twice the app width and twice the screen height; for example, a
            // 1080x2340 screen allows up to 2160x4680.
            val w = XPopupUtils.getAppWidth(context) * 2
            val h = XPopupUtils.getScreenHeight(context) * 2
            val size = XPopupUtils.getImageSize(resource)
            val degree = XPopupUtils.getRotateDegree(resource.absolutePath)
            progressBar.visibility = View.GONE
            photoView.isZoomable = true
            Log.e("tag", "degree: $degree")
            // An image over the limit in either dimension is decoded scaled down and rotated by
            // its stored rotation about the centre of its original size. Smaller images are loaded
            // by Glide at their own size.
            if (size[0] > w || size[1] > h) {
                val b = XPopupUtils.getBitmap(resource, w, h)
                photoView.setImageBitmap(
                    XPopupUtils.rotate(
                        b,
                        degree,
                        size[0] / 2f,
                        size[1] / 2f
                    )
                )
            } else {
                Glide.with(photoView)
                    .load(resource)
                    .apply(RequestOptions().override(size[0], size[1]))
                    .into(photoView)
            }
        }

        override fun onLoadFailed(drawable: Drawable?) {
            super.onLoadFailed(drawable)
            // On failure the spinner goes away and zoom stays off, leaving any snapshot drawable
            // in place.
            progressBar.visibility = View.GONE
            photoView.isZoomable = false
        }
    }
}
