/*
 * Plays gift animations and hides itself once both of its modes are idle. dispatchGift routes each
 * gift by its level. playOrQueue loads a level 2 entity through SvgaCache into svgaView and holds
 * later urls in pendingGifts while isPlaying is set. svgaView's finish callback then starts the
 * next url after 100 ms. showGift decodes each level 0 or 1 url straight from the network into a
 * new view in firstFrame. Both paths end in hideWhenIdle, which reads isPlaying and firstFrame's
 * child count, and both share one main-looper handler whose delayed tasks are dropped on detach.
 */
package com.nordeza.tata.common.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.SvgaFrameBinding
import app.config.R
import app.util.SvgaCache
import app.viewscope.dp
import app.viewscope.screenWidth
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Shows gifts in two ways. Level 2 plays one at a time in the shared svgaView. Levels 0 and 1
 * each get their own SVGAImageView in firstFrame, which removes itself when its callback fires.
 */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    var binding: SvgaFrameBinding
    private var svgaParser: SVGAParser = SVGAParser.shareParser()
    /**
     * Set before a level 2 load starts and cleared when svgaView finishes or the load fails. Any
     * dispatch that arrives while it is set is queued instead of replacing the current animation.
     */
    private var isPlaying = false
    private var pendingGifts: MutableList<String> = ArrayList() // 暂存待展示礼物
    private val handler = Handler(Looper.getMainLooper())

    init {
        binding = SvgaFrameBinding.inflate(LayoutInflater.from(context), this, true)
        binding.run {
            // 隐藏逻辑
            svgaView.callback = object : SvgaCallback() {
                // The 100 ms pause comes between one level 2 animation ending and the next one
                // starting or the view hiding.
                override fun onFinished() {
                    isPlaying = false
                    handler.postDelayed({
                        if (pendingGifts.isNotEmpty()) {
                            // 播放队列中的下一个礼物
                            playOrQueue(pendingGifts.removeAt(0))
                        } else {
                            hideWhenIdle()
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * Hides the view only when firstFrame holds no per-gift views and no level 2 animation is
     * playing, so whichever mode ends last does the hiding.
     */
    private fun hideWhenIdle() {
        if (binding.firstFrame.childCount == 0 && !isPlaying) {
            visibility = GONE
        }
    }

    private fun showGift(url: String) {
        val doShowTask: () -> Unit = {
            visibility = VISIBLE
            val svga = SVGAImageView(context).apply {
                // Each overlay plays once and Clear empties it at the end. The callback below then
                // removes it from firstFrame.
                loops = 1
                fillMode = SVGAImageView.FillMode.Clear
                clearsAfterDetached = true
                val theSVGA = this
                callback = object : SvgaCallback() {
                    override fun onFinished() {
                        binding.firstFrame.removeView(theSVGA)
                        hideWhenIdle()
                    }

                }
            }
            binding.firstFrame.addView(svga, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            if (!url.isBlank()) {
                val svgaUrl = URL(url)
                // This path decodes from the URL directly and does not go through SvgaCache. A
                // failed decode removes the view at once.
                svgaParser.decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        drawVideo(svga, videoItem)
                    }

                    override fun onError() {
                        binding.firstFrame.removeView(svga)
                        hideWhenIdle()
                    }
                })
            }
        }
        // If earlier views are still in firstFrame, the new one is added 100 ms later instead of at
        // once.
        if (binding.firstFrame.childCount == 0) {
            doShowTask()
        } else {
            handler.postDelayed({
                doShowTask()
            }, 100)
        }
    }

    private fun drawVideo(svga: SVGAImageView, videoItem: SVGAVideoEntity) {
        // Draws only while a view-tree lifecycle owner exists and is not DESTROYED; otherwise the
        // decoded entity is dropped and nothing starts.
        val owner = this.findViewTreeLifecycleOwner()
        if (owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            val drawable = SVGADrawable(videoItem)
            svga.setImageDrawable(drawable)
            svga.startAnimation()
        }
    }

    /**
     * Moves a 60 dp gift box from the top centre of secondFrame over 500 ms, right by half the
     * screen width less 46 dp and down by 370 dp. It then removes the box and posts true on
     * gift_box.
     */
    private fun flyIcon(url: String?) {
        val b = ImageView(context).apply {
            setImageResource(R.drawable.ic_gift_box)
        }
        binding.secondFrame.addView(b, FrameLayout.LayoutParams(dp(60), dp(60)).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        b.animate()
            .translationX((screenWidth(context) / 2).toFloat() - dp(46))
            .translationY(dp(370).toFloat())
            .setDuration(500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    binding.secondFrame.removeView(b)
                    LiveEventBus.get<Boolean>("gift_box").post(true)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationRepeat(animation: Animator?) {}

            }).start()
    }

    /**
     * Empty onRepeat, onPause and onStep, so subclasses only implement onFinished.
     */
    abstract class SvgaCallback : SVGACallback {
        override fun onRepeat() {

        }

        override fun onPause() {
        }

        override fun onStep(i: Int, v: Double) {
        }
    }

    /**
     * Null or blank urls are ignored, and so are levels other than 0, 1 and 2, including null.
     */
    fun dispatchGift(url: String?, level: Int?) {
        if (url.isNullOrBlank()) return

        when (level) {
            2 -> playOrQueue(url) // 队列播放
            1, 0 -> showGift(url) // 自动隐藏
        }
    }

    private fun playOrQueue(url: String) {
        if (isPlaying) {
            // Urls are inserted at the front and taken from the front, so the most recently queued
            // url plays next: queuing a, b and c during playback gives c, b, a.
            pendingGifts.add(0, url) // 暂存待播放
        } else {
            visibility = VISIBLE
            isPlaying = true
            SvgaCache.whenVideoReady(svgaParser, url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    drawVideo(binding.svgaView, videoItem)
                }

                override fun onError() {
                    // After a failure the next queued url starts at once, without the 100 ms pause
                    // used after a finished animation.
                    isPlaying = false
                    if (pendingGifts.isNotEmpty()) {
                        playOrQueue(pendingGifts.removeAt(0))
                    } else {
                        hideWhenIdle()
                    }
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Delayed showGift tasks and posted next-gift starts are discarded, while pendingGifts
        // keeps its entries.
        handler.removeCallbacksAndMessages(null) // 清除所有队列任务
    }
}
