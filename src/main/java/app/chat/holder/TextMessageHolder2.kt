/*
 * Shows a short tip from customBean.title. A sent message uses the top group and subtitleView, and
 * a received one uses the bottom group and titleView. Only the view on the visible side gets new
 * text; the hidden one keeps older text. A null customBean sets the text to null.
 */
package app.chat.holder

import android.view.View
import app.common.R
import app.ui.ActivityGroupedBinding
import com.nordeza.tata.common.net.entity.ImMessageInfo

class TextMessageHolder2(view: View) : ChatMessageHolder(view) {

    lateinit var binding: ActivityGroupedBinding

    override val layoutId: Int
        get() = R.layout.item_text_tip

    override fun bindViews() {
        // binding is lateinit, so bindViews must precede bindContent.
        binding = ActivityGroupedBinding.bind(viewImpl)
    }

    override fun bindContent(info: ImMessageInfo?, position: Int) {
        info?.also {
            if (it.isSelf) {
                // 显示自己发送的消息
                binding.apply {
                    groupTop.visibility = View.VISIBLE
                    groupBottom.visibility = View.GONE


                    // titleView is left untouched here, because its group is hidden.
                    subtitleView.text = it.customBean?.title
                }
            } else {
                // 显示收到的消息
                binding.apply {
                    groupTop.visibility = View.GONE
                    groupBottom.visibility = View.VISIBLE

                    titleView.text = it.customBean?.title
                }
            }
        }
    }

    /**
     * Returns 0 for sent and received tips alike.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    /**
     * 获取状态图标资源ID
     */
    fun getStatusRes(): Int {
        return 0
    }
}
