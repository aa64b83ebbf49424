/*
 * Shows coupons with a single check mark and keeps the checked position in selected, which is -1
 * when nothing is checked and is returned by selectedPosition. refreshItems removes expired
 * coupons, moves the check to the checked coupon's new position, redraws the list and asks
 * listView to recheck its empty state.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.net.entity.CouponBean
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView
import ui.binding.CheckItemBinding

/**
 * The user's coupons, one checkable at a time (a second tap on the checked one unchecks it); coupons that expire
 * while shown leave the list, and the list view shows its empty state once none is left.
 */
class CouponAdapter(
    private val list: MutableList<CouponBean>,
    private val listView: RefreshEmptyRecyclerView
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    private var selected = -1

    class CouponViewHolder(val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun selectedPosition() = selected

    fun items(): List<CouponBean> = list

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems() {
        // The coupon is remembered before removal so the check follows the coupon, not the row.
        // With [A, B, C] and C checked, dropping expired A leaves [B, C] and selected 1. If C
        // itself expired, indexOf gives -1 and nothing stays checked.
        val picked = list.getOrNull(selected)
        // Nothing is redrawn when no coupon has expired.
        if (list.removeAll { it.isExpired() }) {
            selected = list.indexOf(picked)
            notifyDataSetChanged()
            listView.checkEmpty(this)
        }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CouponViewHolder(CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = list[position]
        holder.binding.titleText.text = coupon.title
        holder.binding.descriptionText.text = coupon.useCondition
        holder.binding.actionText.text = coupon.expireTime
        holder.binding.checkBox.isChecked = position == selected
        holder.binding.root.setOnClickListener {
            val old = selected
            // Tapping the checked row clears the check. Tapping another row moves it there, and
            // the old row is rebound too so it loses its tick.
            selected = if (old == position) -1 else position
            notifyItemChanged(position)
            if (old >= 0 && old != position) notifyItemChanged(old)
        }
    }
}
