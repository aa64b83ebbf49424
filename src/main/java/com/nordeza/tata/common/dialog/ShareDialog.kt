/*
 * Shows a bottom sheet of share targets for a ShareBean. setupActions fills two index-aligned
 * lists: actionIds holds drawable ids and labelIds holds string ids. onCreate sizes the grid from
 * these lists, and ShareAdapter renders one cell per entry. Tapping a cell picks its action by
 * drawable id: it either hands the bean to shareByMedia, which builds an image or web payload for
 * doShare, or it copies text or saves the decoded image, then dismisses the sheet. The companion
 * show keeps a soft reference so that opening a new sheet dismisses the previous one.
 */
package com.nordeza.tata.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ShareItemBinding
import app.config.R
import app.util.BitmapTools
import app.util.ClipboardUtils
import app.viewscope.round
import app.viewscope.click
import app.viewscope.dpToPx
import com.nordeza.tata.common.extension.setTextRes
import com.nordeza.tata.common.net.entity.ShareBean
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import com.lxj.xpopup.XPopup
import java.lang.ref.SoftReference

/**
 * The bean's type selects the content: 1 means a base64 image with save and copy actions, 2 adds a
 * copy action, and shareByMedia treats any type other than 1 as a web link.
 */
class ShareDialog(val activity: FragmentActivity, val bean: ShareBean? = null, val targetUid: String = "") : BottomPopupView(activity) {

    /**
     * Appended in pairs with labelIds, because the adapter reads the same position from both lists
     * for icon and label.
     */
    private val actionIds = mutableListOf<Int>()
    private val labelIds = mutableListOf<Int>()

    override fun onCreate() {
        super.onCreate()
        // The preview appears only for image beans; if decoding returns null, the view is still
        // made visible and is given a null bitmap.
        if (bean?.type == 1) {
            bean.imageBase64?.let { base64 ->
                val roundImage = findViewById<ImageView>(R.id.iv_share_image).apply {
                    isVisible = true
                }
                val image = BitmapTools.decodeBase64(base64)
                roundImage.setImageBitmap(image?.round(activity.dpToPx(9f), 15))
            }
        }
        findViewById<View>(R.id.share_close).click(false) {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_share).run {
            setHasFixedSize(true)
            // This must run before the layout manager is built, because the span count is read
            // from labelIds.size.
            setupActions(bean?.type)
            // 至少一列，避免没有可用分享项时 GridLayoutManager 报错
            layoutManager = GridLayoutManager(activity, if (labelIds.size <= 4) labelIds.size.coerceAtLeast(1) else 4)
            adapter = ShareAdapter(activity)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_share

    inner class ShareAdapter(val activity: FragmentActivity) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

        override fun getItemCount() = actionIds.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ShareViewHolder(ShareItemBinding.inflate(activity.layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            with(holder.binding) {
                itemTv.setTextRes(actionIds[position])
                itemTv.setText(labelIds[position])
            }
            // Every branch, including an id that matches no case, ends with dismiss, so a tap
            // always closes the sheet.
            holder.binding.root.click {
                val actionId = actionIds[position]
                when (actionId) {
                    R.drawable.ic_share_wechat -> shareByMedia(bean, SHARE_MEDIA.WEIXIN)
                    R.drawable.ic_share_moments -> shareByMedia(bean, SHARE_MEDIA.WEIXIN_CIRCLE)
                    R.drawable.ic_share_qq -> shareByMedia(bean, SHARE_MEDIA.QQ)
                    R.drawable.ic_share_sina -> shareByMedia(bean, SHARE_MEDIA.SINA)
                    R.drawable.ic_share_copy -> {
                        ClipboardUtils.copyToClipboard(activity, bean?.copy)
                        AppToast.show(context.getString(R.string.copy_success))
                    }
                    R.drawable.ic_share_save -> {
                        // Saving needs a decodable image; when the image is absent or fails to
                        // decode, nothing is saved and no toast is shown.
                        bean?.imageBase64?.let {
                            val bitmap = BitmapTools.decodeBase64(it)
                            bitmap?.let {
                                BitmapTools.saveToAlbum(activity, it)
                                AppToast.show(context.getString(R.string.save_success))
                            }
                        }
                    }
                }
                dismiss()
            }
        }

        inner class ShareViewHolder(binding: ShareItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val binding = binding
        }
    }

    /**
     * Appends in place and never clears, so each call adds more entries. WeChat detection decides
     * whether WeChat and Moments appear; type 2 then adds copy, type 1 adds save and copy, and
     * other types add nothing. Example: WeChat installed with type 1 gives WeChat, Moments, save,
     * copy.
     */
    fun setupActions(type: Int?) {
        val isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
        if (isInstall) {
            actionIds.add(R.drawable.ic_share_wechat)
            actionIds.add(R.drawable.ic_share_moments)
            labelIds.add(R.string.share_wechat)
            labelIds.add(R.string.share_moments)
        }
        if(type == 2){
            actionIds.add(R.drawable.ic_share_copy)
            labelIds.add(R.string.share_copy)
        }else if(type == 1){
            actionIds.add(R.drawable.ic_share_save)
            labelIds.add(R.string.share_save_image)
            actionIds.add(R.drawable.ic_share_copy)
            labelIds.add(R.string.share_copy)
        }
    }

    /**
     * Type 1 sends the decoded image as both the content and its own thumbnail. Any other non-null
     * bean becomes a web link with title, subtitle and a thumbnail built from sharePic. A null
     * bean or an undecodable image sends nothing.
     */
    fun shareByMedia(bean: ShareBean?, shareMedia: SHARE_MEDIA) {
        if(bean?.type == 1){
            bean.imageBase64?.let {
                BitmapTools.decodeBase64(it)?.let {
                    val image = UMImage(activity, it)
                    image.setThumb(UMImage(activity, it))//缩略图
                    doShare(image, shareMedia)
                }
            }
        }else{
            bean?.let {
                var app = UMWeb(it.shareUrl)
                app.title = it.shareTitle//标题
                app.description = it.sharedSubtitle//描述
                app.setThumb(UMImage(activity, it.sharePic))//缩略图
                doShare(app, shareMedia)
            }
        }
    }

    /**
     * Only UMWeb and UMImage payloads are attached; when the target is SINA, no share call is
     * made.
     */
    fun doShare(app: UMediaObject, shareMedia: SHARE_MEDIA) {
        if (shareMedia != SHARE_MEDIA.SINA) {
            val builder = ShareAction(activity).apply {
                when (app) {
                    is UMWeb -> {
                        withMedia(app)
                    }
                    is UMImage -> {
                        withMedia(app)
                    }
                }
            }
            builder.setPlatform(shareMedia).share()
        }
    }

    companion object {
        /**
         * Held softly so the companion does not pin a closed sheet in memory; if get() returns
         * null after collection, no earlier sheet is dismissed.
         */
        var sharedReference: SoftReference<ShareDialog>? = null

        /**
         * 显示分享弹窗，并关闭上一个分享弹窗
         */
        fun show(context: FragmentActivity, bean: ShareBean? = null, targetUid: String = "") {
            // Closes any sheet still referenced before the new one is created and shown.
            sharedReference?.get()?.dismiss()

            val dialog = ShareDialog(context, bean, targetUid)
            XPopup.Builder(context)
                .asCustom(dialog)
                .show()
            sharedReference = SoftReference(dialog)
        }
    }
}
