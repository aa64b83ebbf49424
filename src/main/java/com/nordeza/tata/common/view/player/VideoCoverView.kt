/*
 * Shows a looping, muted cover video in a player view whose height moves between a collapsed and
 * an expanded size. Setting videoPath builds a fresh ExoPlayer and starts playback, and onPrepared
 * fires when the player reaches the ready state. Touch moves passed to handleTouchMove resize the
 * view through dragBy. On release, snapToNearest or dispatchTouchEvent animate the height to one
 * end through the viewHeight property. Sound is turned on when the height reaches the expanded
 * size and off at the collapsed size, and callers must forward activity pause, resume and destroy.
 */
package com.nordeza.tata.common.view.player

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.media.MediaCacheHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import app.viewscope.dp

class VideoCoverView(context: Context, attributeSet: AttributeSet?) : StyledPlayerView(context, attributeSet) {
    private var player: ExoPlayer? = null
    private var lastTouchY = 0f
    private var expandedHeight = 0
    private var collapsedHeight = 0
    /**
     * Direction of the current gesture, fixed by its first real movement: 0 none yet, 1 up, 2
     * down; ACTION_UP resets it to 0.
     */
    private var dragDirection = 0
    /**
     * Called every time playback enters the ready state, which can happen again after buffering,
     * not only once.
     */
    var onPrepared = {}

    // y 方向拖动距离阈值，用于判断是否进行动画切换
    private val dragThreshold = dp(40)
    // 封面视频路径
    var videoPath: String? = null
        set(value) {
            field = value
            // A non-blank path replaces the current player, while a blank or null path leaves the
            // old one playing.
            playVideo()
        }

    /**
     * animateHeight animates this property by the name "viewHeight", which finds the generated
     * setViewHeight setter, so renaming the property breaks the animation.
     */
    var viewHeight = 0
        set(value) {
            layoutParams.height = value
            requestLayout()
            field = value
        }

    val exoPlayerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // 状态为 3 时回调 onPrepared
            if (playbackState == 3) {
                onPrepared.invoke()
            }
        }
    }

    init {
        setUseController(false)
        initSizes()
    }

    // 初始化折叠与展开高度，布局完成后应用折叠高度
    fun initSizes() {
        collapsedHeight = dp(250)
        expandedHeight = dp(495)
        // Posted because layoutParams may not exist yet while the constructor runs; the sizes are
        // set at once so drag bounds are ready immediately.
        post {
            layoutParams.height = collapsedHeight
            requestLayout()
        }
    }

    fun onDestroy() {
        player?.stop()
        player?.release()
        // Clearing the reference makes later pause, resume and volume calls no-ops.
        player = null
    }

    fun playVideo() {
        if (videoPath.isNullOrBlank()) {
            return
        }
        // The previous player is released first so only one player instance is alive at a time.
        player?.apply {
            stop()
            release()
        }
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(MediaCacheHolder.getCache())
            .build().also {
                setPlayer(it)
                it.addListener(exoPlayerListener)
                // 2 is Player.REPEAT_MODE_ALL, so the clip loops, and it starts muted to match the
                // collapsed height.
                it.setRepeatMode(2)
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                it.setVolume(0f)
                val mediaItem = MediaItem.fromUri(videoPath ?: "")
                it.setMediaItem(mediaItem)
                it.prepare()
                it.play()
            }
    }

    // 上滑/下滑拖动事件，手动实现动画
    fun dragBy(deltaY: Float): Boolean {
        // Example: at the collapsed 250dp, a deltaY of -30px falls below the minimum, so the
        // height is clamped back, muted and reported as not eligible. Clamping at the top unmutes
        // but still returns true.
        var newHeight = layoutParams.height + deltaY.toInt()
        var isEligible = true
        if (newHeight < collapsedHeight) {
            newHeight = collapsedHeight
            player?.setVolume(0f)
            isEligible = false
        } else if (newHeight > expandedHeight) {
            newHeight = expandedHeight
            player?.setVolume(1f)
        }
        layoutParams.height = newHeight
        requestLayout()
        return isEligible
    }

    // 拖动事件处理
    fun handleTouchMove(ev: MotionEvent?): Boolean {
        // 仅在自身可见时才响应滑动事件
        if (visibility != View.VISIBLE) return false
        // Default result: a collapsed view reports false so the caller can pass the move
        // elsewhere, and a real move replaces this with dragBy's answer.
        var isEligible = layoutParams.height != collapsedHeight
        if (ev != null && ev.pointerCount == 1) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    val currentY = ev.rawY
                    // 0 marks that this gesture has no previous sample, so the first ACTION_MOVE
                    // only records its position. rawY is used because local y would shift while
                    // the view itself resizes.
                    if (lastTouchY != 0f) {
                        if (currentY != lastTouchY) {
                            val dy = currentY - lastTouchY
                            isEligible = dragBy(dy)
                            if (dragDirection == 0) {
                                dragDirection = if (currentY > lastTouchY) 2 /*向下*/ else 1 /*向上*/
                            }
                        }
                    }
                    lastTouchY = currentY
                }

                MotionEvent.ACTION_UP -> {
                    snapToNearest()
                    lastTouchY = 0f
                    dragDirection = 0
                }
            }
        }
        return isEligible
    }

    fun snapToNearest() {
        // With the 40dp threshold, after an upward drag the view expands only if released at 455dp
        // or more, otherwise it collapses. After a downward drag it collapses only below 290dp,
        // otherwise it expands.
        val height = layoutParams.height
        when (dragDirection) {
            1 -> { // 向上
                if(height + dragThreshold < expandedHeight) {
                    animateHeight(true)
                } else {
                    animateHeight(false)
                }
            }

            2 -> { // 向下
                if(height < collapsedHeight + dragThreshold) {
                    animateHeight(true)
                } else {
                    animateHeight(false)
                }
            }
            else -> {
                // 其他情况：判断当前状态，如果为展开状态则折叠，否则保持
                if (height == expandedHeight) {
                    animateHeight(true)
                }
            }
        }
    }

    fun animateHeight(toCollapsed: Boolean) {
        val target = if (toCollapsed) collapsedHeight else expandedHeight
        // Starts from the current height so a partial drag continues smoothly, and each frame goes
        // through the viewHeight setter.
        val animator = ObjectAnimator.ofInt(this, "viewHeight", layoutParams.height, target)
        animator.duration = 250
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The volume follows the end state only once the animation has finished.
                player?.setVolume(if (toCollapsed) 0f else 1f)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

    fun onActivityPause() {
        player?.pause()
    }

    fun onActivityResume() {
        player?.play()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Consuming ACTION_DOWN without calling super keeps children from seeing the down event,
        // while this view still receives the rest of the gesture.
        if(ev?.action == MotionEvent.ACTION_DOWN) {
            return true
        }
        if(ev?.action == MotionEvent.ACTION_UP) {
            // On release, an expanded view animates to collapsed and any other height animates to
            // expanded.
            animateHeight(layoutParams.height == expandedHeight)
        }
        return super.dispatchTouchEvent(ev)
    }
}
