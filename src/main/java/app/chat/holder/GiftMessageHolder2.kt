/*
 * Binds gift messages without any decoration. isSelf selects the right or left group; that side
 * loads the icon from customBean.image and sets the description and count. The gift title is drawn
 * through setTextStyled with a paintWidth of 15.dp. The title is styled only when both customBean
 * and its title are non-null; otherwise the name view keeps whatever an earlier bind set.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import app.common.R
import app.ui.GiftBinding
import app.viewscope.dp
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setTextStyled
import com.nordeza.tata.common.net.entity.ImMessageInfo

class GiftMessageHolder2(view: View) : ChatMessageHolder(view) {

    lateinit var binding: GiftBinding

    override val layoutId: Int
        get() = R.layout.item_gift_message

    override fun bindViews() {
        // binding is lateinit and must be bound before bindContent runs.
        binding = GiftBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        info?.also {
            if (it.isSelf) {
                // 显示自己发送的礼物消息
                binding.apply {
                    groupRight.visibility = View.VISIBLE
                    groupLeft.visibility = View.GONE

                    ivGiftIconRight.loadImage(it.customBean?.image)
                    tvGiftDescRight.text = it.customBean?.content
                    // Count 5 renders as "5×" on this side; a null bean renders "null×".
                    tvGiftCountRight.text = "${it.customBean?.count}×"
                    it.customBean?.also { customBean ->
                        customBean.title?.let { setTextStyled( tvGiftNameRight, it, paintWidth = 15.dp) }
                    }
                }
            } else {
                // 显示收到的礼物消息
                binding.apply {
                    groupRight.visibility = View.GONE
                    groupLeft.visibility = View.VISIBLE

                    ivGiftIconLeft.loadImage(it.customBean?.image)
                    tvGiftDescLeft.text = it.customBean?.content
                    tvGiftCountLeft.text = "×${it.customBean?.count}"
                    // Same null-guarded styling as the sent side, applied to the left-hand name
                    // view.
                    it.customBean?.also { customBean ->
                        customBean.title?.let { setTextStyled( tvGiftNameLeft, it, paintWidth = 15.dp) }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for either side.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        // 礼物消息不使用背景气泡资源
        return 0
    }

    /**
     * 获取状态图标资源ID
     */
    fun getStatusRes(): Int {
        return 0
    }
}
