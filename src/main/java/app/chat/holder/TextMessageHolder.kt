/*
 * Binds a plain text chat message into tv_content. It picks the text colour by sender, with a null
 * msg getting the other-side colour, applies the shared message style, then sets the message's
 * extra as text while keeping any selection.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.extension.applyMessageStyle
import com.nordeza.tata.common.net.entity.ImMessageInfo
import ui.text.TextViewHelper
import res.R

class TextMessageHolder(view: View) : ChatMessageHolder(view) {

    var textView: TextView? = null
    override val layoutId: Int
        get() = R.layout.chat_content_text

    override fun bindViews() {
        textView  = clickTarget?.findViewById(R.id.tv_content)
    }
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        if (msg != null && msg.isSelf) {
            textView?.setTextColor(BaseApplication.instance.getColor(R.color.chat_text_self))
        } else {
            textView?.setTextColor(BaseApplication.instance.getColor(R.color.chat_text_other))
        }

        textView?.let { it.applyMessageStyle(msg) }

        // Falls back to a fixed error text when msg or its extra is null.
        val text = msg?.extra?.toString()?:"抱歉，消息解析错误"
        TextViewHelper.setTextKeepSelection(textView!!, text, false)
    }
}
