/*
 * Shows a message's `customBean.content` as styled text at 14 (converted with `toPx`) in one text
 * view.
 */
package app.chat.holder

import android.view.View
import app.R
import app.ui.TextContentBinding
import app.viewscope.toPx
import com.nordeza.tata.common.extension.setStyledText
import com.nordeza.tata.common.net.entity.ImMessageInfo

class TextContentHolder(view: View) : MessageViewHolder(view) {
    lateinit var binding:TextContentBinding
    override val layoutId: Int
        get() = R.layout.item_text_content

    override fun bindViews() {
        binding = TextContentBinding.bind(viewImpl)
    }

    /**
     * The base `bind3` always runs first; a null message or one without `customBean` leaves the
     * previous text in the recycled view.
     */
    override fun bind3(message: ImMessageInfo?, position: Int) {
        super.bind3(message, position)
        if (message == null) return
        val bean = message.customBean ?: return
        val tv = binding.tvContent
        tv.setStyledText(bean.content, textSize = toPx(14f))
    }
}
