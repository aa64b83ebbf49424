/*
 * Binds gift messages. isSelf picks the right-hand group for sent gifts or the left-hand group for
 * received ones, and that side gets the description, the count and the gift title. One decoration
 * slot per side then shows exactly one of three views, in a fixed priority. The pretty-number view
 * wins when prettyNumber and image are both non-empty. Otherwise the colour-nickname label shows
 * when colorNickname is non-empty, and failing both, the plain gift icon loaded from image. Only
 * the visible side's views are written; the hidden side keeps its old content.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import app.common.R
import app.ui.GiftBinding
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setLabelValue
import com.nordeza.tata.common.net.entity.ImMessageInfo

class GiftCuteNumberHolder(view: View) : ChatMessageHolder(view) {

    lateinit var binding: GiftBinding

    override val layoutId: Int
        get() = R.layout.item_gift_message

    override fun bindViews() {
        // binding is lateinit, so bindViews has to run before bindContent.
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
                    tvGiftDescRight.text = it.customBean?.content
                    // The sent side puts the count before the sign: count 3 gives "3×", while the
                    // received side gives "×3". A null customBean makes the template print
                    // "null×".
                    tvGiftCountRight.text = "${it.customBean?.count}×"
                    // With a null bean the name reads 送ta[null], because Kotlin string templates
                    // print null as "null".
                    tvGiftNameRight.text = "送ta[${it.customBean?.title}]"
                }

                // When customBean is null, this block is skipped and the three decoration views
                // keep the visibility from an earlier bind.
                it.customBean?.also { customBean ->
                    val prettyNumber = customBean.prettyNumber
                    // 检查是否需要显示靓号（有prettyNumber字段且有image背景图）
                    if (!prettyNumber.isNullOrEmpty() && customBean.image.isNotEmpty()) {
                        binding.cuteNumberRight.visibility = View.VISIBLE
                        binding.ivGiftIconRight.visibility = View.GONE
                        binding.tvColorNameRight.visibility = View.GONE
                        // image and prettyNumber go to the pretty-number view together. The icon
                        // and nickname views were hidden just before, so only this view occupies
                        // the slot.
                        binding.cuteNumberRight.show(customBean.image, prettyNumber)
                    } else if (!customBean.colorNickname.isNullOrEmpty()) {
                        // 彩色昵称
                        binding.cuteNumberRight.visibility = View.GONE
                        binding.ivGiftIconRight.visibility = View.GONE
                        // Each branch sets all three views explicitly, so a reused row cannot keep
                        // an earlier branch's view visible.
                        binding.tvColorNameRight.visibility = View.VISIBLE
                        // 显示彩色昵称，使用setLabelValue设置label和value
                        binding.tvColorNameRight.setLabelValue(label = "彩色昵称", value = customBean.colorNickname)
                    } else {
                        binding.cuteNumberRight.visibility = View.GONE
                        binding.ivGiftIconRight.visibility = View.VISIBLE
                        binding.tvColorNameRight.visibility = View.GONE
                        // The icon branch loads the same image field the pretty-number branch
                        // would have used.
                        binding.ivGiftIconRight.loadImage(it.customBean?.image)
                    }
                }
            } else {
                // 显示收到的礼物消息
                binding.apply {
                    groupRight.visibility = View.GONE
                    groupLeft.visibility = View.VISIBLE
                    tvGiftDescLeft.text = it.customBean?.content
                    tvGiftCountLeft.text = "×${it.customBean?.count}"
                    // A received count of 3 renders as "×3", mirroring the "3×" on the sent side.
                    tvGiftNameLeft.text = "送你[${it.customBean?.title}]"
                }

                // 检查是否需要显示靓号（有prettyNumber字段且有image背景图）
                it.customBean?.also { customBean ->
                    val prettyNumber = customBean.prettyNumber
                    // Same three-way priority as the sent side, applied to the left-hand views.
                    if (!prettyNumber.isNullOrEmpty() && customBean.image.isNotEmpty()) {
                        binding.cuteNumberLeft.visibility = View.VISIBLE
                        binding.ivGiftIconLeft.visibility = View.GONE
                        binding.tvColorNameLeft.visibility = View.GONE
                        binding.cuteNumberLeft.show(customBean.image, prettyNumber)
                    } else if (!customBean.colorNickname.isNullOrEmpty()) {
                        // 彩色昵称
                        binding.cuteNumberLeft.visibility = View.GONE
                        binding.ivGiftIconLeft.visibility = View.GONE
                        binding.tvColorNameLeft.visibility = View.VISIBLE
                        // 显示彩色昵称，使用setLabelValue设置label和value
                        binding.tvColorNameLeft.setLabelValue(label = "彩色昵称", value = customBean.colorNickname)
                    } else {
                        binding.cuteNumberLeft.visibility = View.GONE
                        binding.ivGiftIconLeft.visibility = View.VISIBLE
                        binding.tvColorNameLeft.visibility = View.GONE
                        // This fallback also runs when image is empty; loadImage then receives an
                        // empty string.
                        binding.ivGiftIconLeft.loadImage(it.customBean?.image)
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for both sent and received gifts.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        // 礼物消息不使用背景气泡资源
        return 0
    }

    /**
     * 获取状态图标资源ID
     */
    fun getStatusRes(): Int {
        // Also returns 0; it is declared here rather than overridden.
        return 0
    }
}
