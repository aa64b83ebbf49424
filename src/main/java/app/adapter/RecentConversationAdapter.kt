/*
 * Binds each recent-conversation row from the conversation and from the online entry for its
 * userId, when the map has one; that entry supplies the online flag and a remark name. Taps and
 * long presses go to the two callbacks, which do nothing by default.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentConversationItemBinding
import app.config.R
import app.ninepatch.ImageLoader
import app.viewscope.click
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.UserOnlineBean

/**
 * 最近会话列表：头像、在线点、备注或昵称、最后一条内容、时间、未读数；置顶的行换底色
 */
class RecentConversationAdapter(
    private val context: Context,
    private val data: List<ImRecentConversation>,
    private val onlineUsers: Map<String, UserOnlineBean>,
    val onItemClick: (ImRecentConversation) -> Unit = {},
    val onItemLongClick: (ImRecentConversation, View) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecentConversationAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RecentConversationItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val online = onlineUsers[item.userId]
        with(holder.binding) {
            // Every view is set on both branches, because recycled rows keep whatever the previous
            // conversation left.
            root.setBackgroundResource(if (item.isPinned) R.color.message_pinned_bg else android.R.color.transparent)
            ImageLoader.load(ivAvatar, item.faceUrl)
            // Only online == 1 shows the dot. A user missing from the map shows none.
            viewOnline.visibility = if (online?.online == 1) View.VISIBLE else View.GONE
            // A remark is used only when it is non-empty; a null or "" remark falls back to
            // showName.
            tvName.text = online?.remark?.takeIf { it.isNotEmpty() } ?: item.showName
            tvContent.text = item.content
            tvTime.text = item.time
            tvUnread.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            tvUnread.text = item.unreadCount.toString()
        }
        holder.itemView.click { onItemClick(item) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(item, it)
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }
    }

    inner class ViewHolder(val binding: RecentConversationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
