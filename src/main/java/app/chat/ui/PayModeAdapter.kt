/*
 * Shows payment platforms as selectable cards and remembers the last choice. bindPlatforms is the
 * entry point: it reads the stored type, sets selectedPosition, picks a one- or two-column grid
 * and installs a new adapter. On each bind the card gets the selected or normal background
 * according to selectedPosition. A tap moves the selection, redraws both rows, reports the type
 * through onSelected and stores it under PAY_MODE_KEY for the next bindPlatforms call.
 * selectedPosition lives in the companion, so every adapter instance shares it.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemPayModeBinding
import app.config.R
import app.util.MmkvUtil
import app.viewscope.dp
import app.widget.GridSpaceDecoration
import com.nordeza.tata.common.extension.setTextColorRes
import com.nordeza.tata.common.net.entity.Platform

class PayModeAdapter(
    val platforms: List<Platform>?,
    val onSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Override
    override fun getItemCount(): Int = platforms?.size ?: 0

    @Override
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayModeViewHolder) {
            holder.bind(position)
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPayModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayModeViewHolder(binding)
    }

    inner class PayModeViewHolder(val binding: ItemPayModeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val type = platforms?.get(position)
            binding.contentLayout.setBackgroundResource(
                if (selectedPosition == position) R.drawable.bg_pay_mode_selected
                else R.drawable.bg_pay_mode_normal
            )
            // A null entry still moves the highlight, but then it neither reports a type nor
            // stores one.
            binding.root.setOnClickListener {
                updateSelection(position)
                type?.let {
                    onSelected.invoke(it.type)
                    MmkvUtil.putStringSharded("PAY_MODE_KEY", it.type)
                }
            }
            // Only the WeChat and Ali types set the icon and name. A row of any other type keeps
            // whatever its view held before.
            if (type?.type == Platform.WECHAT_PAY) {
                binding.iconIv.setImageResource(R.mipmap.ic_wechat_pay)
                binding.nameTv.text = type.name
                binding.nameTv.setTextColorRes(R.color.wechat_pay_name)
            } else if (type?.type == Platform.ALI_PAY) {
                binding.iconIv.setImageResource(R.mipmap.ic_ali_pay)
                binding.nameTv.text = type.name
                binding.nameTv.setTextColorRes(R.color.ali_pay_name)
            }
        }

        fun updateSelection(position: Int) {
            // Tapping the row that is already selected does nothing. Otherwise both rows are
            // rebound so their backgrounds swap. For example, moving from 0 to 1 notifies rows 0
            // and 1.
            if (position != selectedPosition) {
                val lastPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(lastPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    companion object {
        /**
         * Starts at 0, so the first card is highlighted when no stored type matches.
         */
        var selectedPosition = 0
        fun bindPlatforms(
            recyclerView: RecyclerView,
            platforms: List<Platform>?,
            oringType: String?,
            onSelected: (String) -> Unit
        ) {
            // A null or empty list returns early and leaves the RecyclerView untouched.
            if (platforms.isNullOrEmpty()) return
            val lastType = MmkvUtil.getStringSharded("PAY_MODE_KEY", oringType)
            // If no platform type equals lastType, selectedPosition keeps the value it held before
            // this call.
            val typeList = platforms.map {
                if (it.type == lastType) {
                    selectedPosition = platforms.indexOf(it)
                }
                it.type
            }
            // With both platforms present, they sit side by side in two columns spaced 23dp apart.
            if (typeList.contains(Platform.WECHAT_PAY) && typeList.contains(
                    Platform.ALI_PAY
                )
            ) {
                // Removes the decoration at index 0 so the one added below does not pile up on
                // repeated calls.
                if (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                val layoutManager = GridLayoutManager(recyclerView.context, 2)
                recyclerView.layoutManager = layoutManager
                val mItemDecoration: RecyclerView.ItemDecoration = GridSpaceDecoration(23.dp(), false)
                recyclerView.addItemDecoration(mItemDecoration)
                recyclerView.adapter = PayModeAdapter(platforms, onSelected)
            } else if (typeList.contains(Platform.WECHAT_PAY)
                || typeList.contains(Platform.ALI_PAY)
            ) {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
                recyclerView.adapter = PayModeAdapter(platforms, onSelected)
                // Only a single-entry list reports its type at once. With several entries,
                // onSelected waits for a tap.
                if (platforms.size == 1) {
                    onSelected.invoke(platforms.first().type)
                }
            }
        }
    }
}
