/*
 * Shows call-record entries as rows from ProfileHeaderBinding, one per list element. Each bind
 * fills avatar, coloured nickname, tip and time, picks the icon from type and subtype, the tip
 * colour from tipRed and the online dot from isOnline, then rewires clicks: the row goes to
 * onItemClick, and the icon reaches onCall only through UserManager's runIfAllowed.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding
import app.user.UserManager
import app.viewscope.ViewClickUtil
import resources.ReportBinding
import com.nordeza.tata.common.extension.setColoredText
import com.nordeza.tata.common.net.entity.CallRecordsResponse

class CallRecordsAdapter(
    private val context: Context,
    private val data: MutableList<CallRecordsResponse>,
    val onItemClick: (CallRecordsResponse) -> Unit = {},
    val onCall: (CallRecordsResponse) -> Unit = {}
) : RecyclerView.Adapter<CallRecordsAdapter.CallRecordsViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallRecordsViewHolder {
        val binding = ProfileHeaderBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return CallRecordsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallRecordsViewHolder, position: Int) {
        val item = data[position]
        // decoration may be null; the safe calls then pass null for both the avatar frame and the
        // nickname colour.
        val decoration = item.decoration
        holder.binding.portraitView.setUrls(item.avatar, decoration?.avatarFrame)
        holder.binding.subtitleView.setColoredText(item.nickname, decoration?.colorNickname)
        holder.binding.titleView.text = item.tip
        holder.binding.timeView.text = item.time
        // Only four pairs pick an icon: type 1 or 2 with subtype 1 or 2. For example, type 2 with
        // subtype 1 gives ic_call_record_type2_sub1, and any other pair sets no image in this
        // bind.
        if (item.type == 1) {
            if (item.subtype == 1) {
                holder.binding.iconView.setImageResource(ReportBinding.DrawableRes.ic_call_record_type1_sub1)
            } else if (item.subtype == 2) {
                holder.binding.iconView.setImageResource(ReportBinding.DrawableRes.ic_call_record_type1_sub2)
            }
        } else if (item.type == 2) {
            if (item.subtype == 1) {
                holder.binding.iconView.setImageResource(ReportBinding.DrawableRes.ic_call_record_type2_sub1)
            } else if (item.subtype == 2) {
                holder.binding.iconView.setImageResource(ReportBinding.DrawableRes.ic_call_record_type2_sub2)
            }
        }
        // Both branches set a colour, so a recycled row that was red returns to the normal colour
        // when its new item has a tipRed other than 1.
        if (item.tipRed == 1) {
            holder.binding.titleView.setTextColor(context.getColor(ReportBinding.ColorRes.tip_red))
        } else {
            holder.binding.titleView.setTextColor(context.getColor(ReportBinding.ColorRes.tip_normal))
        }
        holder.binding.viewOnline.visibility = if (item.isOnline == 1) View.VISIBLE else View.GONE
        bindClickListeners(item, holder)
    }

    // Listeners are set again on every bind so the lambdas capture the item now at this position,
    // not one from an earlier use of the holder.
    fun bindClickListeners(item: CallRecordsResponse, holder: CallRecordsViewHolder) {
        ViewClickUtil.setClickListener(holder.itemView) { onItemClick(item) }
        ViewClickUtil.setClickListener(holder.binding.iconView) {
            // onCall is handed to runIfAllowed rather than called directly, so whether it runs is
            // left to that method.
            UserManager.getInstance().runIfAllowed {
                onCall(item)
            }
        }
    }

    inner class CallRecordsViewHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
