/*
 * Turns a call-record chat message into a one-line tip: the caller's `bindContent` accepts only
 * messages whose `customBean.type` is 3, and `bindCallStatus` then picks the text from
 * `bean.subtype` and places a call icon on the sender's side. For a missed incoming call (subtype
 * 5), the inherited `spacerView` is shown only while the message's `customInt` still equals
 * `selectedIndex`. Tapping the content container runs `onGiftClick`, which writes `checkedValue`
 * into `customInt` and hides the spacer before calling the listener. After a tap, later rebinds of
 * that message keep the spacer hidden.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.user.UserManager
import app.util.DateUtils2
import app.util.ScreenUtil
import app.viewscope.setOnClick
import com.nordeza.tata.common.extension.bindMessage
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo

class CallTipHolder(view: View) : BaseTipHolder(view) {
    var tipView: TextView? = null
    override val layoutId: Int
        get() = R.layout.item_call_tip

    /**
     * Written into `customInt` on tap; it differs from `selectedIndex`, which is 0, so a tapped
     * message (`customInt` = 1) no longer matches and its spacer stays hidden on rebind.
     */
    val checkedValue: Int = 1
    var selectedIndex = 0

    override fun bindViews() {
        tipView = contentView.findViewById(R.id.tip_view)
    }


    @SuppressLint("ResourceAsColor")
    override fun bindContent(message: ImMessageInfo?, position: Int) {
        // Null messages, messages without a `customBean` and any type other than 3 leave the views
        // as they were.
        if (message == null) return
        val bean = message.customBean ?: return
        if (bean.type == 3) {
            tipView?.bindMessage(message)
            bindCallStatus(message, bean, position)
        }
    }

    fun bindCallStatus(info: ImMessageInfo?, bean: CustomBean, position: Int) {
        // Hidden first so that every subtype except an untapped missed call ends with the spacer
        // gone, even when a recycled view had shown it.
        spacerView?.visibility = View.GONE
        val content = when (bean.subtype) {
            1 -> {
                "语音通话"
            }
            2 -> {
                "通话时长 ${DateUtils2.formatDuration(bean.duration.toInt())}"
            }
            3 -> {
                // Comparing against the logged-in user's uid picks between the self-declined and
                // peer-declined wording; if no user info is loaded, the comparison is against
                // null.
                if (bean.operatorId == UserManager.instance.getUserInfo()?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
            }
            4 -> {
                if (bean.operatorId == UserManager.instance.getUserInfo()?.uid) {
                    "已取消"
                } else {
                    "对方已取消"
                }
            }
            5 -> {
                // Outgoing calls show the no-answer text without touching the spacer, so it stays
                // hidden from the reset above.
                if (info?.timMessage?.isSelf == true) {
                    "对方无应答"
                } else {
                    if (info?.customInt == selectedIndex) {
                        // The cast assumes the spacer sits in a `LinearLayout`; gravity is changed
                        // on the existing params and then written back.
                        val layoutParams = spacerView?.layoutParams as LinearLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER_VERTICAL
                        spacerView?.visibility = View.VISIBLE
                        spacerView?.layoutParams = layoutParams
                    }else{
                        spacerView?.visibility = View.GONE
                    }
                    "未接来电"
                }
            }
            else -> {
                ""
            }
        }
        if (info?.isSelf == true) {
            // Own messages put the icon at the end of the text, and `hasNoBubble` chooses which
            // drawable it is; peer messages always put the left icon at the start.
            val right = if (hasNoBubble(info)) R.drawable.ic_tip_right else R.drawable.ic_tip_left
            tipView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                right,
                0
            )
        } else {
            tipView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_tip_left,
                0,
                0,
                0
            )
        }
        // Unknown subtypes set empty text but still get the icon and the click handler.
        tipView?.text = content
        tipView?.compoundDrawablePadding = ScreenUtil.dp2px(4f)
        contentContainer?.let {
            // The lambda captures `info` and `position` from this bind, so a recycled holder that
            // gets bound again replaces the handler.
            it.setOnClick { view -> onGiftClick(info, this, position, view) }
        }
    }

    companion object {
        fun onGiftClick(info: ImMessageInfo?, holder: CallTipHolder, position: Int, view: View) {
            // Marks the message itself, not the holder, so the hidden-spacer state follows the
            // message into any holder that binds it later.
            info?.customInt = holder.checkedValue

            holder.spacerView?.visibility = View.GONE
            holder.listener?.onVoiceCallClick(view, position, info)
        }
    }
}
