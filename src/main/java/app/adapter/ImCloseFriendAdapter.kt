/*
 * Shows close-friend entries as rows from UserItemBinding, one per list element, and gives
 * top-pinned entries their own background. Each bind fills avatar and coloured nickname from the
 * optional decoration and shows degree text only when it is present. It also toggles the online
 * and vip views and rewires click and long-click to the callbacks for that item.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserItemBinding
import app.viewscope.ViewClickUtil
import resources.ReportBinding
import com.nordeza.tata.common.extension.setColoredText
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse

class ImCloseFriendAdapter(
    private val context: Context,
    private val data: MutableList<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {},
    val onItemLongClick: (ImCloseFriendResponse, View) -> Unit
) : RecyclerView.Adapter<ImCloseFriendAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            UserItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // isTop 1 selects item_top_bg and any other value selects item_normal_bg. Setting the
        // background on every bind keeps a recycled row from carrying over a pinned background.
        holder.itemView.setBackgroundResource(
            if (item.isTop == 1) ReportBinding.ColorRes.item_top_bg
            else ReportBinding.ColorRes.item_normal_bg
        )
        val decoration = item.decoration
        holder.binding.portraitView.setUrls(item.avatar, decoration?.avatarFrame)
        holder.binding.nameView.setColoredText(item.nickname, decoration?.colorNickname)
        // A null degree hides descView; any other value is shown through toString, so a degree of
        // 3 shows the text 3.
        item.degree?.let {
            holder.binding.descView.text = item.degree.toString()
            holder.binding.descView.visibility = View.VISIBLE
        } ?: run {
            holder.binding.descView.visibility = View.GONE
        }
        holder.binding.viewOnline.visibility =
            if (item.isOnline == 1) View.VISIBLE else View.GONE
        holder.binding.imageView.visibility = if(item.isVip) View.VISIBLE else View.GONE
        bindClickListeners(item, holder)
    }

    // Rebinding on every call keeps both lambdas pointing at the current item of a recycled
    // holder.
    fun bindClickListeners(item: ImCloseFriendResponse, holder: ViewHolder) {
        ViewClickUtil.setClickListener(holder.itemView) {
            onItemClick(item)
        }
        // Returning true consumes the long press, so the item click does not also fire when the
        // finger is lifted.
        holder.itemView.setOnLongClickListener {
            // Besides the item, the long-click callback gets the pressed view, which here is the
            // row's itemView.
            onItemLongClick(item, it)
            true
        }
    }

    inner class ViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)
}
