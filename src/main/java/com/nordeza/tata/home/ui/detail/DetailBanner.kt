/*
 * Feeds a banner of profile media pages, each showing an image, and plays a page's bgVideo through
 * one ExoPlayer shared by all pages. When a page with a video attaches to the window, its player
 * view and image become the targets, and playAt queues startPlayback on that view after cancelling
 * any earlier queued start. The player's listener swaps between the image and the player view as
 * playback starts and stops. The lifecycle callbacks pause, resume and finally release the player.
 * currentPosition gates the hold, resume and restart calls so that they act only on the first
 * page.
 */
package com.nordeza.tata.home.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import audio.AudioPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.UserDetailBanner
import com.nordeza.tata.home.ui.home.view.UserHeadVideoDialog
import com.youth.banner.adapter.BannerAdapter
import app.binding2.PlayerPageBinding
import log.Logger
import app.user.UserManager
import app.media.MediaCacheHolder
import res.R

class DetailBanner(
    val context: Context,
    val list: List<UserDetailBanner>,
) : BannerAdapter<UserDetailBanner, DetailBanner.DetailBannerHolder>(list),
    DefaultLifecycleObserver {

    class DetailBannerHolder(val binding: PlayerPageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Built lazily by initPlayer and reused for every page; only the view it renders into changes.
     */
    var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private var thumbnail: ImageView? = null
    // The start that playAt queued, so only it is cancelled and not the window's other posted work.
    private var pendingStart: Runnable? = null
    /**
     * Set when the lifecycle pauses while the player is playing, so onResume restarts only in that
     * case; it is cleared again once playback starts.
     */
    private var pausedByUser = false
    var resumeWhenIdle = false
    /**
     * The real data index of the page last attached or passed to playAt.
     */
    private var currentPosition = 0

    private fun onBannerClick(
        holder: DetailBannerHolder,
        position: Int,
        view: View,
    ) {
        // Pauses the inline video while the dialog is shown; closing the dialog replays only if
        // the first page is current.
        player?.pause()

        UserHeadVideoDialog.show(
            context,
            list,
            holder.binding.ivVideoFirst,
            position,R.id.ramps_rate
        ) {
            restartFirst()
        }
    }

    private fun startPlayback(position: Int) {
        // A page without bgVideo returns before the player is even created.
        val url = mDatas[position].bgVideo ?: return
        initPlayer()

        val item = MediaItem.fromUri(url)
        player?.setMediaItem(item)

        Logger.d("test", "准备播放$url")

        playerView?.player = player
        playerView?.resizeMode = RESIZE_MODE_ZOOM
        // Teen mode mutes the video and lets app audio keep playing; otherwise that audio is
        // paused below.
        player?.volume = if (UserManager.instance.isTeenModeEnabled()) 0f else 1f
        player?.prepare()
        player?.play()
        Logger.d("test", "开始播放$url")

        if (AudioPlayer.instance.isPlaying() && !UserManager.instance.isTeenModeEnabled()) {
            AudioPlayer.instance.pause()
        }
    }

    fun resumePendingPlay() {
        if (currentPosition != 0) return
        if (resumeWhenIdle) {
            playAt(0)
            resumeWhenIdle = false
        }
    }

    /**
     * Stops a playing video on the first page and marks it so that resumePendingPlay replays
     * position 0 once and then clears the mark.
     */
    fun holdPlayback() {
        if (currentPosition != 0) return
        if (player?.isPlaying == true) {
            resumeWhenIdle = true
            stopPlayer()
        }
    }

    fun initPlayer() {
        if (player != null) return
        val localPlayer = ExoPlayer
            .Builder(context)
            .setMediaSourceFactory(MediaCacheHolder.getCache())
            .build()

        player?.setAudioAttributes(AudioAttributes.DEFAULT, false)

        localPlayer.repeatMode = Player.REPEAT_MODE_ALL

        localPlayer.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                thumbnail?.visibility = View.GONE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    playerView?.visibility = View.VISIBLE
                    pausedByUser = false
                } else {
                    // Any stop or pause brings back the still image in place of the video surface.
                    thumbnail?.visibility = View.VISIBLE
                    playerView?.visibility = View.GONE
                }
            }
        })

        player = localPlayer
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pausedByUser) {
            player?.volume = if (UserManager.instance.isTeenModeEnabled()) 0f else 1f
            player?.play()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val isPlaying = player?.isPlaying ?: false
        if (isPlaying) {
            pausedByUser = true
            player?.pause()
        } else {
            pausedByUser = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops a queued start so that it cannot run after the player is released.
        pendingStart?.let { playerView?.removeCallbacks(it) }
        player?.release()
        super.onDestroy(owner)
    }

    override fun onBindView(
        holder: DetailBannerHolder,
        data: UserDetailBanner?,
        position: Int,
        size: Int,
    ) {
        with(holder.binding) {
            ivVideoFirst.scaleType = ImageView.ScaleType.CENTER_CROP
            ivVideoFirst.loadImage(data?.image)
            root.setOnClickListener { onBannerClick(holder, position, it) }
            ivControl.visibility = View.GONE
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): DetailBannerHolder =
        DetailBannerHolder(
            PlayerPageBinding.inflate(LayoutInflater.from(context), parent, false),
        )


    override fun onViewAttachedToWindow(holder: DetailBannerHolder) {
        super.onViewAttachedToWindow(holder)
        val realPosition = getRealPosition(holder.bindingAdapterPosition)
        Logger.d("test", realPosition.toString())
        // The cancel goes through the previous playerView before it is reassigned, because that is
        // the view the queued start was posted on.
        pendingStart?.let { playerView?.removeCallbacks(it) }

        val data = mDatas[realPosition]
        if (data?.bgVideo != null) {
            playerView = holder.binding.playerView
            thumbnail = holder.binding.ivVideoFirst
            // Starting from an attach waits 500 ms, while a direct playAt call posts with no delay
            // and so runs on the next pass of the main loop.
            playAt(realPosition, true)
        }
        // Recorded even for pages without video, so the hold, resume and restart calls stop acting
        // once the user leaves page 0.
        currentPosition = realPosition
    }

    fun playAt(position: Int, isAttach: Boolean = false) {
        pendingStart?.let { playerView?.removeCallbacks(it) }
        stopPlayer()
        val delay = if (isAttach) 500L else 0L
        // The Runnable is kept so that later calls can cancel exactly this start.
        pendingStart = Runnable { startPlayback(position) }.also { playerView?.postDelayed(it, delay) }
        currentPosition = position
    }

    fun restartFirst() {
        if (currentPosition == 0) playAt(0)
    }

    fun stopPlayer() {
        player?.stop()
    }
}
