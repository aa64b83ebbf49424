/*
 * Shows a card-style custom message with no bubble background and no minimum width, switching
 * between two layout groups by sender. Own messages show groupTop and put the title in
 * subtitleView. Others show groupBottom and put it in titleView. binding is lateinit, so initViews
 * must run before bindContent.
 */
package chat.holder

import android.view.View
import app.ui.ActivityGroupedBinding
import app.R
import com.nordeza.tata.common.net.entity.ImMessageInfo

class CustomCardViewHolder(view: View) : AvatarMessageHolder(view) {
    lateinit var binding: ActivityGroupedBinding
    override fun getLayoutRes(): Int {
        return R.layout.item_custom_card
    }

    override fun initViews() {
        binding = ActivityGroupedBinding.bind(viewImpl)
    }

    override fun getBubbleMinWidth(): Int {
        return 0
    }

    override fun getBubbleBackgroundRes(isSelf: Boolean): Int {
        return 0
    }


    override fun bindContent(info: ImMessageInfo?, position: Int) {
        when {
            info?.isSelf == true -> {
                binding.groupTop.visibility = View.VISIBLE
                binding.groupBottom.visibility = View.GONE
                //显示标题
                binding.subtitleView.text = info.customBean?.title
            }
            // A null info matches no branch, so both groups keep their previous visibility.
            info != null -> {
                binding.groupTop.visibility = View.GONE
                binding.groupBottom.visibility = View.VISIBLE
                //显示标题
                binding.titleView.text = info.customBean?.title
            }
        }
    }

}
