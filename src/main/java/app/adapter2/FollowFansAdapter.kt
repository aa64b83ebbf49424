/*
 * Renders follow or fan entries as ItemFriendBinding rows showing avatar and nickname.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from items[position] and then
 * calls bindClick to attach a listener that passes that entry to onItemClick. The intimacy label
 * in the shared row is never set here, so it keeps the visibility the layout gives it.
 */
package app.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFriendBinding
import app.viewscope.setOnClick
import com.nordeza.tata.common.net.entity.FriendsFollowFansBean

class FollowFansAdapter(
    private val context: Context,
    private val items: List<FriendsFollowFansBean>,
    val onItemClick: (FriendsFollowFansBean) -> Unit = {}
) : RecyclerView.Adapter<FollowFansAdapter.FollowFansViewHolder>() {

    fun bindClick(entity: FriendsFollowFansBean, holder: FollowFansViewHolder) {
        holder.itemView.setOnClick { onItemClick.invoke(entity) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: FollowFansAdapter.FollowFansViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivAvatar.setUrls(item.avatar, "")
        holder.binding.tvNickname.text = item.nickname
        bindClick(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowFansAdapter.FollowFansViewHolder {
        // Passing parent with attachToRoot false lets the row's XML layout params apply, while
        // RecyclerView attaches the view itself.
        val binding = ItemFriendBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return FollowFansViewHolder(binding)
    }

    inner class FollowFansViewHolder(val binding: ItemFriendBinding) : RecyclerView.ViewHolder(binding.root)
}
