/*
 * Shows a fixed tip asking the user to upgrade, for content this version cannot show. Apart from
 * applyMessageInfo, the message's own content is ignored.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.R
import com.nordeza.tata.common.extension.applyMessageInfo
import com.nordeza.tata.common.net.entity.ImMessageInfo

class UnsupportedMessageViewHolder (view: View) : AvatarMessageHolder(view) {

    var textView: TextView? = null
    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        textView?.applyMessageInfo(info)
        // The newline splits the upgrade prompt across two lines in the tip view.
        textView?.text = "当前版本无法显示该内容，请在" + "\n" + "应用商店升级最新版本后查看"
    }
    override fun getLayoutRes(): Int {
        return R.layout.item_message_tip
    }

    override fun initViews() {
        textView = contentView?.findViewById(R.id.tv_message_tip)
    }
}
