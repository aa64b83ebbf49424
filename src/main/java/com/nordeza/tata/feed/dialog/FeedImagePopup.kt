/*
 * Opens one moment's media in a full-screen viewer built on BaseFeedImagePopup. show() chooses the
 * media, binds it starting from the tapped image and shows the popup through XPopup, destroying it
 * on dismiss. It returns the popup so the caller can register its callbacks. onCreate fills the
 * header and text, and the options button, shown only to the moment's owner, routes to those
 * callbacks. Dismissal releases the viewer's player before the dismiss callback runs.
 */
package com.nordeza.tata.feed.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config.R as Res
import app.user.DialogHelper
import app.user.UserManager
import app.util.FeedVideoBean
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.net.entity.LifeMoment
import app.util.MediaViewerAdapter

/**
 * A moment's pictures (or its video) full screen under its text. The user's own moment offers its options: delete,
 * or who may see it.
 */
class FeedImagePopup(context: Context, val moment: LifeMoment) : BaseFeedImagePopup(context) {

    /**
     * These are set after show() returns. Each is read only when its action happens, so a callback
     * that was never set is skipped.
     */
    private var popDeleteCallback: (() -> Unit)? = null
    private var popPermissionCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setPopDeleteCallback(callback: () -> Unit) {
        popDeleteCallback = callback
    }

    fun setPopPermissionCallback(callback: () -> Unit) {
        popPermissionCallback = callback
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun getImplLayoutId() = Res.layout.feed_image_popup

    override fun getPagerView(): TextView? = customView?.findViewById(Res.id.pager_text)

    override fun onCreate() {
        super.onCreate()
        setupViews()
        customView.findViewById<ImageView>(Res.id.close_btn).setOnClickListener { dismiss() }
        customView.findViewById<TextView>(Res.id.title_text).text = moment.nickname
        // The shared layout's love view is used by love posts only.
        customView.findViewById<TextView>(Res.id.love_view).isVisible = false
        bindExpandableText(customView.findViewById(Res.id.text_area), customView.findViewById(Res.id.content_text), moment.content)
        val more = customView.findViewById<ImageView>(Res.id.more_btn)
        more.isVisible = moment.uid == UserManager.getInstance().getUid()
        more.setOnClickListener {
            // Delete closes this popup before calling back; changing who may see the moment leaves
            // the popup open.
            DialogHelper.showMomentOptions(context, moment, {
                dismiss()
                popDeleteCallback?.invoke()
            }, { popPermissionCallback?.invoke() })
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        (imageLoader as? MediaViewerAdapter)?.releasePlayer()
        dismissCallback?.invoke()
    }

    companion object {
        /** Shows the moment's pictures from [selectedIndex], or its video when it has no pictures. */
        fun show(
            context: Context,
            moment: LifeMoment,
            view: ImageView,
            picRecyclerView: RecyclerView? = null,
            selectedIndex: Int = 0
        ): FeedImagePopup {
            val popup = FeedImagePopup(context, moment)
            // A moment with no pictures is treated as a video. The media list is then one
            // FeedVideoBean of the video and its first frame, and the adapter is told it shows
            // video. With three pictures the list is those three, opened at selectedIndex.
            val video = moment.pic.isEmpty()
            val media: List<Any> = if (video) listOf(FeedVideoBean(moment.video, moment.videoFirst)) else moment.pic
            popup.bindPhotoImage(view, picRecyclerView, Res.id.photo_iv, selectedIndex, media, MediaViewerAdapter(video))
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(popup).show()
            return popup
        }
    }
}
