/*
 * Full-screen image viewer for a hot feed entry that shows its images, title, content and review
 * text over a pager. create binds the images with a MediaViewerAdapter before showing the popup.
 * onCreate then binds the layout, moves the pager below the status bar, wires the close button and
 * fills in the text. While open, it listens for bless updates on the event bus and writes matching
 * counts into the FeedHot object it was given, so any caller holding that object sees the change
 * too.
 */
package com.nordeza.tata.feed.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.net.entity.FeedHot
import com.nordeza.tata.common.net.entity.HotBlessData
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.FeedHotBinding
import app.viewscope.DimenUtils
import com.lxj.xpopup.XPopup
import resources.AppResources
import app.util.MediaViewerAdapter

open class FeedHotImagePopup(context: Context, val feedHot: FeedHot) : BaseFeedImagePopup(context) {

    private var binding: FeedHotBinding? = null

    override fun getImplLayoutId(): Int {
        return AppResources.layout.feedHot
    }

    /**
     * Null until onCreate binds the layout.
     */
    override fun getPagerView(): TextView? {
        return binding?.pagerView
    }

    override fun onCreate() {
        super.onCreate()
        binding = FeedHotBinding.bind(customView)
        setupViews()
        binding?.let { binding ->
            val param = binding.pagerView.layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the status bar height plus 10dp, so the pager label sits clear of
            // the status bar.
            param.setMargins(0, DimenUtils.statusBarHeight(context) + DimenUtils.dp(10), 0, 0)
            binding.pagerView.layoutParams = param
        }
        binding?.let { binding ->
            binding.closeButton.setOnClickListener {
                run {
                    this@FeedHotImagePopup.dismiss()
                }
            }
        }
        bindHotContent()
        // The popup is passed as owner, so the subscription follows its lifecycle. Events for any
        // other hotId are ignored.
        LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").observe(this) { it ->
            run {
                if (it.hotId == feedHot.hotId) {
                    feedHot.hotCount = it.hotCount
                    feedHot.haveAddHot = it.status
                    binding?.let {
                        it.feedHotView?.updateView()
                    }
                }
            }
        }
    }

    /**
     * Needs binding to be set, so it fills views only after onCreate has bound the layout; before
     * that, the let block skips everything.
     */
    fun bindHotContent() {
        binding?.let {
            it.titleText.text = feedHot.hotTitle
            it.tvContent.text = feedHot.hotContent
            it.reviewText.text = feedHot.reviewContent
            it.feedHotView.hotData = feedHot
            bindExpandableText(it.layoutTextContext, it.tvContent, feedHot.hotContent)
        }
    }

    companion object {
        fun create(
            context: Context,
            feedHot: FeedHot,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            imageViewId: Int? = null
        ) : FeedHotImagePopup {
            // The images are bound with a non-default MediaViewerAdapter before the popup is
            // shown.
            val popup = FeedHotImagePopup(context, feedHot)
            popup.bindPhotoImage(imageView, rvPhoto, imageViewId, imagePosition,
                feedHot.hotImages, MediaViewerAdapter(false))
            XPopup.Builder(context).apply {
                statusBarBgColor(Color.BLACK)
                hasBlurBg(true)
                isDestroyOnDismiss(true)
            }.asCustom(popup).show()
            return popup
        }
    }
}
