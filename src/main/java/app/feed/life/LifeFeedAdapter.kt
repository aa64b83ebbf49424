/*
 * Drives a mixed life feed list, turning each FeedNewBean row into one of five card kinds: a user
 * moment, a love card, a banner carousel, a single-image hot topic or a multi-image hot topic.
 * getItemViewType picks the kind from the row's type and, for hot rows, from the image count.
 * onCreateViewHolder inflates the matching binding, and the full onBindViewHolder reads the row at
 * the holder's bindingAdapterPosition and sends it to the bind helper for that kind. The payload
 * overload refreshes only praise, heartbeat, privacy, love or hot data without a full rebind.
 * Clicks go to RouteNavigator routes or to the public callbacks.
 */
package app.feed.life

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageAdapter
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setTextWithColor
import com.nordeza.tata.common.extension.setTitleText
import com.nordeza.tata.common.net.entity.BannerBean
import com.nordeza.tata.common.net.entity.FeedHot
import com.nordeza.tata.common.net.entity.FeedNewBean
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.common.net.entity.LifeFeedType
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.Pic
import com.nordeza.tata.feed.dialog.FeedHotImagePopup
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.youth.banner.indicator.CircleIndicator
import app.util.CenteredImageSpan
import app.user.ChatNotifier
import app.user.UserManager
import app.viewscope.DimenUtils
import app.viewscope.setOnSafeClick
import app.ui.binding2.FeedHotItemBinding
import app.ui.binding2.FeedLoveBinding
import app.ui.binding2.FeedPhotoItemBinding
import app.binding.PhotoItemBinding
import app.ui.binding2.PostDetailBinding
import app.binding.BannerBinding
import app.ui.binding2.SingleViewBinding
import router.RouteNavigator
import app.common.R
import com.ctetin.expandabletextviewlibrary.app.StatusType

class LifeFeedAdapter(
    isShowCommentTip: Boolean,
    list: MutableList<FeedNewBean>
) : LifeMomentAdapter<RecyclerView.ViewHolder, FeedNewBean>(list) {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. 404 is the
     * fallback id for unknown or out-of-range rows, so none of these may equal 404.
     */
    private val typeFeed = 1
    private val typeLove = 2
    private val typeBanner = 3
    private val typeHot = 4
    private val typeHotGrid = 5

    // The leading space is covered by the tip icon span
    val commentTipText: Spannable by lazy(LazyThreadSafetyMode.NONE) {
        SpannableString.valueOf(" 评论他的动态\n会收到对方的消息哦").apply {
            // The span covers index 0 to 1 only, so just the first character is replaced by the
            // icon. The text after it stays plain.
            setSpan(
                CenteredImageSpan(
                    BaseApplication.instance,
                    R.mipmap.ic_comment_tip,
                ),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Side length in pixels of the square hot image, one quarter of the screen width after two dp
     * margins. If the screen is 1080 and the dp values come to 72 and 96, the result is (1080 - 72
     * - 96) / 4 = 228, using integer division.
     */
    val itemWidth by lazy(LazyThreadSafetyMode.NONE) { (DimenUtils.screenWidth(BaseApplication.instance) - DimenUtils.dp(24) - DimenUtils.dp(32)) / 4 }

    var expanded = false
    var showCommentTip = isShowCommentTip
    var highlightPosition = -1

    var onLoadMore: (() -> Unit)? = null
    /**
     * Called with the bound row position when the heart icon is tapped on a moment the user has
     * not greeted yet.
     */
    var onHeartbeatClick: ((position: Int) -> Unit)? = null
    var onCancelPraise: ((position: Int) -> Unit)? = null
    var onMoreClick: ((position: Int) -> Unit)? = null

    /**
     * Returns the moment of a feed row, or null for banner, love and hot rows. An index outside
     * the list throws.
     */
    override fun getMoment(position: Int): LifeMoment? {
        return list[position].feed
    }

    /**
     * A null list returns before touching the holder, so a recycled holder keeps whatever banner
     * it showed before. The banner is tied to the lifecycle owner found in the view tree.
     */
    private fun bindBanner(holder: BannerViewHolder, list: List<BannerBean>?) {
        if (list == null) {
            return
        }
        val banner = holder.binding.banner
        banner.addBannerLifecycleObserver(banner.findViewTreeLifecycleOwner())
            .setAdapter(BannerImageAdapter(list))
            .setIndicator(CircleIndicator(banner.context))
    }

    /**
     * Fills every view of a moment card, sets all its click handlers, and captures position for
     * the callbacks at bind time. A null moment leaves the holder unchanged.
     */
    private fun bindMoment(holder: MomentViewHolder, position: Int, moment: LifeMoment?) {
        if (moment == null) {
            return
        }
        val binding = holder.binding
        binding.firstImage.apply {
            visibility = View.VISIBLE
            // Selected state marks the praise icon as already praised when praiseState is 1.
            isSelected = moment.praiseState == 1
        }
        // A count of zero shows empty text instead of "0".
        binding.firstText.text = if (moment.praiseCount == 0) "" else moment.praiseCount.toString()
        // Shows the private marker only on the user's own post when isAllowOtherSee is 0. The
        // Private payload branch repeats this rule, so both must change together.
        binding.secondImage.isVisible = moment.uid == UserManager.getInstance().getUid() && moment.isAllowOtherSee == 0
        binding.secondText.apply {
            bindTopic(moment, this)
        }
        bindClickListeners(position, binding.firstText, binding.firstImage)
        binding.portraitView.setUrls(moment.avatar, moment.decoration?.avatarFrame)
        bindHeartbeat(binding.thirdImage, moment)
        binding.thirdImage.setOnSafeClick {
            // An already greeted author opens a P2P chat directly. Otherwise the host handles it
            // through onHeartbeatClick.
            if (moment.isGreeted()) {
                ChatNotifier.openP2pChat(moment.uid, moment.avatar, moment.nickname)
            } else {
                onHeartbeatClick?.invoke(position)
            }
        }
        binding.thirdText.text = moment.time
        binding.fourthText.setTextWithColor(moment.nickname, moment.decoration?.colorNickname)
        binding.expandableText.bind(moment)
        binding.expandableText.setContent(moment.content)
        // The text area is hidden when content is empty. Its click flips moment.status between
        // contract and expand and rebinds, so the state lives on the model and survives recycling.
        binding.frameLayout.isVisible = moment.content.isNotEmpty()
        binding.frameLayout.setOnClickListener {
            moment.status = if (moment.status == StatusType.STATUS_CONTRACT) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT
            binding.expandableText.bind(moment)
            binding.expandableText.setContent(moment.content)
        }
        binding.fifthText.isSelected = moment.sex == 1
        binding.fifthText.text = moment.age.toString()
        // Pictures win over video: a moment with both shows the images. Video is used only when
        // type is 2 and video is non-null. With neither, all three media views are hidden so
        // recycled views do not show stale media.
        if (moment.pic.isNotEmpty()) {
            bindImageItem(position, binding.fourthImage, binding.photoList, binding.player)
        } else if (moment.type == 2 && moment.video != null) {
            bindVideo(position, binding.fourthImage, binding.photoList, binding.player)
        } else {
            binding.fourthImage.visibility = View.GONE
            binding.photoList.visibility = View.GONE
            binding.player.root.visibility  = View.GONE
        }
        binding.portraitView.setOnClickListener {
            openUserDetail(moment)
        }
        binding.fourthText.setOnClickListener {
            openUserDetail(moment)
        }
        binding.secondText.setOnClickListener {
            moment.topic?.run {
                RouteNavigator.navigateWithObject("/life/topic", this)
            }
        }
        binding.root.setOnSafeClick {
            RouteNavigator.navigateWithId("/life/detail", moment.id.toString())
        }
        bindVipAndStatus(moment, binding.fifthImage, binding.sixthText, binding.sixthImage)
    }

    /**
     * Types are tested in order LOVE, FEED, HOT, BANNER. A HOT row with null hot data still gets
     * typeHot and bindHot then returns early. For example, 1 image or null hotImages gives
     * typeHot, while 3 images give typeHotGrid.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= list.size) {
            return 404
        }
        val bean = list[position]
        if (bean.type == LifeFeedType.LOVE.type) {
            return typeLove
        }
        if (bean.type == LifeFeedType.FEED.type) {
            return typeFeed
        }
        if (bean.type == LifeFeedType.HOT.type) {
            val hot = bean.hot ?: return typeHot
            return if ((hot.hotImages?.size ?: 0) > 1) typeHotGrid else typeHot
        }
        if (bean.type == LifeFeedType.BANNER.type) {
            return typeBanner
        }
        return 404
    }

    /**
     * Sizes the square image to itemWidth on every bind and loads the first image's small picture,
     * if any, with 8 dp corners. Tapping opens the image popup only when a first image exists.
     */
    private fun bindHot(holder: HotViewHolder, hot: FeedHot?) {
        if (hot == null) {
            return
        }
        holder.binding.run {
            firstLabel.setTitleText(hot.hotTitle)
            expandableText.text = hot.hotContent
            secondLabel.text = hot.reviewContent
            squareImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = itemWidth
                height = itemWidth
            }
            squareImage.loadImage(hot.hotImages.firstOrNull()?.smallPic, DimenUtils.dp(8)) {
                placeholder(R.color.color_F1F1F1)
            }
            feedHotView.hotData = hot
            squareImage.setOnClickListener {
                if (hot.hotImages.firstOrNull() != null) {
                    squareImage.context.run {
                        FeedHotImagePopup.create(this, hot, squareImage)
                    }
                }
            }
            root.setOnSafeClick {
                RouteNavigator.navigate("/life/hotDetail", hot.hotId)
            }
        }
    }

    /**
     * Shows at most four images in a 4-column grid. With 6 images, subList(0, 4) keeps the first
     * four; with 3 images, all three are used. A new HotPicAdapter and layout manager are set on
     * each bind.
     */
    private fun bindHotGrid(holder: HotGridViewHolder, hot: FeedHot?) {
        if (hot == null) {
            return
        }
        holder.binding.run {
            firstLabel.setTitleText(hot.hotTitle)
            expandableText.text = hot.hotContent
            secondLabel.text = hot.reviewContent
            feedHotView.hotData = hot
            val data = if (hot.hotImages.size > 3) {
                hot.hotImages.subList(0, 4)
            } else {
                hot.hotImages
            }
            photos.adapter = HotPicAdapter(data) { image, position ->
                image.context.run {
                    FeedHotImagePopup.create(this, hot, image, photos, position)
                }
            }
            photos.layoutManager = GridLayoutManager(photos.context, 4)
            // Decorations persist on a recycled RecyclerView, so one is added only once. Adding it
            // on every bind would stack the 8 dp spacing.
            if (photos.itemDecorationCount == 0) {
                photos.addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dp(8), false))
            }
            root.setOnSafeClick {
                RouteNavigator.navigate("/life/hotDetail", hot.hotId)
            }
        }
    }

    /**
     * An empty payload list means a full bind, which super forwards to the two-argument
     * onBindViewHolder. Otherwise only the first payload is looked at, and unmatched payloads
     * change nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        if (holder is MomentViewHolder) {
            // Uses the holder's current adapter position. It stops if the holder is detached (-1)
            // or the row has no moment.
            val moment = holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { getMoment(it) } ?: return
            val payload = payloads[0]
            when {
                payload == FeedRefresh.Praise -> bindPraise(
                    holder.binding.firstText,
                    holder.binding.firstImage,
                    moment
                )

                payload == FeedRefresh.Heart -> bindHeartbeat(holder.binding.thirdImage, moment)
                payload == FeedRefresh.Private -> holder.binding.secondImage.isVisible =
                    moment.uid == UserManager.getInstance().getUid() && moment.isAllowOtherSee == 0
            }
        } else if (holder is LoveViewHolder) {
            val payload = payloads[0]
            if (payload == FeedRefresh.Love) {
                // The love and hot branches index the list with the position argument directly,
                // not bindingAdapterPosition.
                val item = list[position].love
                holder.binding.loveView.loveData = item
            }
        } else if (holder is HotViewHolder) {
            val payload = payloads[0]
            if (payload == FeedRefresh.Hot) {
                val item = list[position].hot
                holder.binding.feedHotView.hotData = item
            }
        } else if (holder is HotGridViewHolder) {
            val payload = payloads[0]
            if (payload == FeedRefresh.Hot) {
                val item = list[position].hot
                holder.binding.feedHotView.hotData = item
            }
        }
    }

    /**
     * Any type not listed, including 404, gets an EmptyViewHolder, which neither bind path fills.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeFeed -> {
                MomentViewHolder(PostDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            typeLove -> {
                LoveViewHolder(FeedLoveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            typeHot -> {
                HotViewHolder(FeedHotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            typeHotGrid -> {
                HotGridViewHolder(FeedPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            typeBanner -> {
                BannerViewHolder(BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                EmptyViewHolder(SingleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row at bindingAdapterPosition instead of the position argument. It returns
        // when the holder is not bound to this adapter.
        val pos = holder.bindingAdapterPosition
        if (pos < 0) {
            return
        }
        val data = list[pos]
        if (holder is MomentViewHolder) {
            val moment = data.feed
            bindMoment(holder, pos, moment)
        } else if (holder is BannerViewHolder) {
            bindBanner(holder, data.bannerList)
        } else if (holder is LoveViewHolder) {
            val item = data.love
            bindLoveItem(item, holder)
            // The false argument is passed to setOnSafeClick only here and on the picture click.
            // Its meaning comes from that helper.
            holder.binding.layoutMoreLove.setOnSafeClick(false) {
                RouteNavigator.navigateDefault("/life/love")
            }
        } else if (holder is HotViewHolder) {
            bindHot(holder, data.hot)
        } else if (holder is HotGridViewHolder) {
            bindHotGrid(holder, data.hot)
        }
    }

    inner class MomentViewHolder(val binding: PostDetailBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // Stores the holder on its item view so code holding only the view can get back to the
            // holder.
            itemView.tag = this
        }
    }
    inner class BannerViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)
    class LoveViewHolder(val binding: FeedLoveBinding) : RecyclerView.ViewHolder(binding.root)
    inner class HotViewHolder(val binding: FeedHotItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class HotGridViewHolder(val binding: FeedPhotoItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmptyViewHolder(val binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner adapter for the hot grid. clickListener receives the tapped ImageView and its index
     * within the trimmed list given to this adapter.
     */
    inner class HotPicAdapter(private val pics: List<Pic>, val clickListener: (ImageView, Int) -> Unit) : RecyclerView.Adapter<HotPicAdapter.PicViewHolder>() {

        inner class PicViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            return PicViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.context)))
        }

        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            val pic = pics[position]
            // The foreground drawable is reassigned on every bind, so recycled cells always carry
            // it.
            holder.binding.photoIv.foreground = ContextCompat.getDrawable(holder.binding.photoIv.context, R.drawable.photo_foreground)
            holder.binding.photoIv.loadImage(pic.smallPic, DimenUtils.dp(8)) {
                placeholder(R.color.color_F1F1F1)
            }
            // position is captured at bind time and passed to clickListener along with the image
            // view.
            holder.binding.root.setOnSafeClick(false) {
                clickListener.invoke(holder.binding.photoIv, position)
            }
        }

        override fun getItemCount(): Int = pics.size
    }
}
