/*
 * Gives tip rows an even padding around their content frame: 10 dp, unless a subclass overrides
 * getBubblePadding.
 */
package app.chat.holder

import android.view.View
import app.util.ScreenUtil
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * 礼物、通话这类提示消息：带头像的聊天行，内容框四周留出 getBubblePadding 的空白。
 */
abstract class BaseTipHolder(view: View) : ChatMessageHolder(view) {

    open fun getBubblePadding(): Int = ScreenUtil.dp2px(10f)

    override fun bind3(info: ImMessageInfo?, pos: Int) {
        // The padding is set before the base bind runs; a null contentFrame just skips it.
        val padding = getBubblePadding()
        contentFrame?.setPadding(padding, padding, padding, padding)
        super.bind3(info, pos)
    }
}
