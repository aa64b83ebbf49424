/*
 * Shows users as cards from VideoPlayerBinding and handles two kinds of tap on each card. Both the
 * badge tap and the card tap first compare the user's id with the current uid from UserManager, so
 * the own card opens the edit route. For other users the handler checks enableCall and shows a
 * toast instead when it is not 1.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoPlayerBinding
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import app.user.UserManager
import com.nordeza.tata.common.extension.loadRoundImage
import com.nordeza.tata.common.extension.clipRoundCorners
import com.nordeza.tata.common.net.entity.HomeEntertainmentUser
import com.nordeza.tata.common.util.AppToast
import router.RouteNavigator

class HomeEntertainmentAdapter(
    val list: List<HomeEntertainmentUser>,
    val call: (Int) -> Unit
) : RecyclerView.Adapter<HomeEntertainmentAdapter.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = list[position]
        holder.binding.root.clipRoundCorners(DimenUtils.dp(8))
        holder.binding.titleView.text = user.nickname
        holder.binding.thumbnail.loadRoundImage(user.avatar, DimenUtils.dp(12))
        // Both branches set visibility, so a recycled card whose earlier user had a description
        // hides infoView again when the new user's text is null or empty.
        if (user.videoCardDesc.isNullOrEmpty()) {
            holder.binding.infoView.visibility = View.GONE
        } else {
            holder.binding.infoView.visibility = View.VISIBLE
            holder.binding.infoView.text = user.videoCardDesc
        }
        holder.binding.durationView.visibility = if(user.isOnline == 1) View.VISIBLE else View.GONE
        // The badge tap passes the bind-time position, not the user, to call, wrapped in
        // runIfAllowed. The caller therefore receives an index into list.
        ViewClickUtil.setClickListener(holder.binding.badge) {
            if(user.userId == UserManager.getInstance().getUid()) {
                RouteNavigator.navigate("/user/edit")
            } else {
                if (user.enableCall == 1) {
                    UserManager.getInstance().runIfAllowed {
                        call(position)
                    }
                } else {
                    AppToast.show("你已加入推荐，快去找Ta聊天吧")
                }
            }
        }
        // The card tap opens the user-detail route with userId and a callType int extra taken from
        // user.type. interceptDoubleClick is passed as false only for this listener.
        ViewClickUtil.setItemClickListener(holder.binding.root, interceptDoubleClick = false) {
            if(user.userId == UserManager.getInstance().getUid()) {
                RouteNavigator.navigate("/user/edit")
            } else {
                if (user.enableCall == 1) {
                    RouteNavigator.navigateWith("/home/userDetail", user.userId) {
                        it.withInt("callType", user.type)
                    }
                } else {
                    AppToast.show("你已加入推荐，快去找Ta聊天吧")
                }
            }
        }
    }

    inner class ViewHolder(val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Each holder stores itself as its item view's tag, so code holding only the view can
            // fetch the holder through getTag.
            itemView.setTag(this)
        }
    }
}
