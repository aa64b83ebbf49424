/*
 * Binds FriendsFollowFansBean items to recycler rows that show an avatar with an optional frame, a
 * colored nickname, age, a VIP icon and a follow button. The follow button is shown only when the
 * adapter's type is 2 and the bean is not yet followed. Tapping it calls onFollow and marks the
 * bean as followed in place, so a later bind of that row keeps the button hidden. Tapping the row
 * itself goes to onItemClick.
 */
package friends.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFriendsFollowBinding
import app.viewscope.onClick
import com.nordeza.tata.common.extension.setColoredText
import com.nordeza.tata.common.net.entity.FriendsFollowFansBean

class FriendsFollowAdapter(
    private val context: Context,
    private val type: Int,
    private val data: List<FriendsFollowFansBean>,
    val onItemClick: (FriendsFollowFansBean) -> Unit = {},
    val onFollow: (FriendsFollowFansBean) -> Unit
) : RecyclerView.Adapter<FriendsFollowAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemFriendsFollowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    private fun bindClickListeners(
        bean: FriendsFollowFansBean, holder: ViewHolder
    ) {
        // Listeners are attached again on every bind because holders are recycled, so each closure
        // must capture the bean for the current position.
        holder.itemView.onClick {
            onItemClick(bean)
        }
        holder.binding.tvFollow.onClick {
            onFollow(bean)
            // Writing to the shared bean makes the next onBindViewHolder for this position take
            // the GONE branch. Without it, a scrolled and rebound row would show the button again.
            bean.isFollowed = 1
            holder.binding.tvFollow.isVisible = false
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val bean = data[position]
        val decoration = bean.decoration
        holder.binding.avatarView.setUrls(bean.avatar, decoration?.avatarFrame)
        holder.binding.tvNickName.setColoredText(bean.nickname, decoration?.colorNickname)
        // The age view is in its selected state only when sex is 1.
        holder.binding.tvAge.isSelected = bean.sex == 1
        holder.binding.tvAge.text = bean.age.toString()
        // The follow button is only offered in type 2 lists for users not followed yet
        if (type == 2) {
            if (bean.isFollowed == 0) {
                holder.binding.tvFollow.visibility = View.VISIBLE
            } else {
                holder.binding.tvFollow.visibility = View.GONE
            }
        } else {
            holder.binding.tvFollow.visibility = View.GONE
        }
        holder.binding.ivVip.visibility = if (bean.isVip) View.VISIBLE else View.GONE
        bindClickListeners(bean, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFriendsFollowBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
