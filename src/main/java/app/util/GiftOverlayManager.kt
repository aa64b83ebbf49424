/*
 * Plays gift overlays on top of a parent view group. When image gifts are enabled, showGift
 * inflates an image overlay, attaches it at full size and hands the url to ImageLoader with a
 * GiftImageTarget; otherwise it shows a Lottie overlay. The target animates the bitmap and removes
 * the overlay once the animation ends. showGiftsDelayed feeds a url list through showGift on the
 * parent's message queue.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import binding.GiftImageBinding
import binding.GiftLottieBinding
import app.ninepatch.ImageLoader
import app.user.UserManager
import com.nordeza.tata.common.extension.animateClick
import java.lang.ref.WeakReference
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object GiftOverlayManager {
    /**
     * Set only by the image path, never by showLottieGift, and held weakly so a removed overlay
     * can still be collected.
     */
    var currentView: WeakReference<View>? = null

    /**
     * Each call starts a fresh 250 ms set from fixed values: pressed fades to 0.8 alpha and 0.95
     * scale, and released plays those values back to 1.
     */
    fun animateView(v: View, pressed: Boolean = true) {
        val alpha = if (pressed) {
            ObjectAnimator.ofFloat(v, "alpha", 1f, 0.8f)
        } else {
            ObjectAnimator.ofFloat(v, "alpha", 0.8f, 1f)
        }
        val scaleX = if (pressed) {
            ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.95f)
        } else {
            ObjectAnimator.ofFloat(v, "scaleX", 0.95f, 1f)
        }
        val scaleY = if (pressed) {
            ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.95f)
        } else {
            ObjectAnimator.ofFloat(v, "scaleY", 0.95f, 1f)
        }
        AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * When image gifts are disabled, url and reverse are ignored and the Lottie overlay is shown
     * instead.
     */
    fun showGift(parent: ViewGroup, url: String?, reverse: Boolean = true) {
        if (UserManager.instance.isImageGiftEnabled()) {
            val binding = GiftImageBinding.inflate(LayoutInflater.from(parent.context))
            currentView = WeakReference(binding.root)
            // -1 is MATCH_PARENT for both sides, so the overlay covers the whole parent.
            parent.addView(binding.root, ViewGroup.LayoutParams(-1, -1))
            ImageLoader.load(binding.giftImageView, url, GiftImageTarget(binding, reverse, parent))
            return
        }
        showLottieGift(parent)
    }

    // Shows the queued urls one after another, 100 ms apart.
    fun showGiftsDelayed(parent: ViewGroup, urls: MutableList<String>) {
        // The head of the caller's list is removed, so the list is used up, and each step re-posts
        // itself: urls a, b, c appear at 100, 200 and 300 ms, and the chain stops at empty.
        if (urls.size > 0) {
            parent.postDelayed({
                showGift(parent, urls.removeAt(0))
                showGiftsDelayed(parent, urls)
            }, 100L)
        }
    }

    fun showLottieGift(parent: ViewGroup) {
        val binding = GiftLottieBinding.inflate(LayoutInflater.from(parent.context))
        parent.addView(binding.root, ViewGroup.LayoutParams(-1, -1))
        // The Lottie overlay stays until its image is tapped, and the tap removes it.
        binding.giftIv.animateClick {
            parent.removeView(binding.root)
        }
    }

    private class GiftImageTarget(
        private val binding: GiftImageBinding,
        private val reverse: Boolean,
        private val parent: ViewGroup
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val context = binding.root.context
            binding.giftImageView.setImageBitmap(BitmapTools.toDisplayBitmap(context, resource))
            // The six keyframes split 2000 ms into 400 ms steps: fade in by 400 ms, scale
            // 0.7→1→0.9→1 by 1200 ms, hold, then in the last 400 ms fade out while moving 470 px
            // up (reverse) or down.
            val alpha = ObjectAnimator.ofFloat(binding.giftImageView, "alpha", 0f, 1f, 1f, 1f, 1f, 0f)
            val scaleX = ObjectAnimator.ofFloat(binding.giftImageView, "scaleX", 0.7f, 1f, 0.9f, 1f, 1f, 1f)
            val scaleY = ObjectAnimator.ofFloat(binding.giftImageView, "scaleY", 0.7f, 1f, 0.9f, 1f, 1f, 1f)
            val translationY =
                ObjectAnimator.ofFloat(binding.giftImageView, "translationY", 0f, 0f, 0f, 0f, 0f, if (reverse) -470f else 470f)
            AnimatorSet().apply {
                playTogether(alpha, scaleX, scaleY, translationY)
                duration = 2000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    // Removal happens only here, so the overlay lives for the full 2000 ms run.
                    override fun onAnimationEnd(animator: Animator) {
                        parent.removeView(binding.root)
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
