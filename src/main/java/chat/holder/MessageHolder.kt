/*
 * Base for chat row holders. It keeps the adapter that bind uses to look up neighbouring items, as
 * well as the item listener, and maps adapter view types to concrete holder classes.
 */
package chat.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.R
import app.chat.listener.DataChangeCallback
import app.chat.listener.ItemCallback
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.ImMessageInfo

abstract class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rootView: View = itemView
    var contentView: View? = itemView

    var adapter: DataChangeCallback? = null

    var listener: ItemCallback? = null

    open fun setMessageAdapter(messageAdapter: DataChangeCallback?) {
        adapter = messageAdapter
    }

    abstract fun bind(msg: ImMessageInfo?, position: Int)

    companion object {
        // Every type inflates the same base row layout, using the application as context, and the
        // holder then fills the row's bubble. Types 0 and 152 both give the parse-error holder,
        // and any unmapped type, such as 1, falls back to the unsupported holder. The adapter is
        // attached before returning so bind can read earlier items.
        fun create(parent: ViewGroup?, adapter: DataChangeCallback?, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(BaseApplication.instance)
                .inflate(R.layout.baseMessageItem, parent, false)
            val holder: MessageHolder
            holder = when (viewType) {
                0 -> ParseErrorViewHolder(itemView)
                48 -> VoiceMessageHolder(itemView)
                144 -> CallMessageHolder(itemView)
                149 -> CallStatusViewHolder(itemView)
                150 -> CustomCardViewHolder(itemView)
                152 -> ParseErrorViewHolder(itemView)
                else -> UnsupportedMessageViewHolder(itemView)
            }
            holder.setMessageAdapter(adapter)
            return holder
        }
    }
}
