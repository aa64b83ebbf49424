/*
 * Provides the base view holder for chat rows and a factory that maps a view type to a concrete
 * holder. create inflates the shared row layout and picks a holder by viewType. It swaps in a
 * different layout for the tip, custom card and user card types, and falls back to
 * UnsupportedMessageHolder when nothing matched. It hands the adapter callback to the new holder
 * before returning it. listener must be set by the caller for click callbacks to reach anyone.
 */
package app.chat.holder

import app.chat.listener.ChatItemListener
import app.chat.listener.DataChangeCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.ImMessageInfo
import res.R

abstract class MessageViewHolder2(val contentView: View) :
    RecyclerView.ViewHolder(contentView) {

    /**
     * Content holders look up their views under this view; it starts as the row's root view.
     */
    var clickTarget: View? = contentView
    var adapter: DataChangeCallback? = null
    var listener: ChatItemListener? = null

    abstract fun bind3(msg: ImMessageInfo?, position: Int)

    ////////////////////////////////////////////////////////////
    // internal methods
    ////////////////////////////////////////////////////////////

    open fun setAdapterInternal(adapter: DataChangeCallback?) {
        // create calls this on every holder it builds.
        this.adapter = adapter
    }

    companion object Factory {

        fun create(parent: ViewGroup?, adapter: DataChangeCallback?, viewType: Int): RecyclerView.ViewHolder {
            var holder: MessageViewHolder2? = null
            // Inflates with the application context; parent only supplies layout params, because
            // attachToRoot is false and RecyclerView attaches the view itself.
            val context = BaseApplication.instance
            val inflater = LayoutInflater.from(context)
            val messageView = inflater.inflate(R.layout.item_chat_message, parent, false)

            when (viewType) {
                0 -> {
                    holder = TextMessageHolder(messageView)
                }

                48 -> {
                    holder = VoiceMessageHolder(messageView)
                }

                32 -> {
                    holder = ImageMessageHolder(messageView)
                }

                144 -> {
                    holder = GiftMessageHolder(messageView)
                }

                146 -> {
                    holder = CallStatusHolder(messageView)
                }

                147 -> {
                    holder = GiftCardHolder(messageView)
                }

                148 -> {
                    holder = TextMessageHolder2(messageView)
                }
                149 -> {
                    holder = VoiceMessageHolder2(messageView)
                }
                150 -> {
                    holder = CallTipHolder(messageView)
                }
                152 -> {
                    holder = GiftCuteNumberHolder(messageView)
                }
            }

            // Covers view types 512 to 531. These checks run after the when, so their layouts and
            // holders replace any earlier choice.
            if (viewType in 512 until 532) {
                val messageView2 = inflater.inflate(R.layout.item_chat_tip, parent, false)
                holder = SystemTipHolder(messageView2)
            }

            if (viewType == 151) {
                val messageView3 = inflater.inflate(R.layout.item_chat_tip, parent, false)
                holder = CustomCardHolder(messageView3)
            }

            if (viewType == 1048576) {
                val messageView4 = inflater.inflate(R.layout.item_chat_user_card, parent, false)
                holder = UserCardMessageHolder(messageView4)
            }

            // Any view type not matched above, including unknown ones, ends here with the standard
            // row layout, so create never returns null.
            if (holder == null) {
                holder = UnsupportedMessageHolder(messageView)
            }

            holder.setAdapterInternal(adapter)
            return holder
        }
    }
}
