/*
 * Base for feed lists whose rows share one ExoPlayer. Subclasses supply loading, observing, each
 * row's player view and the choice of video; the base hooks observeData to initListener and
 * refreshIfStale to initData. attachScrollListener schedules autoplay after scrolling stops and
 * pauses when the playing row detaches. playVideo moves the single player from the last row's view
 * to the new one. player, currentPlayerView and job are the state these callbacks share.
 */
package com.nordeza.tata.feed.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.media.MediaCacheHolder
import app.ui.binding2.PlayerViewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.nordeza.tata.common.base.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A feed list: its data is observed once the view exists, then it loads (refreshIfStale). One player serves the
 * list's videos; when a scroll comes to rest the list plays the video it shows (autoPlayVisibleVideo).
 */
abstract class BaseFeedListFragment<T : ViewBinding> : BaseFragment<T>() {
    /** The list's player, made on the first video played. */
    var player: ExoPlayer? = null
    /** The row's player view that shows [player]. */
    var currentPlayerView: StyledPlayerView? = null
    /** The autoplay waiting for a scroll to rest. */
    var job: Job? = null

    /** Loads the list unless it was loaded a moment ago. */
    abstract fun refreshIfStale()

    abstract fun observeData()

    /** The player view of a row, if it has one. */
    abstract fun findPlayerView(view: View): StyledPlayerView?

    /** Plays the first video that the list shows whole, from [position] (ms). */
    abstract fun autoPlayVisibleVideo(recyclerView: RecyclerView, position: Int)

    override fun initListener() = observeData()

    override fun initData() = refreshIfStale()

    /**
     * Plays once a scroll has rested for 300 ms (a fling ends in several settles), and pauses the video of a row that
     * leaves the list.
     */
    fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each state change cancels the autoplay waiting from the one before, so only a
                // full 300 ms rest starts playback.
                job?.cancel()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Launched in the fragment's lifecycleScope, so a pending autoplay is dropped
                    // when the fragment is destroyed.
                    job = lifecycleScope.launch {
                        delay(300)
                        autoPlayVisibleVideo(recyclerView, 0)
                    }
                }
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                // The views are compared by reference, so only the row that holds the player
                // pauses it.
                if (findPlayerView(view) == currentPlayerView) player?.pause()
            }
        })
    }

    /** Moves the list's player into the row and plays [video] there from [position] (ms). */
    fun playVideo(layout: PlayerViewBinding, video: String, position: Int) {
        // The local val shadows the property. The player is built once, with the media cache as
        // its source factory, and is reused for every row.
        val player = player ?: ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(MediaCacheHolder.getCache())
            .build().also { player = it }
        // Detaching the player from the old view first keeps a single view showing it.
        currentPlayerView?.player = null
        currentPlayerView = layout.player
        layout.player.player = player
        // setMediaItem replaces whatever was playing and starts at position; for example, 1500
        // starts 1.5 s in.
        player.setMediaItem(MediaItem.fromUri(video), position.toLong())
        player.prepare()
        player.play()
    }
}
