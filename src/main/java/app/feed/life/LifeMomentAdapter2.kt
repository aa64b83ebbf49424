/*
 * Binds LifeMoment feed posts into FeedItemBinding rows, handing most of the work to helpers on
 * LifeMomentAdapter. Taps open user detail, topic pages or a direct chat, or pass the row's bound
 * position to dismissCallback or commentCallback. A payload bind refreshes one part of a row for a
 * FeedRefresh value instead of redrawing all of it.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import router.RouteNavigator
import app.ui.binding2.FeedItemBinding
import app.user.ChatNotifier
import app.user.UserManager
import app.viewscope.setClickListener
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.common.net.entity.LifeMoment

class LifeMomentAdapter2(list: MutableList<LifeMoment>) :
    LifeMomentAdapter<LifeMomentAdapter2.MomentViewHolder, LifeMoment>(list) {
    /**
     * Set by the owner to react to a tap on the comment count. It receives the position the row
     * was bound at, and nothing happens while it is null.
     */
    var commentCallback: ((position: Int) -> Unit)? = null

    override fun getMoment(position: Int): LifeMoment? {
        return list[position]
    }

    inner class MomentViewHolder(val binding: FeedItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        init {
            // Stores the holder as the item view's tag, so code that has only the view can get
            // back to its holder.
            itemView.tag = this

        }
    }


    override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
        // Uses the bound position passed in; click lambdas
        // below capture this value, so it stays fixed until the holder is rebound.
        val newPosition= position
        val moment = list[newPosition]
        holder.binding.run {
            image1.visibility = View.VISIBLE
            image1.isSelected = moment.praiseState==1
            bindClickListeners(newPosition, text2, image1)
            //头像
            portrait.setUrls(
                moment.avatar,
                moment.decoration?.avatarFrame
            )
            //仅自己可见
            val isAllowOtherSee = moment.isAllowOtherSee
            // The private tag appears only on the viewer's own post, and only when isAllowOtherSee
            // is exactly 0. A null value or any other number hides it. The Private payload branch
            // repeats this test, so both must change together.
            val showPrivateTag = moment.uid == UserManager.getInstance().getUid() &&
                    isAllowOtherSee != null && isAllowOtherSee == 0
            image2.visibility = (if (showPrivateTag) View.VISIBLE else View.GONE)
            bindHeartbeat(image3,moment)
            image3.setClickListener {
                // A greeted author opens a direct chat. Otherwise the position goes to
                // dismissCallback, if one is set.
                if (moment.isGreeted()) ChatNotifier.openP2pChat(
                    moment.uid,
                    moment.avatar,
                    moment.nickname
                )
                else  dismissCallback?.invoke(newPosition)
            }

            text7.text = moment.time
            //昵称
            text3.setNickname(
                moment.nickname,
                moment.decoration?.colorNickname
            )
            //内容
            expandableText.text = moment.content
            expandableText.visibility =
                (if (moment.content.isNotEmpty()) View.VISIBLE else View.GONE)

            text1.isSelected = moment.sex == 1
            text1.text = moment.age.toString()
            //互动

            val praiseCount = moment.praiseCount
            // Zero praises show empty text rather than "0", while 12 shows "12".
            text2.text = if (praiseCount == 0) "" else praiseCount.toString()

            val commentNum = moment.commentNum
            // Zero comments show a fixed label instead of a number.
            text4.text = if (commentNum == 0) "\u8bc4\u8bba" else commentNum.toString()


            //话题
            bindTopic(moment,text5)

            // Pictures take priority over video, so a type 2 post that has pictures uses the image
            // path. With neither, all three media views are hidden, so a recycled row keeps no
            // stale media.
            if (moment.pic.isNotEmpty()) {
                bindImageItem(newPosition, extraImage,photoList,playerBinding)

            } else if (moment.type == 2 && moment.video != null) {
                bindVideo(newPosition,extraImage,photoList,playerBinding)
            } else {
                extraImage.visibility = View.GONE
                photoList.visibility = View.GONE
                playerBinding.root.visibility = View.GONE
            }

            //事件处理
            portrait.setOnClickListener { v: View? -> openUserDetail(moment) }
            text3.setOnClickListener { v: View? -> openUserDetail(moment) }
            text4.setOnClickListener { _: View? -> commentCallback?.invoke(newPosition) }
            text5.setOnClickListener { v: View? ->
                moment.topic?.apply {
                RouteNavigator.navigate("/life/topic", this)
                 }
            }
            bindVipAndStatus(moment,image4,text6,lastImage)

        }
    }

    override fun onBindViewHolder(holder: MomentViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads the call goes to the superclass version instead of patching part of the
        // row.
        if(payloads.isNotEmpty()){
            // Uses the passed position, like the full bind.
            val moment = list[position]
            // Only the first payload is read and any others are ignored. A value that matches no
            // branch leaves the row unchanged.
            val payload = payloads[0]
            if (payload ==  FeedRefresh.Praise){
                bindPraise(holder.binding.text2,holder.binding.image1,moment)
            }else if (payload ==  FeedRefresh.Comment){
                bindCommentCount(holder.binding.text4,moment)
            }else if (payload ==  FeedRefresh.Private){
                val isAllowOtherSee = moment.isAllowOtherSee
                val showPrivateTag = moment.uid == UserManager.getInstance().getUid() &&
                        isAllowOtherSee != null && isAllowOtherSee == 0
                holder.binding.image2.visibility = (if (showPrivateTag) View.VISIBLE else View.GONE)
            }else if (payload ==  FeedRefresh.Heart){
                bindHeartbeat(holder.binding.image3,moment)
            }
        }else super.onBindViewHolder(holder, position, payloads)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentViewHolder {
        val mBinding = FeedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MomentViewHolder(mBinding)
    }
}
