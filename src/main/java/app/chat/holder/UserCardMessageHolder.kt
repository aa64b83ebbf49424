/*
 * Fills a profile card row from the chat partner info held by UserManager rather than from the
 * message itself. That covers name, heartbeat status, verification badge, optional detail,
 * signature and recommendation lines, plus decoration such as a coloured name, card background,
 * title icon and pendant. bindViews creates the view binding and must run before bind3 reads it.
 * Tapping clickTarget opens the user detail route for that partner.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.nordeza.tata.common.extension.loadUrl
import com.nordeza.tata.common.extension.setColoredText
import com.nordeza.tata.common.extension.setCornerRadius
import com.nordeza.tata.common.extension.setHeartbeatStatus
import com.nordeza.tata.common.net.entity.ImMessageInfo
import databinding.UserCardBinding
import app.viewscope.dp
import app.viewscope.singleClick
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import res.R
import router.RouteNavigator
import app.user.UserManager

class UserCardMessageHolder(view: View) : MessageViewHolder(view) {
    /**
     * Set in bindViews; reading it before then throws.
     */
    lateinit var binding: UserCardBinding

    override fun bind3(msg: ImMessageInfo?, position: Int) {
        super.bind3(msg, position)
        // When this is null, only the click handler is installed, and the card keeps whatever the
        // views already show.
        val imChatResponse = UserManager.instance.getImChatInfo()
        if (imChatResponse != null) {
            // A null or empty remark falls through to the nickname, e.g. remark "" and nickname
            // "abc" gives "abc".
            val nickname: String? = imChatResponse.remark.takeUnless { it.isNullOrEmpty() } ?: imChatResponse.nickname
            binding.tvName.text = nickname
            binding.tvHeartbeat.setHeartbeatStatus(imChatResponse.heartBeatStatus)
            // Only a non-zero avatarVerify changes the badge; on zero its visibility is left as it
            // was set before.
            if (imChatResponse.avatarVerify != 0) binding.tvRealPortrait.visibility = View.VISIBLE
            if (imChatResponse.subDetailInfo.isNullOrEmpty()) {
                binding.tvInfo2.visibility = View.GONE
            } else {
                binding.tvInfo2.visibility = View.VISIBLE
                binding.tvInfo2.text = imChatResponse.subDetailInfo
            }
            if (imChatResponse.sign.isNullOrEmpty()) {
                binding.tvIntroduce.visibility = View.GONE
            } else {
                binding.tvIntroduce.visibility = View.VISIBLE
                binding.tvIntroduce.text = imChatResponse.sign
            }
            if (imChatResponse.recommendTitle.isNullOrEmpty()) {
                binding.tvRecommend.visibility = View.GONE
            } else {
                binding.tvRecommend.visibility = View.VISIBLE
                binding.tvRecommend.text = imChatResponse.recommendTitle
                // Type 0 gets the default icon and every other value the alternate one, drawn at
                // the left.
                if (imChatResponse.recommendIconType == 0) {
                    binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_default, 0, 0, 0)
                } else {
                    binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_other, 0, 0, 0)
                }
            }
            val decoration = imChatResponse.decoration
            if (decoration != null) {
                nickname?.let { binding.tvName.setColoredText(it, decoration.colorNickname) }
                if (!decoration.cardPic.isNullOrEmpty()) {
                    // Wait for layout so the card background can be loaded at the measured size
                    binding.viewCardBg.post {
                        // Read inside post so the view has been measured; the sizes go to
                        // override, so Glide decodes at the view's size before centerCrop.
                        val height = binding.viewCardBg.measuredHeight
                        val width = binding.viewCardBg.measuredWidth
                        Glide.with(binding.viewCardBg).load(decoration.cardPic)
                            .override(width, height)
                            .centerCrop()
                            .into(object : CustomTarget<Drawable>() {

                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    binding.viewCardBg.background = resource
                                }

                                // Nothing is done on clear, so the last background stays on the
                                // view.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
                binding.ivTitle.loadUrl(decoration.title?.icon)
                // Hidden when pendant is null or empty; loadUrl is still called with that value.
                binding.ivPendant.visibility = if (decoration.pendant.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ivPendant.loadUrl(decoration.pendant)
            }
        }

        val targetView = clickTarget
        if (targetView != null) {
            targetView.singleClick {
                // Looks up uid at tap time; with no chat info, an empty string is passed.
                val userGuid = imChatResponse?.uid ?: ""
                RouteNavigator.navigate("/home/userDetail", userGuid)
            }
        }

    }

    override val layoutId: Int
        get() = R.layout.user_card

    override fun bindViews() {
        binding = UserCardBinding.bind(viewImpl)
        // Rounds the card root with a 12 dp radius once, when the views are bound.
        binding.root.setCornerRadius(dp(12))
    }
}
