/*
 * Shows an image chat message. bindContent passes message types 32 and 33 to bindImage, which
 * sizes the ImageView from the message's recorded image size, starts a rounded thumbnail load, and
 * installs click and long-click handlers. loadImage stores the result of each load as a view tag
 * under tagKey. The click handler reads that tag to decide whether to reload before it reports the
 * click to listener. imageView is set in bindViews and must be non-null before any content is
 * bound.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import app.viewscope.singleClick
import app.ninepatch.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import res.R
import app.util.ScreenUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class ImageMessageHolder(view: View) : ChatMessageHolder(view) {

    private var imageView: ImageView? = null
    /**
     * Longest side of the shown image in pixels; resizeParams scales the other side against it.
     */
    private val maxImageWidth: Int = ScreenUtil.dp2px(140f)
    private val imageMargin: Int = ScreenUtil.dp2px(8f)
    /**
     * Key for View.setTag(int, Object), which takes only an app resource id; the tag is 1 after a
     * failed load and 0 after a success.
     */
    private val tagKey = R.id.image_load_state

    override val layoutId: Int
        get() = R.layout.chat_content_image

    /**
     * Returns 0 for both self and other messages, so both sides get the same value.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    override fun bindViews() {
        // Stays null when clickTarget is null or lacks iv_image, and bindContent then binds
        // nothing.
        imageView = clickTarget?.findViewById<ImageView>(R.id.iv_image)
    }

    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        if (msg != null && imageView != null) {
            if (msg.msgType == 32 || msg.msgType == 33) {
                bindImage(msg, position)
            }
        }
    }

    /**
     * Fits the image into a square of maxImageWidth and keeps its aspect ratio. If either recorded
     * dimension is 0, params are returned unchanged. Changes params in place and returns the same
     * object.
     */
    fun resizeParams(params: ViewGroup.LayoutParams, msg: ImMessageInfo): ViewGroup.LayoutParams {
        if (msg.imgWidth != 0 && msg.imgHeight != 0) {
            when {
                msg.imgWidth > msg.imgHeight -> {
                    params.width = maxImageWidth
                    // Multiplies before dividing, so integer division loses less: with
                    // maxImageWidth 420, a 400x300 image gets height 420*300/400 = 315.
                    params.height = maxImageWidth * msg.imgHeight / msg.imgWidth
                }
                msg.imgWidth < msg.imgHeight -> {
                    params.width = maxImageWidth * msg.imgWidth / msg.imgHeight
                    params.height = maxImageWidth
                }
                else -> {
                    params.height = maxImageWidth
                    params.width = maxImageWidth
                }
            }
        }

        return params
    }

    fun loadImage(timMessage: V2TIMMessage) {
        if (timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val timImageElem = timMessage.imageElem
            val imageList = timImageElem.imageList
            // Every entry of type 1 starts its own load into the same view.
            for (item in imageList) {
                // type 1 is the thumbnail
                if (item.type == 1) {
                    val path = item.url
                    ImageLoader.loadRounded(imageView, path, imageMargin, R.drawable.ic_image_default,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageView?.setTag(tagKey, 1)
                            // Returning false lets Glide carry on with its usual target handling,
                            // such as showing the error drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageView?.setTag(tagKey, 0)
                            return false
                        }
                    })
                }
            }
        }
    }

    fun bindImage(msg: ImMessageInfo, position: Int) {
        imageView!!.layoutParams = resizeParams(imageView!!.layoutParams, msg)

        // Without an SDK message, nothing is loaded and no click handlers are set, though the size
        // has already been applied.
        val timMessage = msg.timMessage ?: return

        loadImage(timMessage)

        imageView?.let {
         it.singleClick { v ->
                // a tag of 1 marks a failed load, so a click retries it
                if (imageView?.getTag(tagKey) == 1) {
                    loadImage(timMessage)
                }
                if (listener != null) {
                    listener?.onMessageClick(imageView, position, msg)
                }
            }
        }

        imageView?.setOnLongClickListener { v ->
            listener?.onMessageLongClick(v, position, msg)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
