/*
 * Shows a bottom popup for a user profile with a four-column grid of actions: sharing to WEIXIN
 * targets, follow or unfollow, setting a remark, adding or removing a blacklist entry, and
 * reporting. The companion show() dismisses any earlier dialog, then builds a new one and shows it
 * through XPopup. onCreate wires the cancel button and fills the grid with ShareAdapter. Each cell
 * click picks its action by the cell's icon id and then dismisses the dialog. Follow changes go
 * through FollowManager and are reported back through onFollowChangeed, while blacklist changes go
 * to viewModel.
 */
package com.nordeza.tata.home.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ShareItemBinding
import app.config.R
import app.user.UserManager
import app.viewscope.click
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.SetRemarkDialog
import com.nordeza.tata.common.extension.setTopDrawable
import com.nordeza.tata.common.net.entity.ShareBean
import com.nordeza.tata.common.net.entity.UserDetailBean
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import app.config.R as CommonR
import com.lxj.xpopup.XPopup
import viewmodel.UserDetailViewModel
import manager.FollowManager
import router.RouteNavigator
import java.lang.ref.SoftReference

class UserDetailShareDialog(
    val activity: FragmentActivity,
    val bean: UserDetailBean,
    val viewModel: UserDetailViewModel,
    val onFollowChangeed: (UserDetailBean) -> Unit) :
    BottomPopupView(activity) {

    /**
     * Runs when XPopup creates the content from getImplLayoutId, so the cancel and recyclerView
     * ids must exist in that layout.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancel).click(false) {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager =
                GridLayoutManager(activity, 4)
            adapter =
                ShareAdapter(activity, bean)
        }
    }

    companion object {
        // The dialog last shown, dismissed before a new one is shown
        var currentInstance: SoftReference<UserDetailShareDialog>? = null
        /**
         * Keeps only one share dialog open by closing the previous one before showing the new one.
         */
        fun show(
            context: FragmentActivity, bean: UserDetailBean, viewModel: UserDetailViewModel,
            onFollowChangeed: (UserDetailBean) -> Unit
        ) {
            // If the soft reference was cleared or was never set, get() yields null and nothing is
            // dismissed.
            currentInstance?.get()?.dismiss()
            val shareDialog = UserDetailShareDialog(context, bean, viewModel, onFollowChangeed)
            XPopup.Builder(context)
                .asCustom(shareDialog)
                .show()
            // The reference is stored only after show(), so the next call to show() can close this
            // dialog.
            currentInstance = SoftReference<UserDetailShareDialog>(shareDialog)
        }
    }

    inner class ShareAdapter(
        val activity: FragmentActivity,
        val userDetailBean: UserDetailBean
    ) :
        RecyclerView.Adapter<ShareAdapter.ShareItemHolder>() {
        /**
         * itemTexts and itemIcons are parallel lists in which index i of both describes one cell,
         * so every init branch appends to both lists in pairs.
         */
        val itemTexts = mutableListOf<Int>()
        val itemIcons = mutableListOf<Int>()

        init {
            // The two share cells are added only when the WEIXIN client is installed. For example,
            // with it installed the grid has 6 cells, and without it the grid has 4, so positions
            // shift.
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                itemIcons.add(R.drawable.ic_share_wechat)
                itemIcons.add(R.drawable.ic_share_moments)
                itemTexts.add(R.string.share_wechat)
                itemTexts.add(R.string.share_moments)
            }
            // A follow state cached in FollowManager takes precedence, and the bean's own
            // isFollow() is used only when that state is null.
            if (FollowManager.instance
                    .getFollowState(userDetailBean.uid) ?: userDetailBean.isFollow()
            ) {
                itemIcons.add(R.drawable.ic_share_unfollow)
                itemTexts.add(R.string.unfollow)
            } else {
                itemIcons.add(R.drawable.ic_share_follow)
                itemTexts.add(R.string.follow)
            }

            itemIcons.add(R.drawable.ic_share_remark)
            itemTexts.add(R.string.set_remark)

            itemIcons.add(R.drawable.ic_share_black)
            // The blacklist cell uses the same icon in both cases and only its label changes, so
            // the click handler checks isBlack() again to decide what to do.
            itemTexts.add(if (userDetailBean.isBlack()) R.string.remove_black else R.string.add_black)
            itemIcons.add(R.drawable.ic_share_report)
            itemTexts.add(R.string.report)
        }

        inner class ShareItemHolder(val binding: ShareItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: ShareItemHolder, position: Int) {
            holder.binding.apply {
                itemTv.setTopDrawable(itemIcons[position])
                itemTv.setText(itemTexts[position])
                root.click {
                    val shareBean = ShareBean.Companion.get(userDetailBean)
                    // Dispatches on the icon resource rather than the position, because positions
                    // depend on whether the share cells were added. Each action therefore needs a
                    // distinct icon, except the blacklist icon, whose branch decides on its own.
                    when (itemIcons[position]) {
                        R.drawable.ic_share_report -> {
                            RouteNavigator.navigate("/common/report",userDetailBean.uid)
                        }
                        R.drawable.ic_share_wechat -> {
                            shareTo(
                                shareBean,
                                SHARE_MEDIA.WEIXIN)
                        }
                        R.drawable.ic_share_moments -> {
                            shareTo(
                                shareBean,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        }
                        R.drawable.ic_share_unfollow -> {
                            toggleFollow(
                                userDetailBean,
                                false)
                        }
                        R.drawable.ic_share_follow -> {
                            toggleFollow(userDetailBean,
                                true)
                        }
                        R.drawable.ic_share_remark -> {
                            UserManager.instance.checkLogin {
                                SetRemarkDialog.show(context, userDetailBean.uid,userDetailBean.remark)
                            }
                        }
                        R.drawable.ic_share_black -> {
                            // When the user is not yet blacklisted, addBlack runs only after the
                            // confirmation dialog is confirmed, while removal runs at once.
                            UserManager.instance.checkLogin {
                                if (userDetailBean.isBlack()) {
                                    viewModel.removeBlack(userDetailBean)
                                } else {
                                    BaseDialog.show(
                                        context,
                                        context.getString(CommonR.string.black_tips_title),
                                        context.getString(
                                            R.string.black_tips_content),
                                        onConfirm = {
                                            viewModel.addBlack(
                                                userDetailBean)
                                        })
                                }
                            }
                        }
                    }
                    // Runs after whichever branch matched, so the popup closes even while a login
                    // check or a confirmation dialog is still pending.
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            // The count comes from the icon list, which stays equal in size to the text list
            // because init fills both in pairs.
            return itemIcons.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemHolder {
            val binding = ShareItemBinding.inflate(activity.layoutInflater)
            return ShareItemHolder(
                binding)
        }

    }

    /**
     * A null bean does nothing. Otherwise the share URL, title, subtitle and thumbnail are wrapped
     * as a web link, and only after the login check passes.
     */
    fun shareTo(bean: ShareBean?, media: SHARE_MEDIA) {
        UserManager.instance.checkLogin {
            bean?.let {
                val shareMedia: UMWeb = UMWeb(it.shareUrl)
                shareMedia.setTitle(it.shareTitle)
                shareMedia.setDescription(it.sharedSubtitle)
                shareMedia.setThumb(UMImage(activity, it.sharePic))
                shareMedia(shareMedia, media)
            }
        }
    }

    /**
     * The local bean is updated, and onFollowChangeed is invoked, only from inside FollowManager's
     * callback rather than before the request is made.
     */
    private fun toggleFollow(bean: UserDetailBean, follow: Boolean) {
        FollowManager.instance.changeFollow(bean.uid, follow) {
            if (follow) {
                bean.doFollow()
            } else {
                bean.doNoFollow()
            }
            onFollowChangeed.invoke(bean)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_detail_share
    }

    /**
     * SINA is skipped without sharing anything. Only UMWeb or UMImage objects are attached, so any
     * other media type is shared without content.
     */
    private fun shareMedia(mediaObject: UMediaObject, media: SHARE_MEDIA) {
        if (media != SHARE_MEDIA.SINA) {
            val action =
                ShareAction(activity)
            when (mediaObject) {
                is UMWeb -> {
                    action.withMedia(mediaObject)
                }
                is UMImage -> {
                    action.withMedia(mediaObject)
                }
            }
            action.setPlatform(media).share()
        }
    }
}
