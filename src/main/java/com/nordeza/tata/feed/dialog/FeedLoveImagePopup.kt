/*
 * Shows a love post's pictures in the shared full-screen layout, with the options button hidden
 * and the love view filled from the FeedLove. While the popup lives it listens on FEED_LOVE_BLESS.
 * A blessing for this loveId is copied into the FeedLove object and the love view redraws.
 */
package com.nordeza.tata.feed.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config.R as Res
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.LoveBlessData
import com.nordeza.tata.feed.view.FeedLoveView
import app.util.MediaViewerAdapter

/** A love's pictures full screen under its title and text, with its blessing. */
class FeedLoveImagePopup(context: Context, val love: FeedLove) : BaseFeedImagePopup(context) {

    override fun getImplLayoutId() = Res.layout.feed_image_popup

    override fun getPagerView(): TextView? = customView?.findViewById(Res.id.pager_text)

    override fun onCreate() {
        super.onCreate()
        setupViews()
        customView.findViewById<ImageView>(Res.id.close_btn).setOnClickListener { dismiss() }
        customView.findViewById<ImageView>(Res.id.more_btn).isVisible = false
        customView.findViewById<TextView>(Res.id.title_text).text = love.loveTitle
        bindExpandableText(customView.findViewById(Res.id.text_area), customView.findViewById(Res.id.content_text), love.loveContent.orEmpty())
        val loveView = customView.findViewById<FeedLoveView>(Res.id.love_view)
        loveView.loveData = love
        // The bus is observed with the popup as lifecycle owner, so listening stops with the
        // popup.
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) {
            if (it.loveId == love.loveId) {
                // The FeedLove is the caller's object, so the caller sees the new count and bless
                // state too.
                love.loveHotNum = it.loveHotNum
                love.isBless = it.isBless
                loveView.updateView()
            }
        }
    }

    companion object {
        fun show(context: Context, love: FeedLove, view: ImageView, picRecyclerView: RecyclerView?, selectedIndex: Int): FeedLoveImagePopup {
            val popup = FeedLoveImagePopup(context, love)
            // Pictures only: the viewer adapter is made with video set to false.
            popup.bindPhotoImage(view, picRecyclerView, Res.id.photo_iv, selectedIndex, love.lovePicList, MediaViewerAdapter(false))
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(popup).show()
            return popup
        }
    }
}
