/*
 * Shows a fixed list of close-friend entries in a RecyclerView, one ItemFriendBinding row each
 * with avatar, nickname and an optional intimacy label. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from items[position] and then calls bindClick, so a tap hands that
 * entry to onItemClick. The adapter only reads the list, and its size is the item count.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFriendBinding
import app.viewscope.setOnClick
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse

class CloseFriendAdapter(
    private val context: Context,
    private val items: List<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {}
) : RecyclerView.Adapter<CloseFriendAdapter.CloseFriendViewHolder>() {

    fun bindClick(entity: ImCloseFriendResponse, holder: CloseFriendViewHolder) {
        holder.itemView.setOnClick {
            onItemClick.invoke(entity)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CloseFriendAdapter.CloseFriendViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivAvatar.setUrls(item.avatar, "")
        holder.binding.tvNickname.text = item.nickname
        // degree is nullable. A value is shown as text and makes the label visible, while null
        // hides the label with GONE so it takes no space. Both branches set visibility because a
        // recycled row may still carry the previous item's state.
        if (item.degree != null) {
            holder.binding.tvIntimacy.text = item.degree.toString()
            holder.binding.tvIntimacy.visibility = View.VISIBLE
        } else {
            holder.binding.tvIntimacy.visibility = View.GONE
        }
        // The listener is set again on every bind so a reused holder reports the item it now
        // shows, not the one it showed before.
        bindClick(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloseFriendAdapter.CloseFriendViewHolder {
        val binding = ItemFriendBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return CloseFriendViewHolder(binding)
    }

    inner class CloseFriendViewHolder(val binding: ItemFriendBinding) : RecyclerView.ViewHolder(binding.root)
}
