package app.feed.life

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import app.compat.PermissionCheckCompat
import app.config.R
import app.moment.MomentUpdater
import router.RouteNavigator
import app.ui.adapter.BaseTipHolder
import app.ui.binding2.PlayerViewBinding
import app.user.DialogHelper
import app.user.UserManager
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import com.nordeza.tata.common.extension.bindText
import com.nordeza.tata.common.extension.setCornerRadius
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.Pic
import com.nordeza.tata.common.view.PhotoRV
import com.nordeza.tata.feed.dialog.FeedImagePopup
import com.nordeza.tata.feed.dialog.FeedLoveImagePopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

abstract class LifeMomentAdapter<VH : RecyclerView.ViewHolder, T>(
    val list: List<T>
) : RecyclerView.Adapter<VH>() {

    /** FeedMoment 数据 */
    abstract fun getMoment(position: Int): LifeMoment?

    var praiseCallback: ((position: Int) -> Unit)? = null
    var popDeleteCallback: ((position: Int) -> Unit)? = null
    var permissionCallback: ((position: Int) -> Unit)? = null
    var dismissCallback: ((position: Int) -> Unit)? = null

    /**
     * Both decorations are built once per adapter and shared by every row's grid, so each grid
     * reuses one of these two instances instead of creating a new one per bind. The spacing is 4dp
     * and edges get no spacing.
     */
    private val spanCount3Decoration = GridSpacingItemDecoration(3, DimenUtils.dp(4), false)
    private val spanCount2Decoration = GridSpacingItemDecoration(2, DimenUtils.dp(4), false)

    /**
     * The row count comes from the backing list, while getMoment maps a position to a moment and
     * may return null for rows that have none.
     */
    override fun getItemCount() = list.size

    private fun showFeedImagePopup(
        context: Context,
        position: Int,
        feedMoment: LifeMoment,
        view: ImageView,
        picRecyclerView: RecyclerView? = null,
        selectedIndex: Int = 0,
    ) {
        // The event is posted true before the popup opens and false only from the dismiss
        // callback, so listeners see a show/hide pair around each preview.
        LiveEventBus.get<Boolean>("FEED_SHOW_IMAGE").post(true)
        val popup = FeedImagePopup.show(context, feedMoment, view, picRecyclerView, selectedIndex)
        // A delete from the preview is forwarded with the row position captured when this popup
        // was created, not the position at the time of deletion.
        popup.setPopDeleteCallback {
            popDeleteCallback?.invoke(position)
        }
        popup.setOnDismissCallback {
            LiveEventBus.get<Boolean>("FEED_SHOW_IMAGE").post(false)
        }
        popup.setPopPermissionCallback {
            MomentUpdater.getInstance().update(feedMoment)
        }
    }

    /**
     * 是否来自自己,
     */
    fun isSelfMoment(feedMoment: LifeMoment): Boolean {
        // If there is no logged-in user info, the right side is null and the result is false for
        // any moment with a non-null uid.
        return feedMoment.uid == UserManager.getInstance().getUserInfo()?.uid
    }

    /**
     * 设置评论数
     */
    fun bindCommentCount(
        textView: TextView,
        data: LifeMoment,
    ) {
        val commentNum = data.commentNum
        // A count of zero shows the "评论" label instead of "0"; any other value, negative included,
        // is shown as a number.
        if (commentNum == 0) {
            textView.text = "评论"
        } else {
            textView.text = commentNum.toString()
        }
    }

    /**
     * 设置问候图标
     */
    fun bindHeartbeat(
        tvHeartbeat: ImageView,
        data: LifeMoment,
    ) {
        // The icon is hidden on the current user's own moments. Greeted state wins over sex, so a
        // greeted male moment still shows the greeted icon.
        tvHeartbeat.isVisible = data.uid != UserManager.getInstance().getUid()
        tvHeartbeat.setImageResource(
            when {
                data.isGreeted() -> R.mipmap.ic_heartbeat_greeted
                data.isMale() -> R.mipmap.ic_heartbeat_male
                else -> R.mipmap.ic_heartbeat_female
            },
        )
    }

    /**
     * 设置点赞数
     */
    fun bindPraise(
        tvStar: TextView,
        ivStar: ImageView,
        data: LifeMoment,
    ) {
        val praiseCount = data.praiseCount
        // Zero praises leaves the text empty instead of showing "0".
        if (praiseCount == 0) {
            tvStar.text = ""
        } else {
            tvStar.text = praiseCount.toString()
        }
        /** 点赞状态 0 未点赞， 1 已点赞  */
        if (data.praiseState == 1) {
            ivStar.isSelected = true
        } else {
            ivStar.isSelected = false
        }
    }

    /**
     * 设置vip
     */
    fun bindVipAndStatus(
        data: LifeMoment,
        vipIv: ImageView,
        realPortraitTv: View,
        tvStatus: View,
    ) {
        // 设置 vip
        vipIv.isVisible = data.isVip && data.isMale()
        // The VIP badge is limited to male moments and the real-portrait badge to non-male moments
        // with avatarStatus 1. The online marker needs isOnline 1 and a uid other than the current
        // user's.
        realPortraitTv.isVisible = data.avatarStatus == 1 && !data.isMale()
        tvStatus.isVisible =
            data.isOnline == 1 && data.uid != UserManager.getInstance().getUid()
    }

    /**
     * 如果非自己,则打开用户
     */
    fun openUserDetailIfNotSelf(sex: Int, uid: String) {
        val isSelf = sex == UserManager.getInstance().getUserInfo()?.sex
        if (!isSelf) {
            RouteNavigator.navigateWithUid("/home/userDetail", uid)
        }
    }

    /**
     * 如果非自己,则打开用户
     */
    fun openUserDetail(feedMoment: LifeMoment) {
        openUserDetailIfNotSelf(feedMoment.sex, feedMoment.uid)
    }

    /**
     * The listener keeps the moment and position from bind time, so a click judges praise state by
     * that snapshot and not by later data.
     */
    inner class PraiseClickListener(
        val data: LifeMoment,
        val position: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Clicks on an already praised moment (state 1 or any non-zero value) do nothing, so
            // this listener never un-praises.
            if (data.praiseState == 0) {
                praiseCallback?.invoke(position)
            }
        }
    }

    fun bindImageItem(
        position: Int,
        imageView: ImageView,
        recyclerView: PhotoRV,
        videoViewLayout: PlayerViewBinding
    ) {
        // The video player is hidden first, so a recycled row that last showed a video does not
        // keep the player over the pictures.
        videoViewLayout.root.isVisible = false
        getMoment(position)?.also { feedMoment ->
            bindPicList(
                imageList = feedMoment.pic,
                singleView = imageView,
                recyclerView = recyclerView,
            )
            { view, selectedIndex ->
                showFeedImagePopup(
                    view.context,
                    position,
                    feedMoment,
                    view,
                    recyclerView,
                    selectedIndex
                )
            }
        }
    }

    /**
     * 绑定 Love
     */
    fun bindLoveItem(love: FeedLove?, holder: LifeFeedAdapter.LoveViewHolder) {
        // A null love returns before touching the holder, so the views keep whatever the previous
        // bind put there.
        love ?: return
        holder.binding.also { binding ->
            binding.loveUserAvatar
                .setUrls(love.loveUserAvatar, love.loveDecoration?.avatarFrame)
            binding.loveTargetAvatar
                .setUrls(love.loveTargetUserAvatar, love.loveTargetDecoration?.avatarFrame)
            binding.tvName1.setNickname(
                love.loveUserNickname,
                love.loveDecoration?.colorNickname
            )
            binding.tvName2.setNickname(
                love.loveTargetUserNickname,
                love.loveTargetDecoration?.colorNickname
            )

            binding.tvTitle.bindText(love.loveTitle)
            binding.contentView.bind(love)
            binding.contentView.setContent(love.loveContent)
            // 切换内容的展开 / 收起状态
            binding.clickArea.setOnClickListener {
                // The expand/collapse state is stored on the love object itself, so a row rebound
                // later shows the same state. Any status other than contracted toggles to
                // contracted.
                if (love.status == StatusType.STATUS_CONTRACT) {
                    love.status = StatusType.STATUS_EXPAND
                } else {
                    love.status = StatusType.STATUS_CONTRACT
                }
                // bind is called again before setContent, in the same order as the initial bind,
                // so the view redraws the text with the new status.
                binding.contentView.bind(love)
                binding.contentView.setContent(love.loveContent)
            }

            val picList = love.lovePicList

            // With an empty picture list bindPicList would leave visibility unchanged, so both
            // picture views are hidden explicitly here.
            when {
                picList.isNotEmpty() -> {
                    bindPicList(
                        picList,
                        singleView = binding.ivSingleView,
                        recyclerView = binding.rvPhoto
                    ) { view, selectedIndex ->
                        FeedLoveImagePopup.show(
                            view.context,
                            love,
                            view,
                            binding.rvPhoto,
                            selectedIndex
                        )
                    }
                }
                else -> {
                    binding.ivSingleView.isVisible = false
                    binding.rvPhoto.isVisible = false
                }
            }

            binding.loveView.loveData = love

            // 查看 Love 详情
            ViewClickUtil.setOnClick(binding.detailArea) {
                RouteNavigator.navigateWithId("/life/loverDetail", love.loveId)
            }
        }
    }

    fun bindPicList(
        imageList: List<Pic>,
        singleView: ImageView,
        recyclerView: PhotoRV,
        onClick: (view: ImageView, selectedIndex: Int) -> Unit,
    ) {
        // Two or four pictures use a 2-column grid and every other count uses 3. For example, 4
        // pictures give a 2x2 grid and 5 give rows of 3 and 2.
        val spanCount = if (imageList.size == 2 || imageList.size == 4) 2 else 3
        val spanDecoration by lazy(LazyThreadSafetyMode.NONE) {
            if (spanCount == 2) spanCount2Decoration else spanCount3Decoration
        }
        if (imageList.size > 1) {
            singleView.isVisible = false
            recyclerView.isVisible = true
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            // Only the decoration at index 0 is inspected. It is replaced when its span count no
            // longer matches, so a recycled grid does not keep 3-column spacing for a 2-column
            // layout.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(spanDecoration)
            } else {
                val decoration =
                    (recyclerView.getItemDecorationAt(0)) as GridSpacingItemDecoration
                if (decoration.spanCount != spanCount) {
                    recyclerView.removeItemDecorationAt(0)
                    recyclerView.addItemDecoration(spanDecoration)
                }
            }
            recyclerView.clipToOutline = true
            // A new adapter is created on every bind, so the grid always shows exactly this
            // imageList and hands clicks to onClick.
            val adapter = BaseTipHolder(imageList, onClick)
            recyclerView.adapter = adapter
        } else if (imageList.size == 1) {
            singleView.isVisible = true
            recyclerView.isVisible = false

            val pic = imageList[0]
            val lp = singleView.layoutParams as ConstraintLayout.LayoutParams
            // For a tall picture the height is fixed at 300dp and the width scales by the aspect
            // ratio. For example, 1000 wide by 2000 high gives a ratio of 2 and a width of 150dp.
            // A zero width falls back to a square.
            if (pic.height > pic.width) { // 长图
                lp.height = DimenUtils.dp(300)
                lp.width = if (pic.width == 0) {
                    lp.height
                } else {
                    (lp.height / (pic.height / pic.width.toFloat())).toInt()
                }
            } else {
                // Wide and square pictures fix the width at 300dp. For example, 1200 by 800 gives
                // a ratio of 1.5 and a height of 200dp. A zero height falls back to a square.
                lp.width = DimenUtils.dp(300)
                lp.height = if (pic.height == 0) {
                    lp.width
                } else {
                    (lp.width / (pic.width / pic.height.toFloat())).toInt()
                }
            }
            // The layout params are assigned back so the new width and height take effect.
            singleView.layoutParams = lp
            singleView.clipToOutline = true
            singleView.setCornerRadius(DimenUtils.dp(4))
            singleView.scaleType = ImageView.ScaleType.CENTER_CROP
            singleView.foreground = PermissionCheckCompat.getDrawable(
                singleView.context,
                R.drawable.fg_single_pic
            )
            singleView.show(
                pic.smallPic,
                DimenUtils.dp(4)
            ) {
                placeholder(R.drawable.shape_f1f1f1_4)
            }
            singleView.setOnClickListener {
                // A single picture always reports index 0 to the click handler.
                onClick.invoke(singleView, 0)
            }
        }
    }

    /**
     * 绑定话题
     */
    fun bindTopic(
        data: LifeMoment,
        view: TextView
    ) {
        // The null check and the visibility reset together keep a recycled row from showing the
        // previous topic.
        if (data.topic != null) {
            view.isVisible = true
            view.text = data.topic?.title
        } else {
            view.isVisible = false
        }
    }

    /**
     * 视频
     */
    fun bindVideo(
        position: Int,
        imageView: ImageView,
        recyclerView: RecyclerView,
        videoViewLayout: PlayerViewBinding,
    ) {
        // The corner radius is applied before the null check, so it is set even when there is no
        // moment. A null moment then returns without changing any visibility.
        videoViewLayout.root.setCornerRadius(DimenUtils.dp(4))
        val feedMoment = getMoment(position)
        feedMoment ?: return
        videoViewLayout.root.foreground = PermissionCheckCompat.getDrawable(
            imageView.context,
            R.drawable.fg_video_cover
        )
        videoViewLayout.firstImage.show(
            feedMoment.videoFirst
        ) {
            placeholder(R.drawable.shape_f1f1f1)
        }
        // Showing the player hides both picture views, which mirrors what bindImageItem does in
        // reverse.
        videoViewLayout.root.isVisible = true
        imageView.isVisible = false
        recyclerView.isVisible = false
        videoViewLayout.root.setOnClickListener {
            // The preview opens on the cover image at index 0 with no grid. runCatching then
            // ignores any exception thrown while stopping the inline player.
            showFeedImagePopup(imageView.context, position, feedMoment, videoViewLayout.firstImage)
            runCatching {
                videoViewLayout.player.player?.stop()
            }
        }
    }

    fun bindImageClick(
        position: Int,
        imageView: ImageView,
    ) {
        imageView.setOnClickListener {
            // The moment is looked up at click time from the captured position, and only after
            // runIfAllowed lets the action run.
            if (list.isNotEmpty()) {
                UserManager.getInstance().runIfAllowed {
                    getMoment(position)?.also { feedMoment ->
                        DialogHelper.showMomentOptions(
                            imageView.context,
                            feedMoment,
                            {
                                // The first option callback forwards a delete for this position
                                // and the second pushes the moment to MomentUpdater, the same
                                // paths the image preview uses.
                                popDeleteCallback?.invoke(position)
                            },
                            {
                                MomentUpdater.getInstance().update(feedMoment)
                            },
                        )
                    }
                }
            }
        }
    }

    fun bindClickListeners(
        position: Int,
        vararg view: View
    ) {
        // One listener instance is shared by every given view. If the moment is null, no listener
        // is set and any listener from an earlier bind stays in place.
        getMoment(position)?.also { feedMoment ->
            val listener = PraiseClickListener(feedMoment, position)
            view.forEach {
                it.setOnClickListener(listener)
            }
        }
    }

    fun removeItemAt(position: Int) {
        notifyItemRemoved(position)
        // Rows after the removed one are rebound so their click handlers capture the new
        // positions. For example, removing position 2 when list.size is 5 refreshes positions 2 to
        // 4. When position equals list.size there are no later rows to refresh.
        if (position != list.size) { // 刷新被删除项之后的 item
            notifyItemRangeChanged(position, list.size - position)
        }
    }
}
