/*
 * Draws a gift message as a left or right card, with the gift image, a price line and a "title x
 * count" line. Parts of each line are colored through `setSpanText`. The price portion is taken
 * from `customBean.content` as the text after the first full-width colon, and the count portion is
 * rebuilt as "x" plus the count. A null content is treated as empty text.
 */
package app.chat.holder

import android.view.View
import app.R
import app.ui.GiftMessageBinding
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setSpanText
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * Like the gift card, no bubble background or padding is used, so the layout draws its own frame.
 */
class GiftMessageHolder(view: View) : BaseTipHolder(view) {
    lateinit var binding: GiftMessageBinding
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    override fun getBubblePadding(): Int {
        return 0
    }

    override val layoutId: Int
        get() = R.layout.item_gift_message

    override fun bindViews() {
        binding = GiftMessageBinding.bind(viewImpl)
    }

    override fun bindContent(message: ImMessageInfo?, position: Int) {
        if (message==null)return
        val sources = message.customBean?.content ?: ""
        // By default the whole content is the colored part, which covers text that has no colon.
        var prices = sources
        val point = sources.indexOf("：")
        // Requiring `point > 0` means a colon at index 0 does not split the text; for content
        // "A：100" the colon is at 1, so "100" is the colored part.
        if (point > 0) {
            prices = sources.substring(point + 1)
        }

        // For title "Rose" and count 3, `src` is "Rosex3" and the colored portion passed below is
        // "x3".
        val src = "${message.customBean?.title}x${message.customBean?.count}"

        // Both sides color the same `prices` and count strings; only the target views and the
        // sender-name wording differ.
        if (message.isSelf){
            binding.layoutRight.visibility = View.VISIBLE
            binding.layoutLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImage(message.customBean?.image)
            binding.tvGiftPriceRight.setSpanText(
                sources,
                BaseApplication.instance.getColor(R.color.gift_price),
                prices
            )
            binding.tvGiftNumberRight.setSpanText(
                src,
                BaseApplication.instance.getColor(R.color.gift_number),
                "x${message.customBean?.count}"
            )
            binding.tvSendName.text = "送ta[${message.customBean?.title}]"
        }else{
            binding.layoutRight.visibility = View.GONE
            binding.layoutLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImage(message.customBean?.image)
            binding.tvGiftPriceLeft.setSpanText(
                sources,
                BaseApplication.instance.getColor(R.color.gift_price),
                prices
            )
            binding.tvGiftNumberLeft.setSpanText(
                src,
                BaseApplication.instance.getColor(R.color.gift_number),
                "x${message.customBean?.count}"
            )
            binding.tvSendYou.text = "送你[${message.customBean?.title}]"
        }
    }
}
