/*
 * Wraps the library's image viewer popup so banner items are paged through BannerViewerAdapter as
 * the loader. show builds the viewer from a source view and a start position and opens it through
 * XPopup. onDismiss frees the adapter's player and then calls onClose.
 */
package com.nordeza.tata.home.ui.home.view

import android.content.Context
import android.widget.ImageView
import androidx.annotation.IdRes
import app.banner.BannerViewerAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.nordeza.tata.common.net.entity.UserDetailBanner

/**
 * 用户详情顶部轮播的全屏查看：视频与照片逐页查看，关闭时通知轮播
 */
class UserHeadVideoDialog(context: Context, private val onClose: () -> Unit) : ImageViewerPopupView(context) {

    companion object {
        /** Opens at position; the viewer takes viewId as its view id. */
        fun show(
            context: Context,
            list: List<UserDetailBanner>,
            srcView: ImageView,
            position: Int,
            @IdRes viewId: Int,
            onClose: () -> Unit
        ) {
            val dialog = UserHeadVideoDialog(context, onClose)
            dialog.id = viewId
            // The adapter is set on the same chain as the items, before the popup is shown.
            dialog.setImageUrls(list)
                .setSrcView(srcView, position)
                .setXPopupImageLoader(BannerViewerAdapter())
            XPopup.Builder(context).asCustom(dialog).show()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        (imageLoader as? BannerViewerAdapter)?.releasePlayer()
        // onClose runs last, after the popup's own dismissal and the player's release.
        onClose()
    }
}
