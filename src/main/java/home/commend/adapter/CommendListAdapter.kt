/*
 * RecyclerView adapter for a home recommendation feed that mixes user cards, paper-tape cards, a
 * single banner image and a banner carousel in one list. The init block may insert banner entries
 * into the caller's list. getItemViewType maps each entry to a type from 0 to 3,
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder fills it. The list is
 * shared state: init, clear, addItems and the greet callback all change it and then send matching
 * notifications. focusPosition records which row updateFocusOnScroll last marked; it runs after a
 * greet and can also be called from outside.
 */
package home.commend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.R
import app.banner.BannerImageAdapter
import app.binding.BannerBinding2
import app.binding.ImageRelativeBinding
import app.binding.ItemPaperTapeBinding
import app.binding.ProfilePageBinding
import router.RouteNavigator
import app.user.ChatNotifier
import app.user.UserManager
import app.util.SpUtil
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setNicknameText
import com.nordeza.tata.common.extension.setRoundRadius
import com.nordeza.tata.common.net.entity.BannerBean
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.HomeCommendBannerBean
import com.nordeza.tata.common.net.entity.HomeListBannerBean
import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.common.net.entity.HomePageBean
import com.nordeza.tata.home.ui.commend.CommendListFragment
import com.youth.banner.indicator.CircleIndicator

/**
 * list is the caller's own MutableList, not a copy, so banner entries inserted by init also appear
 * in the caller's reference.
 */
class CommendListAdapter constructor(
    val fragment: CommendListFragment,
    val list: MutableList<HomeListBean>,
    val bean: HomePageBean<HomeListBean>,
    val type: Int
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView. It stays null for other layout managers, and then the
     * focus refresh after a greet is skipped.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * SpUtil key for whether the greet tip may still show. It reads as true when unset and is set
     * to false after a greet callback.
     */
    val accostTipsKey = "ACCOST_TIPS_KEY"
    /**
     * Starts at -1 until updateFocusOnScroll picks a row.
     */
    var focusPosition = -1

    override fun getItemCount(): Int {
        return list.size
    }

    init {
        // The banner is inserted at 3 before the carousel goes in at 2, so the banner ends up at
        // index 4. For example, [u0..u4] becomes [u0,u1,u2,B,u3,u4] and then [u0,u1,C,u2,B,u3,u4].
        // The second size check sees the list after the first insertion.
        if (type == 1) {
            // type 为 1 时在列表中插入横幅
            val banner = bean.banner
            if (!banner.isNullOrBlank() && list.size > 3) {
                list.add(3, HomeListBannerBean(banner))
            }
            val bannerList = bean.bannerList
            if (!bannerList.isNullOrEmpty() && list.size > 2) {
                list.add(2, HomeCommendBannerBean(bannerList))
            }
        }
    }

    /**
     * Clears the shared list and redraws everything.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<HomeListBean>) {
        // The size is taken before addAll so the notification covers only the new rows. For
        // example, 10 existing plus 5 new notifies 10..14.
        val start = this.list.size
        this.list.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local bean hides the constructor property of the same name inside this method.
        val bean = list[position]
        if (holder is UserViewHolder) {
            with(holder.binding) {
                // The tip shows only on row 0, only when that user is already greeted, only while
                // the stored flag is still true, and only for a non-male current user.
                accostTipsTv.isVisible = position == 0 && bean.isGreetOn() && SpUtil.getBoolean(
                    accostTipsKey,
                    true
                ) && !UserManager.getInstance().isMale()

                portraitIv.loadImage(bean.avatar)
                tvNewTag.isVisible = bean.isNewUser == 1

                honorIv.isVisible = !bean.decoration?.title?.icon.isNullOrEmpty()
                // The width comes from the decoration title and falls back to 0 when absent.
                honorIv.layoutParams.width = bean.decoration?.title?.width ?: 0
                // After loading, the icon is hidden again if the URL is empty or its right edge
                // reaches hideLayout's width, so it never shows past that bound.
                honorIv.loadImage(
                    bean.decoration?.title?.icon,
                    callback = {
                        honorIv.isVisible =
                            !(bean.decoration?.title?.icon.isNullOrEmpty() || honorIv.right >= hideLayout.width)
                    }
                )
                pendantIv.isVisible = !bean.decoration?.pendant.isNullOrBlank()
                // Same rule as the honor icon: once the image loads, hide it if it is blank or
                // would reach past hideLayout.
                pendantIv.loadImage(
                    url = bean.decoration?.pendant,
                    callback = {
                        pendantIv.isVisible =
                            !(bean.decoration?.pendant.isNullOrBlank() || pendantIv.right >= hideLayout.width)
                    }
                )
                nameTv.setNicknameText(
                    bean.nickname,
                    bean.decoration?.colorNickname
                )
                protraitDot.isVisible = bean.isOnline()

                vipIv.isVisible = bean.isVipOn() && bean.isMale()
                realPortraitIv.isVisible = bean.isRealPortrait() && !bean.isMale()
                introduceTv.text = bean.sign
                // The signature shows only when there are no pictures, because the photo row takes
                // its place.
                introduceTv.isVisible =
                    !bean.sign.isNullOrBlank() && bean.picList.isNullOrEmpty()
                // info is split on " | " into tags. For example, "a | b" becomes ["a","b"], and a
                // blank value gives no tags.
                val tags = if (!bean.info.isNullOrBlank()) {
                    bean.info.split(" | ")
                } else {
                    listOf()
                }
                tagView.replaceTags(tags, true)
                // A new PhotoAdapter is attached on every bind.
                recyclerView.adapter = PhotoAdapter(bean.picList)
                recyclerView.isVisible = !bean.picList.isNullOrEmpty()

                ViewClickUtil.click(root) {
                    RouteNavigator.navigateTo("/home/userDetail", bean.userId)
                }
                // Already greeted shows the chat icon. Otherwise the icon depends on the card
                // user's gender.
                image1.setImageResource(
                    if (bean.isGreetOn()) {
                        R.drawable.ic_greet_chat
                    } else if (bean.isMale()) {
                        R.drawable.ic_greet_male
                    } else {
                        R.drawable.ic_greet_female
                    }
                )
                ViewClickUtil.click(image1) {
                    // A greeted user opens a P2P chat directly. Otherwise sendHeartFrom is called
                    // with the activity and its content root, and the trailing callback updates
                    // the feed.
                    if (bean.isGreetOn()) {
                        ChatNotifier.openP2pChat(
                            bean.userId,
                            bean.avatar,
                            bean.nickname
                        )
                    } else {
                        UserManager.getInstance().sendHeartFrom(
                            fragment.requireActivity(),
                            fragment.requireActivity()
                                .findViewById<ViewGroup>(android.R.id.content),
                            bean.userId,
                            null,
                            null,
                            BuyDiamondViewFrontPage.HOME_PAGE_GO.frontPage
                        ) {
                            // The bean is changed in place and its row is found again by indexOf,
                            // because position may be stale by the time the callback runs.
                            bean.isGreet = 1
                            notifyItemChanged(list.indexOf(bean))
                            // Posted so the focus is recalculated after the refreshed row is laid
                            // out.
                            it.post {
                                layoutManager?.let { lm ->
                                    updateFocusOnScroll(lm)
                                }
                            }
                            SpUtil.putBoolean(
                                accostTipsKey,
                                false
                            )
                            // Row 0 is refreshed so the tip disappears now that the stored flag is
                            // false.
                            notifyItemChanged(0)
                        }
                    }
                }
            }

        } else if (holder is PaperTapeViewHolder && bean.isPaperTapeOn()) {
            with(holder.binding) {
                portraitIv.loadImage(bean.avatar)
                title.text = bean.title
                tagView.replaceTags(bean.tagList ?: emptyList(), true)
                introduceTv.isVisible = !bean.content.isNullOrBlank()
                introduceTv.text = bean.content
                audioSignIv.isVisible = bean.audioLength > 0
                ViewClickUtil.click(root) {
                    RouteNavigator.navigateWithId("/tips/tips", bean.paperTapeId)
                }
            }
        } else if (holder is BannerViewHolder && bean is HomeListBannerBean) {
            val image = holder.binding.bannerIv
            image.post {
                // The load is posted so it starts after the image view has been laid out.
                image.loadImage(bean.banner)
            }
        }
    }

    /**
     * The second parameter is the view type returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        // The parameter receives the view type: 0 is the banner image, 1 the carousel, 2 paper
        // tape, and anything else a user card.
        return if (position == 0) {
            BannerViewHolder(ImageRelativeBinding.inflate(LayoutInflater.from(parent.context)))
        } else if (position == 1) {
            // The carousel's data comes from the constructor bean's bannerList at creation time,
            // and onBindViewHolder does nothing for this holder.
            CommendBannerViewHolder(
                BannerBinding2.inflate(LayoutInflater.from(parent.context)),
                bean.bannerList.orEmpty()
            )
        } else if (position == 2) {
            PaperTapeViewHolder(ItemPaperTapeBinding.inflate(LayoutInflater.from(parent.context)))
        } else {
            UserViewHolder(ProfilePageBinding.inflate(LayoutInflater.from(parent.context)))
        }
    }

    /**
     * Each kind of item has its own view type, so onCreateViewHolder can pick the holder from the
     * viewType, and holders are shared only between items of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // The banner subtypes are checked before isPaperTapeOn, so a banner entry never maps to
        // type 2.
        return if (item is HomeListBannerBean) {
            0
        } else if (item is HomeCommendBannerBean) {
            1
        } else if (item.isPaperTapeOn()) {
            2
        } else {
            3
        }
    }

    /**
     * 根据可见区域找出高分图，并且标记成focus效果
     */
    fun updateFocusOnScroll(layoutManager: LinearLayoutManager) {
        // Runs only for male users. runCatching swallows exceptions, such as a -1 position when no
        // row is fully visible or an out-of-range subList.
        if (UserManager.getInstance().isMale()) {
            runCatching {
                val oldFocus = focusPosition
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // subList excludes its end index. For example, first 2 and last 6 gives items
                // 2..5.
                val visibleItems = list.subList(firstVisiblePosition, lastVisiblePosition)
                    .toMutableList()
                if (visibleItems.size > 1) {
                    // Ungreeted items sort by faceScore with null treated as 0, and greeted items
                    // get -1 so they sort below them.
                    visibleItems.sortByDescending {
                        if (!it.isGreetOn()) {
                            it.faceScore ?: 0f
                        } else {
                            -1f
                        }
                    }
                }
                if (visibleItems.isNotEmpty()) {
                    var highFaceScoreBean = visibleItems[0]
                    // If the top entry is a banner, the next one is used. With a single visible
                    // entry, index 1 throws and runCatching absorbs it.
                    if (highFaceScoreBean is HomeListBannerBean ||
                        highFaceScoreBean is HomeCommendBannerBean
                    ) {
                        highFaceScoreBean = visibleItems[1]
                    }

                    // Only an ungreeted user can take focus. The old and new rows are both
                    // refreshed so the mark moves.
                    if (!highFaceScoreBean.isGreetOn()) {
                        focusPosition = list.indexOf(highFaceScoreBean)
                        notifyItemChanged(oldFocus)
                        notifyItemChanged(focusPosition)
                    }
                }
            }
        }
    }

    fun markGreeted(uid: String) {
        // Marks every entry with this userId. indexOf finds the first entry equal to i for the
        // notification.
        for (i in list) {
            if (i.userId == uid) {
                i.isGreet = 1
                notifyItemChanged(list.indexOf(i))
            }
        }
    }

    open inner class BannerViewHolder(val binding: ImageRelativeBinding) :
        ViewHolder(binding.root) {

        init {
            // Rounds the banner to 8dp once per holder. A tap anywhere navigates to /user/edit.
            binding.bannerIv.setRoundRadius(DimenUtils.dpToPx(binding.root.context, 8f))
            ViewClickUtil.click(binding.root) {
                RouteNavigator.navigate("/user/edit")
            }
        }
    }

    inner class CommendBannerViewHolder(
        val binding: BannerBinding2,
        list: List<BannerBean>
    ) :
        ViewHolder(binding.root) {
        init {
            // The carousel follows the fragment's lifecycle and gets its own copy of the banner
            // list.
            binding.banner.addBannerLifecycleObserver(fragment)
                .setAdapter(BannerImageAdapter(list.toMutableList()))
                .setIndicator(CircleIndicator(binding.root.context))
        }
    }

    inner class UserViewHolder(val binding: ProfilePageBinding) : ViewHolder(binding.root) {

        init {
            with(binding) {
                // This one-time setup rounds the portrait to 12dp, uses a horizontal, fixed-size
                // photo row, and gives the root full width with wrap-content height.
                portraitIv.setRoundRadius(DimenUtils.dpToPx(this.root.context, 12f))
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager =
                    LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    inner class PaperTapeViewHolder(val binding: ItemPaperTapeBinding) :
        ViewHolder(binding.root) {

        init {
            with(binding) {
                // The portrait corner radius is set once per holder, not on every bind.
                portraitIv.setRoundRadius(DimenUtils.dpToPx(root.context, 12f))
            }
        }
    }
}
