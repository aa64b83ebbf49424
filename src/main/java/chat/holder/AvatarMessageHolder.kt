/*
 * Lays out a chat row with a portrait on each side and a bubble between them. bind first lets the
 * parent set the time header. It then shows the portrait for the message's side and picks a
 * decorated or default bubble background. Next it moves the bubble and its container to the
 * sender's side, syncs the report checkbox and finally calls bindContent for the subclass's own
 * content. Holders are recycled, so every side-dependent setting is written on both branches and
 * nothing from a previous message survives.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.ninepatch.ImageLoader
import app.user.ReportIMManager
import app.user.UserManager
import app.viewscope.DimenUtils
import chat.R
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.view.PortraitView

/**
 * Subclasses supply getLayoutRes, initViews and bindContent. The portrait, container and checkbox
 * views are looked up in the shared row layout when the holder is built.
 */
abstract class AvatarMessageHolder(itemView: View) : TimedMessageHolder(itemView) {

    init {
        contentView = itemView
    }

    var leftPortrait: PortraitView? = itemView.findViewById(R.id.leftPortrait)
    var rightPortrait: PortraitView? = itemView.findViewById(R.id.rightPortrait)
    var bubbleContainer: LinearLayout? = itemView.findViewById(R.id.bubbleContainer)
    var checkBox: CheckedTextView? = itemView.findViewById(R.id.checkBox)

    open fun getBubbleMinWidth(): Int = DimenUtils.dp2px(56)

    /**
     * True whenever the sender decoration has no right bubble, including when the custom bean or
     * the decoration is null. Only the right bubble is checked, whichever side the message is on.
     */
    fun isDefaultBubble(msg: ImMessageInfo?): Boolean =
        msg?.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()

    @DrawableRes
    open fun getBubbleBackgroundRes(isSelf: Boolean): Int =
        if (isSelf) R.drawable.bubbleSelf else R.drawable.bubbleOther

    @SuppressLint("SetTextI18n")
    override fun bind(msg: ImMessageInfo?, position: Int) {
        super.bind(msg, position)
        val timMessage = msg ?: return

        if (timMessage.isSelf) {
            leftPortrait?.visibility = View.GONE
            rightPortrait?.visibility = View.VISIBLE
        } else {
            leftPortrait?.visibility = View.VISIBLE
            rightPortrait?.visibility = View.GONE
        }

        val decoration = timMessage.cloudCustomBean?.senderDecoration
        val avatarFrame = decoration?.avatarFrame
        val leftBubble = decoration?.leftBubble
        val rightBubble = decoration?.rightBubble

        timMessage.faceUrl?.let {
            leftPortrait?.setUrls(it, avatarFrame)
        }
        // The right portrait always shows the signed-in user's avatar rather than the message's
        // faceUrl, while both portraits take the frame from the message's sender decoration.
        UserManager.getInstance().getUserInfo()?.avatar?.let {
            rightPortrait?.setUrls(it, avatarFrame)
        }

        val defaultBubbleRes = getBubbleBackgroundRes(timMessage.isSelf)
        // A subclass returning 0 gets the background removed, since setBackgroundResource(0)
        // clears it. Otherwise the decoration URL for the message's side is loaded, if it is
        // non-empty, with the default resource as fallback. With no decoration at all, the default
        // is used.
        if (defaultBubbleRes == 0) {
            bubbleFrame?.setBackgroundResource(defaultBubbleRes)
        } else if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
            bubbleFrame?.setBackgroundResource(defaultBubbleRes)
        } else if (timMessage.isSelf) {
            if (!rightBubble.isNullOrEmpty()) {
                bubbleFrame?.let { frame ->
                    ImageLoader.loadBubble(frame, rightBubble, defaultBubbleRes)
                }
            } else {
                bubbleFrame?.setBackgroundResource(defaultBubbleRes)
            }
        } else {
            if (!leftBubble.isNullOrEmpty()) {
                bubbleFrame?.let { frame ->
                    ImageLoader.loadBubble(frame, leftBubble, defaultBubbleRes)
                }
            } else {
                bubbleFrame?.setBackgroundResource(defaultBubbleRes)
            }
        }

        if (timMessage.isSelf) {
            // Removing and then re-adding puts the bubble last in the container for own messages
            // and at index 0 for others, so a recycled row never keeps the previous order.
            bubbleContainer?.removeView(bubbleFrame)
            bubbleContainer?.addView(bubbleFrame)
            // The container must exist and sit in a RelativeLayout, because a null or different
            // parameter type makes this cast throw.
            val params = bubbleContainer?.layoutParams as RelativeLayout.LayoutParams
            // The opposite alignment rule left by an earlier bind is removed first, so only one
            // side rule is active. The 64dp right margin here and the 92dp left margin below keep
            // the bubble clear of the portraits.
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.setMargins(0, 0, DimenUtils.dp2px(64), 0)
            bubbleContainer?.layoutParams = params
        } else {
            bubbleContainer?.removeView(bubbleFrame)
            bubbleContainer?.addView(bubbleFrame, 0)
            val params = bubbleContainer?.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.setMargins(DimenUtils.dp2px(92), 0, 0, 0)
            bubbleContainer?.layoutParams = params
        }

        // Reflects whether the report selection already holds this message id.
        checkBox?.isChecked = ReportIMManager.instance.containsMsg(timMessage.id)

        bindContent(msg, position)

        itemView.setOnClickListener { view ->
            if (ReportIMManager.instance.addingAll) {
                return@setOnClickListener
            }
            // The new state is the inverse of the manager's current membership. The manager itself
            // is not changed here; the listener receives the message with the flipped flag.
            timMessage.checked = !ReportIMManager.instance.containsMsg(timMessage.id)
            checkBox?.isChecked = timMessage.checked
            listener?.onAction(view, position, timMessage)
        }
    }

    abstract fun bindContent(msg: ImMessageInfo?, position: Int)
}
