/*
 * Binds recommended users into profile-header rows: avatar with frame, coloured nickname, age with
 * a sex-dependent selected state, and a recommendation title. Tapping the row starts a chat. The
 * action button opens the profile and is hidden once UserRelation reports the user as followed. A
 * bind with payloads refreshes only that button, so callers can report a follow change without
 * redrawing the row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProfileHeaderBinding
import app.user.UserManager
import app.user.UserRelation
import app.viewscope.setClickListener
import com.nordeza.tata.common.extension.setTextWithColor
import com.nordeza.tata.common.net.entity.RecommendUserBean

class RecommendUserAdapter (val list:List<RecommendUserBean>) : RecyclerView.Adapter<RecommendUserAdapter.RecommendUserViewHolder>()
{
    //载入视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
        val binding = ProfileHeaderBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return RecommendUserViewHolder(binding)
    }

    //绑定数据
    override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
        val data = list[position]
        holder.binding.apply {

            // 用户信息
            portraitView.setUrls(data.avatar, data.decoration?.avatarFrame)
            titleView.setTextWithColor(data.nickname, data.decoration?.colorNickname)
            // The selected state is true only when sex equals 1, which lets a selector style the
            // age view.
            subtitleView.isSelected = data.sex == 1
            subtitleView.text = data.age.toString()
            timeView.text = data.recommendTitle
            // The title view is hidden when recommendTitle is empty.
            timeView.visibility = if (data.recommendTitle.isNotEmpty()) View.VISIBLE else View.GONE
            actionView.setClickListener { openProfile(data, it) }

            // The button shows unless isFollowed returns exactly true, so a null result also shows
            // it.
            actionView.visibility = if (UserRelation.instance.isFollowed(data.userId) != true) View.VISIBLE else View.GONE

            // 点击整个条目
            root.setClickListener { openChat(data, it) }

        }
    }

    override fun onBindViewHolder(
        holder: RecommendUserViewHolder, position: Int, payloads: List<Any>
    ) {
        // The content of the payloads is ignored. Any payload triggers only the follow-button
        // refresh, and an empty list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            val binding = holder.binding
            binding.actionView.visibility = if (UserRelation.instance.isFollowed(list[position].userId) != true) View.VISIBLE else View.GONE
        }
        else super.onBindViewHolder(holder, position, payloads)
    }

    //Item(item实例)个数为列表大小
    override fun getItemCount(): Int {
        return list.size
    }

    private fun openProfile(data: RecommendUserBean, it: View) {

        // Opens the profile by userId, passing true as the second argument.
        UserRelation.instance.openProfile(data.userId, true)

    }

    private fun openChat(data: RecommendUserBean, it: View) {

        UserManager.startChat(data.userId)
    }

    inner class RecommendUserViewHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
