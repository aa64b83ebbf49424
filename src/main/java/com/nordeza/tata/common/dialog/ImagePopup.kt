/*
 * Shows string image URLs full screen through BaseImagePopup, loaded with SmartGlideImageLoader.
 * It returns the popup so the caller can set uid on it.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/** A user's pictures full screen, from the one tapped; a tap on a picture closes it. */
class ImagePopup(context: Context) : BaseImagePopup(context) {

    /** The user whose pictures these are. */
    var uid: String? = null
        private set

    fun setUid(uid: String?) {
        this.uid = uid
    }

    companion object {
        /** Shows [urls] from [position]; [view] (or the view [imageId] of that row of [recyclerView]) is the one tapped. */
        fun show(
            context: Context,
            view: ImageView,
            recyclerView: RecyclerView?,
            position: Int,
            urls: List<String>,
            imageId: Int
        ): ImagePopup {
            val popup = ImagePopup(context)
            // imageId is always passed as a non-null id, so whenever recyclerView exists the
            // tapped view is looked up in its child at position.
            popup.bindPhotoImage(view, recyclerView, imageId, position, urls, SmartGlideImageLoader())
            // isDestroyOnDismiss(true) has the library destroy the popup when it closes, so each
            // show builds a fresh one.
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(popup).show()
            return popup
        }
    }
}
