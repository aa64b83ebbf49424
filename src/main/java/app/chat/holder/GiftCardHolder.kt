/*
 * Draws a gift-card message as one of two mirrored layouts, right for messages the user sent and
 * left for received ones. It reads the image, content and title from `customBean`.
 */
package app.chat.holder

import android.view.View
import app.R
import app.ui.GiftCardBinding
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * Returning 0 from both bubble hooks tells the base holder to draw no bubble and add no bubble
 * padding around the card.
 */
class GiftCardHolder(view: View) : BaseTipHolder(view) {
    lateinit var binding: GiftCardBinding
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    override fun getBubblePadding(): Int {
        return 0
    }

    override val layoutId: Int
        get() = R.layout.item_gift_card

    override fun bindViews() {
        // The binding is created once per holder from `viewImpl`, so `bindContent` must not run
        // before `bindViews`.
        binding = GiftCardBinding.bind(viewImpl)
    }

    override fun bindContent(message: ImMessageInfo?, position: Int) {
        if (message==null)return
        // Each branch sets both groups' visibility, so a recycled holder never shows both sides at
        // once.
        if (message.isSelf){
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImage(message.customBean?.image)
            binding.tvGiftContentRight.text = message.customBean?.content
            // A null title turns into the text "null" in the template, because string templates
            // print null that way.
            binding.tvSendNameRight.text = "送ta[${message.customBean?.title}]"
        }else{
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImage(message.customBean?.image)
            binding.tvGiftContentLeft.text = message.customBean?.content
            binding.tvSendNameLeft.text = "送你[${message.customBean?.title}]"
        }
    }
}
