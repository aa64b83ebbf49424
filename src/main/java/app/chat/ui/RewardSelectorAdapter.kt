/*
 * A RecyclerView adapter that shows at most the first two rewards as checkbox rows with a single
 * selection. A row tap stores its position in `selectedIndex` and redraws the old and new rows,
 * and `selectedReward` reads the list at that index.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckBoxRowBinding
import app.viewscope.DimenUtils
import com.nordeza.tata.common.base.BaseViewHolder
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setRadius
import com.nordeza.tata.common.net.entity.RewardBean

class RewardSelectorAdapter(
    val list: List<RewardBean>
) : RecyclerView.Adapter<RewardSelectorAdapter.RewardViewHolder>() {

    var selectedIndex = 0

    /**
     * Reads the list at `selectedIndex`, which defaults to 0, so an empty list throws here.
     */
    val selectedReward:RewardBean
        get() = list[selectedIndex]

    /**
     * Caps the rows at two, so a list of five rewards shows only the first two.
     */
    override fun getItemCount(): Int = if (list.size <= 2) list.size else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        return RewardViewHolder(CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .also {
                setRadius(it.binding.rootLayout, DimenUtils.dp(8.5))
            }
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val rewardBean = list[position]
        holder.binding.run {
            checkBox.isChecked = selectedIndex == position
            iconView.loadImage(rewardBean.avatar)
            subtitleText.text = rewardBean.nickname
            labelText.text = rewardBean.subTitle
            titleText.text = rewardBean.extInfo
            badgeView.visibility = if (rewardBean.avatarVerify()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            root.setOnClickListener {
                selectItem(position, it)
            }
        }
    }

    private fun selectItem(position: Int, view: View) {
        val lastPosition = selectedIndex
        selectedIndex = position
        // Both rows are redrawn to move the check mark; tapping the already selected row redraws
        // it twice with no change.
        notifyItemChanged(position)  // 通知当前选中项的UI变化
        notifyItemChanged(lastPosition) // 通知上一个选中项的UI变化
    }

    inner class RewardViewHolder(val binding: CheckBoxRowBinding) : BaseViewHolder(binding.root)
}
