/*
 * Binds a read-only list of phrase entries into rows, each titled with a fixed prefix plus its
 * 1-based row number. A row shows an image, a voice duration and text only when the entry has
 * them. onCreateViewHolder inflates a view binding per holder, and onBindViewHolder fills it from
 * mData. It also wires a single-click listener that hands the row's bean to onItemClick, which by
 * default does nothing.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemCompactPhraseBinding
import app.util.ScreenUtil
import app.viewscope.setOnSingleClickListener
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean

class CompactPhraseAdapter(
    val context: Context,
    val mData: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {
    }
) :
    RecyclerView.Adapter<CompactPhraseAdapter.CompactPhraseViewHolder>() {

    inner class CompactPhraseViewHolder(val binding: ItemCompactPhraseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CompactPhraseViewHolder, position: Int) {
        val bean = mData[position]
        holder.binding.apply {
            // The number is position + 1, so the first row reads the prefix followed by 1.
            tvTitle.text = "常用语${position + 1}"
            // Each optional part sets visibility in both branches, because a recycled holder would
            // otherwise keep the previous row's state.
            if (bean.image.isNullOrEmpty()) {
                ivIcon.visibility = View.GONE
            } else {
                ivIcon.visibility = View.VISIBLE
                ivIcon.loadImage(bean.image, ScreenUtil.dp2px(8f))
            }

            if (bean.audio.isNullOrEmpty()) {
                tvVoice.visibility = View.GONE
            } else {
                tvVoice.visibility = View.VISIBLE
                // The duration is printed followed by two apostrophes, so a duration of 15 shows
                // as 15''.
                tvVoice.text = "${bean.duration}''"
            }


            if (bean.text.isNullOrEmpty()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = bean.text
            }

        }

        // The listener is attached again on every bind so that it captures this row's bean and not
        // the one the recycled holder showed before.
        holder.itemView.setOnSingleClickListener {
            onItemClick(bean)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompactPhraseViewHolder {
        val binding = ItemCompactPhraseBinding.inflate(LayoutInflater.from(context), parent, false)
        return CompactPhraseViewHolder(binding)

    }
}
