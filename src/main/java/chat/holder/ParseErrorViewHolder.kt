/*
 * Shows a tip line for a message that could not be parsed. It uses the message's extra value as
 * the text when present and a fixed apology otherwise.
 */
package chat.holder

import android.view.View
import android.widget.TextView
import app.R
import com.nordeza.tata.common.extension.applyMessageInfo
import com.nordeza.tata.common.net.entity.ImMessageInfo
import ui.text.TextViewHelper

class ParseErrorViewHolder (view: View) : AvatarMessageHolder(view) {

    var textView: TextView? = null
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        textView?.applyMessageInfo(info)
        val parseErrorMsg = info?.extra?.toString() ?: "抱歉，消息解析错误"
        // textView is forced non-null here, so initViews must have found tv_message_tip before
        // binding.
        TextViewHelper.setTextKeepSelection(textView!!, parseErrorMsg, false)
    }
    override fun getLayoutRes(): Int {
        return R.layout.item_message_tip
    }

    override fun initViews() {
        textView = contentView?.findViewById(R.id.tv_message_tip)
    }
}
