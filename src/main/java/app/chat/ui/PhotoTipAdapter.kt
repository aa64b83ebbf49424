/*
 * Fills a fixed list of photo guideline tips. Each position pairs an icon from iconIds with a
 * label from labels and gets an ok or bad mark.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemPhotoTipBinding
import app.config.R

class PhotoTipAdapter : RecyclerView.Adapter<PhotoTipAdapter.TipViewHolder>() {

    val iconIds = listOf(
        R.mipmap.ic_tip_clear_closeup,
        R.mipmap.ic_tip_upper_body,
        R.mipmap.ic_tip_blurry,
        R.mipmap.ic_tip_exposed,
        R.mipmap.ic_tip_over_edited
    )
    /**
     * Must hold at least as many entries as iconIds, since the item count comes from iconIds.
     */
    val labels = listOf("清晰近照", "上半身照", "模糊不清", "过于暴露", "P图过度")

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.binding.run {
            photoIv.setImageResource(iconIds[position])
            tipTv.text = labels[position]
            // 前两项为合格示例
            markIv.setImageResource(if (position < 2) R.mipmap.ic_tip_ok else R.mipmap.ic_tip_bad)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val binding = ItemPhotoTipBinding.inflate(LayoutInflater.from(parent.context))
        return TipViewHolder(binding)
    }

    @Override
    override fun getItemCount(): Int = iconIds.size

    inner class TipViewHolder(val binding: ItemPhotoTipBinding) : RecyclerView.ViewHolder(binding.root)
}
