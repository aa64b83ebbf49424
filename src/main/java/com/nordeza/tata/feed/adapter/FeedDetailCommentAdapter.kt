/*
 * Binds a list of feed comments into reusable user cards, where replies (nonzero parentId) are
 * indented and lose the badge while top-level comments stay flush. onBindViewHolder fills the card
 * through bindComment, which also sets the divider by looking at the next list item, and then
 * wires taps through bindClickListeners. Taps on the avatar or contentText open the author's
 * profile, and other taps go to commentAction. A long press on nameText opens ActionBubbleDialog,
 * and its numeric choice is handled here. The list is read by index and never changed, so
 * positions passed to callbacks index straight into it.
 */
package com.nordeza.tata.feed.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.net.entity.FeedComment
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.feed.dialog.ActionBubbleDialog
import androidx.core.content.ContextCompat
import app.ui.binding2.UserCardBinding
import app.viewscope.DimenUtils
import resources.AppResources
import router.RouteNavigator
import app.user.ReplyGate
import app.user.UserManager
import app.util.ClipboardUtils

class FeedDetailCommentAdapter(
    val list: List<FeedComment>,
    val commentAction: (position: Int) -> Unit
) : RecyclerView.Adapter<FeedDetailCommentAdapter.CommentViewHolder>() {

    /**
     * Optional; invoked only for bubble action 1, which ActionBubbleDialog sends when the
     * comment's uid is the current user's. While it is null, that choice does nothing.
     */
    var itemAction: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // The bind-time position is captured by the listeners bound below and is what the
        // callbacks receive.
        val data = this.list[position]
        bindComment(holder.binding, position, data)
        bindClickListeners(holder.binding, position, data)
    }

    /**
     * Every view that depends on the reply or top-level split is set in both branches. Cards are
     * recycled, so a reply's 56dp indent or hidden badge would otherwise carry over to a top-level
     * comment bound later into the same card.
     */
    fun bindComment(binding: UserCardBinding, position: Int, data: FeedComment) {
        val context = binding.root.context
        binding.nameText.text = data.content
        binding.avatar.loadImage(data.avatar)
        binding.contentText.setNickname(data.nickname, data.decoration?.colorNickname)
        binding.timeText.isSelected = data.sex == 1
        binding.timeText.text = data.age.toString()
        binding.countText.text = data.time

        if (data.parentId != 0) {
            // A reply that names its parent shows the highlighted prefix built by getSpan; the
            // non-null assertions in getSpan rely on this check.
            binding.nameText.text = if (data.parentNickname != null) {
                getSpan(context, data)
            } else {
                data.content
            }
            val avatarParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
            avatarParams.marginStart = DimenUtils.dp(56)
            binding.avatar.layoutParams = avatarParams
            binding.badge.visibility = View.GONE
        } else {
            binding.nameText.text = data.content
            val avatarParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
            avatarParams.marginStart = DimenUtils.dp(16)
            binding.avatar.layoutParams = avatarParams
            binding.badge.visibility = View.VISIBLE
        }
        // Runs after the indent is set and takes the position, because the divider depends on the
        // item that follows.
        updateDividerVisibility(binding.divider, data, position)
    }

    /**
     * A fresh set of listeners replaces the card's previous ones on every bind, so a recycled card
     * acts on its current data and position.
     */
    fun bindClickListeners(binding: UserCardBinding, position: Int, data: FeedComment) {
        val clickListener = CommentClickListener(position, data)
        val context = binding.root.context
        binding.nameText.setOnLongClickListener { view ->
            ActionBubbleDialog.show(context, view, data.uid) { action ->
                when (action) {
                    0 -> {
                        ClipboardUtils.copyToClipboard(binding.nameText.context, data.content)
                        AppToast.show("复制成功")
                    }
                    1 -> itemAction?.invoke(position)
                    2 -> ReplyGate.requestReply(data.id.toString(), ReplyGate.ReplyType.Comment)
                }
            }
            // Returning true consumes the long press, so the click listener on the same view does
            // not also fire.
            true
        }
        binding.root.setOnClickListener(clickListener)
        binding.nameText.setOnClickListener(clickListener)
        binding.contentText.setOnClickListener(clickListener)
        binding.avatar.setOnClickListener(clickListener)
    }

    /**
     * The divider is hidden after the last item, full width before a top-level comment, indented
     * 56dp between a top-level comment and its own reply, and hidden between two replies. For
     * example, with [A id 5 parent 0, B parent 5], position 0 sees nextParentId 5 equal to A.id
     * and shows an indented divider. Position 1 has no next item, so its divider is gone.
     */
    fun updateDividerVisibility(divider: View, data: FeedComment, position: Int) {
        var marginStart = 0
        val nextIndex = position + 1
        if (nextIndex < this.list.size) {
            val nextData = this.list[nextIndex]
            val nextParentId = nextData.parentId
            if (nextParentId != 0) {
                val currentParentId = data.parentId
                // A top-level comment followed by its own reply gets an indented divider
                if (currentParentId == 0 && nextParentId == data.id) {
                    marginStart = DimenUtils.dp(56)
                    divider.visibility = View.VISIBLE
                } else if (currentParentId != 0 && nextParentId != 0) {
                    divider.visibility = View.GONE
                }
            } else {
                divider.visibility = View.VISIBLE
            }
        } else {
            divider.visibility = View.GONE
        }
        // marginStart stays 0 in every case except the indented one, which clears an indent left
        // behind by a recycled card.
        val dividerParams = divider.layoutParams as ConstraintLayout.LayoutParams
        dividerParams.marginStart = marginStart
        divider.layoutParams = dividerParams
    }

    /**
     * Builds the reply text, then colors only the parent nickname and draws it with a thin stroke
     * so it looks heavier. For example, nickname "Kim" and content "hi" give a text whose
     * three-character prefix ends at index 2, so startIndex is 3 and the span covers 3 until 6.
     */
    fun getSpan(context: Context, data: FeedComment): Spannable {
        val fullText = "回复 ${data.parentNickname} ${data.content}"
        val startIndex = fullText.indexOf(data.parentNickname!!)
        val spannable = SpannableString.valueOf(fullText)
        val grayColor = ContextCompat.getColor(context, AppResources.color.nicknameHighlight)
        val grayColorSpan = object : ForegroundColorSpan(grayColor) {
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.style = Paint.Style.FILL_AND_STROKE
                textPaint.strokeWidth = 0.8f
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
        spannable.setSpan(
            grayColorSpan,
            startIndex,
            startIndex + data.parentNickname!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val binding = UserCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    /**
     * Storing the holder as the root view's tag lets code that holds only the view get back to its
     * binding.
     */
    inner class CommentViewHolder(val binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.tag = this
        }
    }

    /**
     * position and data are fixed when the card is bound, so a tap reports the position the item
     * had at that bind.
     */
    inner class CommentClickListener(
        val position: Int,
        val data: FeedComment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The avatar and contentText, which shows the nickname, lead to the author's profile.
            // The root, nameText and any other view go to commentAction.
            if (view?.id == AppResources.id.avatar || view?.id == AppResources.id.contentText) {
                val userInfo = UserManager.getInstance().getUserInfo()
                // Profiles of users with the same sex as the current user are not opened
                if (userInfo != null && data.sex == userInfo.sex) {
                    return
                }
                RouteNavigator.navigate("/home/userDetail", data.uid)
            } else {
                commentAction(position)
            }
        }
    }
}
