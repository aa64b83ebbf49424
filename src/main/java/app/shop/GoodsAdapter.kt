/*
 * Shows goods as single-choice rows, and selectedPosition stays -1 until a row is tapped. Tapping
 * a row calls selectItem, which records the position, reports the item through onSelect and
 * rebinds the old and new rows so that only one shows as checked. setData swaps in the whole list
 * and redraws every row, but it keeps selectedPosition.
 */
package app.shop

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.base.BaseViewHolder
import com.nordeza.tata.common.net.entity.GoodsBean
import ui.binding.CheckBoxRowBinding

class GoodsAdapter(
    var list: List<GoodsBean>,
    val onSelect: (GoodsBean) -> Unit
) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {

    var selectedPosition = -1

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GoodsBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding

        // 显示数量
        binding.subtitle.text = item.num.toString()

        // awardDiamond > 0 时显示赠送数量
        binding.value.text = "+${item.awardDiamond}"
        // A bonus of 0 or less hides the +amount label.
        binding.value.isVisible = item.awardDiamond>0

        // 显示价格
        binding.toggle.text = "${item.price}金币兑换"

        // 显示标签
        binding.title.text = item.tag
        // A row with a null or blank tag hides its title.
        binding.title.isVisible = !item.tag.isNullOrBlank()

        // 设置选中状态
        binding.checkBox.isChecked = (selectedPosition == position)

        // toggle 与 checkBox 同步选中状态
        binding.toggle.isChecked = (selectedPosition == position)

        // The listener keeps the position this row was bound at.
        binding.root.setOnClickListener {
            selectItem(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    fun selectItem(position: Int) {
        // The old position is saved first so that row can be redrawn unchecked.
        val oldSelected = selectedPosition
        selectedPosition = position
        onSelect.invoke(list[position])
        notifyItemChanged(oldSelected)
        notifyItemChanged(position)
    }

    inner class GoodsViewHolder(val binding: CheckBoxRowBinding) :
        BaseViewHolder(binding.root)
}
