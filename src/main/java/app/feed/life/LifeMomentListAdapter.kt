/*
 * Binds a list of LifeMoment feed posts into FeedItemLottieBinding rows, on top of the generic
 * LifeMomentAdapter base that supplies the shared bind helpers and dismissCallback. A full bind
 * resets every view a recycled row may have changed, picks one media layout and wires the click
 * handlers. A partial bind, keyed by a FeedRefresh payload, updates only the praise, comment count
 * or privacy badge. Clicks go to companion helpers, which take the adapter explicitly and reach
 * the host through commentListener or dismissCallback, or open a route through RouteNavigator.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import router.RouteNavigator
import app.ui.binding2.FeedItemLottieBinding
import app.user.UserManager
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.common.net.entity.LifeMoment

class LifeMomentListAdapter(list: List<LifeMoment>) :
    LifeMomentAdapter<LifeMomentListAdapter.LifeMomentViewHolder, LifeMoment>(list) {
    /**
     * Receives the moment id as a string when a row or a non-zero comment count is tapped; while
     * it is null those taps do nothing.
     */
    var commentListener: ((String) -> Unit)? = null

    override fun getMoment(position: Int): LifeMoment? {
        // Indexes the list directly, so it never returns null and an out-of-range position throws
        // rather than yielding null.
        return list[position]
    }

    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int) {
        val data = list[position]
        with(holder.binding) {
            // The heart icon is reset to visible and the animation view hidden, because a recycled
            // row may still show the praise animation from an earlier item.
            image1.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            image1.isSelected = data.praiseState == 1
            bindClickListeners(position, text2, image1, lottieView)
            bindImageClick(position, image2)
            portrait.setUrls(
                data.avatar,
                data.decoration?.avatarFrame
            )
            text7.text = data.time
            text3.setNickname(data.nickname, data.decoration?.colorNickname)
            text6.isSelected = data.sex == 1
            text6.text = data.age.toString()
            // The private badge appears only on the current user's own moment when isAllowOtherSee
            // is 0; any other value or another owner hides it.
            if (data.uid == UserManager.instance.getUid() && data.isAllowOtherSee == 0) {
                image3.visibility = View.VISIBLE
            }else{
                image3.visibility = View.GONE
            }
            // A zero count shows blank text instead of "0"; for example 12 praises show "12".
            text2.text = if (data.praiseCount == 0) "" else data.praiseCount.toString()
            bindCommentCount(text4, data)
            bindTopic(data, text5)
            text1.text = data.content
            text1.visibility = if (data.content.isNotEmpty()) View.VISIBLE else View.GONE
            // Pictures take precedence: a moment with a non-empty pic list is shown as images even
            // if it is type 2 with a video.
            when {
                data.pic.isNotEmpty() -> {
                    bindImageItem(position, extraImage, photoList, playerBinding)
                }
                data.type == 2 && data.video != null -> {
                    bindVideo(position, extraImage, photoList, playerBinding)
                }
                else -> {
                    // All three media views are hidden so a recycled row keeps no images or player
                    // from a previous item.
                    extraImage.visibility = View.GONE
                    photoList.visibility = View.GONE
                    playerBinding.root.visibility = View.GONE
                }
            }
            text4.setOnClickListener {
                onCommentClicked(data, this@LifeMomentListAdapter, position, it)
            }
            text5.setOnClickListener {
                onTopicClicked(data, it)
            }
            root.setOnClickListener {
                onMomentClicked(this@LifeMomentListAdapter, data, it)
            }
            bindVipAndStatus(data, image4, text8, image5)
        }
    }

    override fun onBindViewHolder(
        holder: LifeMomentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; a payload that is not one of the three FeedRefresh cases
        // leaves the row untouched.
        if (payloads.isNotEmpty()) {
            val data = list[position]
            when (payloads[0]) {
                FeedRefresh.Praise -> {
                    bindPraise(holder.binding.text2, holder.binding.image1, data)
                }
                FeedRefresh.Comment -> {
                    bindCommentCount(holder.binding.text4, data)
                }
                FeedRefresh.Private -> {
                    holder.binding.image3.visibility =
                        if (data.uid == UserManager.instance.getUid() && data.isAllowOtherSee == 0) View.VISIBLE else View.GONE
                }
            }
        } else {
            // With no payload this falls back to RecyclerView's default, which performs the full
            // bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeMomentViewHolder {
        val binding =
            FeedItemLottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LifeMomentViewHolder(binding)
    }

    inner class LifeMomentViewHolder(val binding: FeedItemLottieBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Storing the holder in the row's tag lets code that only has the item view get back
            // to its holder and binding.
            itemView.tag = this
        }
    }

    companion object {
        /**
         * The position is the one captured at bind time; with no comments the row index goes to
         * the base adapter's dismissCallback, otherwise the host gets the moment id.
         */
        private fun onCommentClicked(data: LifeMoment, adapter: LifeMomentListAdapter, index: Int, v: View) {
            if (data.commentNum == 0) {
                adapter.dismissCallback?.invoke(index)
            } else {
                adapter.commentListener?.invoke(data.id.toString())
            }
        }

        private fun onTopicClicked(data: LifeMoment, v: View) {
            // A moment without a topic ignores the tap.
            data.topic?.let {
                RouteNavigator.navigateWithData("/life/topic", it)
            }
        }
        private fun onMomentClicked(adapter: LifeMomentListAdapter, data: LifeMoment, v: View) {
            // A tap anywhere on the row calls the same listener used for commented moments,
            // regardless of the comment count.
            adapter.commentListener?.invoke(data.id.toString())
        }

    }
}
