/*
 * Fallback holder for view types the factory does not map: shows a fixed upgrade notice in the
 * text layout, styled like other messages, whatever the message holds.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.nordeza.tata.common.extension.applyMessageStyle
import com.nordeza.tata.common.net.entity.ImMessageInfo
import res.R

class UnsupportedMessageHolder(view: View) : ChatMessageHolder(view) {

    var textView: TextView? = null

    /**
     * Suppresses the lint check for a literal string passed to setText.
     */
    @SuppressLint("SetTextI18n")
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        textView?.let { it.applyMessageStyle(msg) }
        textView?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }

    override val layoutId: Int
        get() = R.layout.chat_content_text

    override fun bindViews() {
        textView  = clickTarget?.findViewById(R.id.tv_content)
    }
}
