/*
 * Shows products as single-choice rows with an amount label and a coin label, and tapping a row's
 * check box makes that row the only selected one. The list is fixed at construction, and
 * selectedPosition stays -1 until the first tap.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.net.entity.Product
import ui.binding.CheckItemBinding

class ProductAdapter(
    val list: List<Product>,
    val onSelect: (Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = -1

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is typed on the base ViewHolder, so this type check guards every binding
        // access below.
        if (holder is ProductViewHolder) {
            val product = list[position]
            holder.binding.titleText.text = "${product.amount}元"
            holder.binding.descriptionText.text = "${product.goldCoin}金币"

            holder.binding.checkBox.isChecked = position == selectedPosition

            holder.binding.checkBox.setOnClickListener {
                // Saves the old selection before overwriting it, so both the old row and the new
                // row are rebound.
                val copy=selectedPosition
                selectedPosition = position
                onSelect(list[position])

                // 刷新受影响的项
                notifyItemChanged(copy)
                notifyItemChanged(position)
            }

            // 显示赠送文本
            holder.binding.actionText.text=product.tag

            // A null or blank tag hides the gift text.
            holder.binding.actionText.isVisible = !product.tag.isNullOrBlank()
        }
    }

    inner class ProductViewHolder(val binding: CheckItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
