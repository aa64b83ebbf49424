/*
 * Shows a call-record message as one line of text with a call icon. bindContent passes only custom
 * messages of type 6 to bindCallStatus. That method picks the label from the subtype and, for
 * declined or cancelled calls, from who did it. It then places the icon by sender and bubble
 * style. textView stays null until initViews runs, and every write to it is skipped while it is
 * null.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.util.DateUtils2
import app.util.ScreenUtil
import app.user.UserManager
import app.R
import com.nordeza.tata.common.extension.applyMessageInfo
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo

class CallStatusViewHolder(view: View) : AvatarMessageHolder(view) {

    var textView: TextView? = null
    @SuppressLint("ResourceAsColor")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        // A null info, or a message with no customBean, leaves the view as it was.
        val bean = info?.customBean ?: return
        // 6: call message
        if (bean.type == 6) {
            textView?.applyMessageInfo(info)
            bindCallStatus(info,bean,position)
        }
    }
    fun bindCallStatus(info: ImMessageInfo?, bean: CustomBean, position: Int){
        var  viewText = when(bean.subtype){
            1 -> {
                "视频通话"
            }
            2 -> {
                // hangupType 0 shows the length as a normal call. Any other value shows the same
                // length marked as interrupted.
                val textTime = DateUtils2.formatDuration(bean.duration.toInt())
                when(bean.hangupType){
                    0 -> {
                        "通话时长 $textTime"
                    }
                    else -> {
                        "异常中断 $textTime"
                    }
                }
            }
            3 -> {
                when(bean.operatorId){
                    // Comparing operatorId with the current user's uid tells whether this user or
                    // the other side declined.
                    UserManager.getInstance().getUserInfo()?.uid -> {
                        "已拒绝"
                    }
                    else -> {
                        "对方已拒绝"
                    }
                }
            }
            4 -> {
                when(bean.operatorId){
                    UserManager.getInstance().getUserInfo()?.uid -> {
                        "已取消"
                    }
                    else -> {
                        "对方已取消"
                    }
                }
            }
            5 -> {
                // Subtype 5 goes by the sender instead of operatorId: the sender sees no answer
                // and the receiver sees a cancel. A null timMessage gives the cancel text.
                when(info?.timMessage?.isSelf){
                    true -> {
                        "对方无应答"
                    }
                    else -> {
                        "对方已取消"
                    }
                }
            }
            else -> {
                ""
            }
        }
        // Unknown subtypes get empty text but still get an icon. Own messages put the icon after
        // the text, using the right or left variant by bubble style. Others put the left icon
        // before the text.
        if (info?.isSelf == true) {
            val iconRes = when (isDefaultBubble(info)) {
                true -> {
                    R.drawable.call_status_icon_right
                }
                else -> {
                    R.drawable.call_status_icon_left
                }
            }
            textView?.setCompoundDrawablesWithIntrinsicBounds(0,0, iconRes, 0)
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_status_icon_left, 0, 0, 0)
        }
        textView?.text = viewText
        textView?.compoundDrawablePadding = ScreenUtil.dp2px(4f)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_call_status
    }

    override fun initViews() {
        textView = contentView?.findViewById(R.id.tv_call_status)
    }
}
