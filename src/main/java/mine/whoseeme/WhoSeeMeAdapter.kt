/*
 * Binds a list of WhoSeeMeBean visitor records into PortraitProfileBinding rows and reports taps
 * through onItemClick. Each row has two layouts in the same binding. On every bind,
 * onBindViewHolder picks one from the current user's state in UserManager, shows it, hides the
 * other and fills only the views inside it. The click listener is attached on every bind with the
 * current bean, so a recycled holder reports the item it shows now.
 */
package mine.whoseeme

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.MaskFilterSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.user.UserManager
import app.viewscope.setClickListener
import com.nordeza.tata.common.extension.setNickname
import com.nordeza.tata.common.net.entity.WhoSeeMeBean
import ui.binding.PortraitProfileBinding

class WhoSeeMeAdapter(
    val context: Context,
    val data: List<WhoSeeMeBean>,
    val onItemClick: (WhoSeeMeBean) -> Unit = {}
) : RecyclerView.Adapter<WhoSeeMeAdapter.WhoSeeMeViewHolder>() {

    inner class WhoSeeMeViewHolder(val binding: PortraitProfileBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = data.size

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: WhoSeeMeViewHolder, position: Int) {
        val whoSeeMe = data[position]
        // True only for a viewer who is both non-VIP and male. That viewer gets actionLayout with
        // a blurred nickname and no avatar frame; everyone else gets infoLayout with the visitor's
        // decorations.
        val maskVisitBroswe = UserManager.getInstance().isVip().not()
                && UserManager.getInstance().isMale()
        if (maskVisitBroswe) {
            holder.binding.actionLayout.isVisible = true
            holder.binding.infoLayout.isVisible = false
            holder.binding.portrait.setUrls(whoSeeMe.avatar, "")

            // Two spaces pad each side of the nickname, and the span runs from 0 to the full
            // length, so the padding is blurred along with the name.
            val spannableString = SpannableString("  " + whoSeeMe.nickname + "  ")
            val blurMaskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
            val span = MaskFilterSpan(blurMaskFilter)
            spannableString.setSpan(span, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.binding.followText.text = spannableString
            holder.binding.cityText.text = whoSeeMe.age
            // The age view's selected state follows whether the visitor's sex equals 1; this line
            // only sets the flag, so how each state looks is not decided here.
            holder.binding.cityText.isSelected = whoSeeMe.sex == 1
            holder.binding.genderText.text = whoSeeMe.profile
            holder.binding.genderText.isVisible = whoSeeMe.profile.isNullOrEmpty().not()
            // The visit count is capped for display: 5 gives "5次", 99 gives "99次", and 150 gives
            // "99+次".
            holder.binding.likeText.text =
                if (whoSeeMe.times <= 99) "${whoSeeMe.times}次" else "99+次"
            holder.binding.visitText.text = whoSeeMe.updateTime
            holder.binding.levelImage.isVisible = whoSeeMe.isVip
        } else {
            val decoration = whoSeeMe.decoration
            // Both branches set the visibility of both layouts and of the optional sign and badge
            // views, because a recycled holder may still carry state from the other branch.
            holder.binding.actionLayout.isVisible = false
            holder.binding.infoLayout.isVisible = true
            holder.binding.portrait.setUrls(whoSeeMe.avatar, decoration?.avatarFrame)
            holder.binding.nickText.setNickname(whoSeeMe.nickname, decoration?.colorNickname)
            holder.binding.ageText.text = whoSeeMe.age
            holder.binding.ageText.isSelected = whoSeeMe.sex == 1
            holder.binding.signText.text = whoSeeMe.profile
            holder.binding.signText.isVisible = whoSeeMe.profile.isNullOrEmpty().not()
            holder.binding.fansText.text =
                if (whoSeeMe.times <= 99) "${whoSeeMe.times}次" else "99+次"
            holder.binding.postText.text = whoSeeMe.updateTime
            holder.binding.badgeImage.isVisible = whoSeeMe.isVip
        }
        bindItemClick(whoSeeMe, holder)
    }

    fun bindItemClick(whoSeeMe: WhoSeeMeBean, holder: WhoSeeMeViewHolder) {
        holder.itemView.setClickListener { dispatchItemClick(whoSeeMe, it) }
    }

    private fun dispatchItemClick(whoSeeMe: WhoSeeMeBean, view: View) {
        onItemClick(whoSeeMe)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhoSeeMeViewHolder {
        // attachToParent is false because RecyclerView adds the returned item view to the parent
        // itself.
        val binding = PortraitProfileBinding.inflate(LayoutInflater.from(context), parent, false)
        return WhoSeeMeViewHolder(binding)
    }
}
