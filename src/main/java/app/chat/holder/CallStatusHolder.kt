/*
 * Renders a chat row for call-status messages. bindContent only handles messages whose custom bean
 * type is 6, and bindCallStatus picks the label from the bean subtype, puts the call icon after
 * the text for own messages and before it otherwise, and wires a click on the content container.
 * The spacer view works as an unclicked marker: updateCallLayout shows it only for cancelled,
 * rejected or unanswered calls from the other side whose customInt still equals selfMark. A click
 * sets customInt to markValue and hides the spacer, so later binds of the same message keep it
 * hidden.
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
import app.viewscope.onSingleClick
import com.nordeza.tata.common.extension.bindMessageInfo
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * 通话状态
 * 通过CustomBean的type进行分辨
 */
class CallStatusHolder(view: View) : BaseTipHolder(view) {

    /**
     * Set by bindViews from tv_call_status. While it is null, the safe calls below make the text
     * and icon updates do nothing.
     */
    var statusView: TextView? = null
    /**
     * Stored in info.customInt on click. Any value other than selfMark keeps the spacer hidden on
     * later binds.
     */
    private val markValue = 1
    /**
     * The customInt value that means the row has not been clicked. It is compared in
     * updateCallLayout.
     */
    private var selfMark = 0


    @SuppressLint("ResourceAsColor")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        if (info == null) {
            return
        }
        // Nothing is updated for messages without a custom bean.
        val bean = info.customBean ?: return
        // 通话状态消息
        if (bean.type == 6) {
            statusView?.bindMessageInfo(info)
            bindCallStatus(info, bean, position)
        }


    }


    private fun bindCallStatus(info: ImMessageInfo?, bean: CustomBean, position: Int) {
        // The spacer is reset first so that subtypes 2 and 1 and unknown subtypes, which never
        // call updateCallLayout, show no spacer.
        spacerView?.visibility = View.GONE

        val tip = when (bean.subtype) {
            // The operator is compared with the current user's uid. If there is no user info, a
            // non-null operatorId gets the other-side text.
            4 -> {
                // 已取消
                val ret = if (bean.operatorId == UserManager.instance.getUserInfo()?.uid) {
                    "已取消"
                } else {
                    "对方已取消"
                }
                updateCallLayout(info)
                ret
            }
            3 -> {
                // 已拒绝
                val ret = if (bean.operatorId == UserManager.instance.getUserInfo()?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
                updateCallLayout(info)
                ret
            }
            // This branch takes the side from the message's own isSelf, not from operatorId.
            5 -> {
                // 无应答
                //自己发起时显示对方无应答
                val ret = if (info?.timMessage?.isSelf == true) {
                    "对方无应答"
                } else {
                    "对方已取消"
                }
                updateCallLayout(info)
                ret
            }
            2 -> {
                // 通话时长XX:XX
                val timeLength = "通话时长 ${DateUtils2.formatDuration(bean.duration.toInt())}"
                // A non-zero hangupType switches to the interrupted label but keeps the same
                // duration. The duration is truncated by toInt before formatting.
                if (bean.hangupType != 0) {
                    "异常中断 ${DateUtils2.formatDuration(bean.duration.toInt())}"
                } else {
                    timeLength
                }
            }
            1 -> {
                // 视频通话
                val ret = "视频通话"
                ret
            }
            else -> {
                ""
            }
        }

        if (info != null && info.isSelf) {
            // For own messages, hasNoBubble chooses which drawable goes at the end side.
            val rid = if (this.hasNoBubble(info)) R.drawable.group4 else R.drawable.callout1
            statusView?.setCompoundDrawablesWithIntrinsicBounds(
                0,0, rid, 0
            )
        } else {
            statusView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.callout1, 0, 0, 0
            )
        }

        //已取消、已拒绝、无应答、通话时长
        statusView?.text = tip

        //show padding
        statusView?.compoundDrawablePadding = ScreenUtil.dp2px(4.0f)
        //点击后标记并隐藏占位视图
        contentContainer?.let {
            // The handler captures this bind's info and position. It marks and hides first, then
            // notifies the listener.
            it.onSingleClick { v ->
                info?.customInt = markValue
                spacerView?.visibility = View.GONE
                listener?.onVideoCallClick(v, position, info)
            }
        }

    }

    private fun updateCallLayout(info: ImMessageInfo?) {
        // The spacer shows only when the message is unclicked and from the other side. Every other
        // case falls through to GONE below.
        if (info != null && info.customInt == selfMark) {
            //未点击过且为对方发起
            val timMessage = info.timMessage
            if (timMessage != null && !timMessage.isSelf) {
                // This relies on the spacer's layout params being LinearLayout.LayoutParams.
                val params = spacerView?.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER_VERTICAL
                spacerView?.visibility = View.VISIBLE
                spacerView?.layoutParams = params
                return
            }
        }
        spacerView?.visibility = View.GONE
    }

    override val layoutId: Int
        get() = R.layout.item_call_status

    override fun bindViews() {
        statusView = contentView.findViewById(R.id.tv_call_status)
    }
}
