/*
 * Shows call-record messages. Only custom messages of type 3 are bound, and their subtype picks
 * the status text and the side on which the call icon sits.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.user.UserManager
import app.util.DateUtils2
import app.util.ScreenUtil
import chat.R
import com.nordeza.tata.common.extension.bindInfo
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo

class CallMessageHolder(itemView: View) : AvatarMessageHolder(itemView) {

    var statusText: TextView? = null

    @SuppressLint("ResourceAsColor")
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        val msgInfo = msg ?: return
        val cloudInfo = msgInfo.customBean ?: return
        // Messages with no custom bean or any other type leave the row's text as it was last
        // bound.
        if (cloudInfo.type == 3) {
            statusText?.bindInfo(msgInfo)
            bindCallStatus(msgInfo, cloudInfo, position)
        }
    }

    fun bindCallStatus(msg: ImMessageInfo?, info: CustomBean, position: Int) {
        // Subtypes 1 to 5 give a voice-call label, a call-duration label, rejected, cancelled, and
        // no-answer or missed-call texts. Subtypes 3 and 4 compare the operator with the signed-in
        // uid to tell own actions from the other party's. Unknown subtypes show an empty string.
        val statusDesc = when (info.subtype) {
            1 -> "语音通话"
            2 -> "通话时长 " + DateUtils2.formatDuration(info.duration.toInt())
            3 -> if (info.operatorId == UserManager.getInstance().getUserInfo()?.uid) "已拒绝" else "对方已拒绝"
            4 -> if (info.operatorId == UserManager.getInstance().getUserInfo()?.uid) "已取消" else "对方已取消"
            // Reads isSelf from the nested timMessage, so a null timMessage counts as the other
            // side, which gives the missed-call text.
            5 -> if (msg?.timMessage?.isSelf == true) "对方无应答" else "未接来电"
            else -> ""
        }

        if (msg != null && msg.isSelf) {
            // Own messages put the icon on the right, choosing the right-facing icon only with the
            // default bubble.
            val iconRes = if (isDefaultBubble(msg)) {
                R.mipmap.callIconRight
            } else {
                R.mipmap.callIconLeft
            }
            statusText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        } else {
            statusText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.callIconLeft, 0, 0, 0)
        }

        statusText?.text = statusDesc
        statusText?.compoundDrawablePadding = ScreenUtil.dp2px(4f)
    }

    override fun getLayoutRes(): Int = R.layout.callStatusItem

    override fun initViews() {
        statusText = contentView?.findViewById(R.id.callStatusText)
    }
}
