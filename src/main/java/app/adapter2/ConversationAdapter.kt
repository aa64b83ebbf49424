/*
 * Shows recent conversations in a RecyclerView with the same ItemFriendBinding row as the friend
 * lists, filling in only the face image and the display name. Each bind sets the row content and a
 * new click listener that passes the bound conversation to onItemClick. The data list is only
 * read, and its size is the item count.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFriendBinding
import app.viewscope.setOnClick
import com.nordeza.tata.common.net.entity.ImRecentConversation

class ConversationAdapter(
    val context: Context,
    val data: List<ImRecentConversation>,
    val onItemClick: (ImRecentConversation) -> Unit = {}
) : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {

    inner class ConversationViewHolder(val binding: ItemFriendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = data[position]
        holder.binding.let { binding ->
            binding.ivAvatar.setUrls(item.faceUrl, "")
            binding.tvNickname.text = item.showName
        }
        /**
         * Registering the listener during bind ties a recycled holder's tap to the item at its
         * current position.
         */
        holder.itemView.setOnClick {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = ItemFriendBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ConversationViewHolder(binding)
    }
}
