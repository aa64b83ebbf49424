/*
 * Shows a read-only list of praise log entries, one PraiseItemBinding row per entry, with the
 * liker's avatar, nickname, age, feed thumbnail and read state. Each bind sets every view's
 * visibility and background explicitly so recycled rows carry nothing over. Taps go to companion
 * helpers that open the liker's profile or the praised feed through RouteNavigator.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.AppResources
import router.RouteNavigator
import app.ui.binding2.PraiseItemBinding
import app.user.UserManager
import app.viewscope.DimenUtils
import com.nordeza.tata.common.extension.setHeartBeatTag
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.PraiseLog

/**
 * The list is held as given, and the item count is read from it on each call.
 */
class PraiseListAdapter(val praiseLogs: List<PraiseLog>) :
    RecyclerView.Adapter<PraiseListAdapter.PraiseViewHolder>() {

    override fun onBindViewHolder(holder: PraiseViewHolder, position: Int) {
        val data = praiseLogs[position]
        val binding = holder.binding
        with(binding) {
            portrait.setUrls(
                data.avatar,
                data.decoration?.avatarFrame
            )
            tvName.setNickname(data.nickname, data.decoration?.colorNickname)
            time.text = data.time
            // A null, empty or whitespace-only thumbnail hides the image; otherwise it loads with
            // a placeholder shown until the picture arrives.
            if (data.feedFirstPic.isNullOrBlank()) {
                ivPic.visibility = View.GONE
            } else {
                ivPic.visibility = View.VISIBLE
                ivPic.show(data.feedFirstPic, DimenUtils.dpToPx(4)) {
                    placeholder(AppResources.drawable.shape_f1f1f1_4)
                }
            }

            age.isSelected = data.sex == 1
            age.text = data.age.toString()
            // Only isRead equal to 1 gets the read background; 0 or any other value gets the
            // unread one.
            if (data.isRead == 1) {
                root.setBackgroundResource(AppResources.color.read_item_bg)
            } else {
                root.setBackgroundResource(AppResources.color.unread_item_bg)
            }

            portrait.setOnClickListener {
                openPraiserProfile(data, it)
            }

            root.setOnClickListener {
                openFeedDetail(data, it)
            }

            content.text = data.content
            // The video marker appears only when isVideo is exactly 1.
            ivVideo.visibility = if (data.isVideo == 1) View.VISIBLE else View.GONE
            ivVip.visibility = if (data.isVip) View.VISIBLE else View.GONE

            recommend.bindRecommend(data.recommendTitle, data.recommendIconType)
            tvHeartBeatTag.setHeartBeatTag(data.heartBeatStatus)
        }

    }

    override fun getItemCount() = praiseLogs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PraiseViewHolder {
        val binding = PraiseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PraiseViewHolder(binding)
    }

    inner class PraiseViewHolder(val binding: PraiseItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun openPraiserProfile(data: PraiseLog, v: View) {
            // When no user info is available the check below is skipped and the profile always
            // opens.
            val myInfo = UserManager.instance.getUserInfo()
            // Profiles of users with the current user's own sex are not opened
            if (myInfo != null && data.sex == myInfo.sex) return
            RouteNavigator.navigateWithId("/home/userDetail", data.uid)
        }

        private fun openFeedDetail(data: PraiseLog, v: View) {
            // Opens the praised feed by its feedId, not by the liker's uid.
            RouteNavigator.navigateWithId("/life/detail", data.feedId)
        }
    }
}
