/*
 * Binds a list of phrase entries into rows, each titled with a fixed prefix plus its 1-based
 * number and showing an image, a voice duration and text only when the entry has them. An entry's
 * state decides which controls show: an audit label, an edit icon, a divider line or an add area.
 * Clicks go to onItemClick after the row number is written into the bean. Entries in state 1
 * ignore clicks.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemPhraseBinding
import app.util.ScreenUtil
import app.viewscope.setOnSingleClickListener
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean

class PhraseAdapter(
    val context: Context,
    val mData: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {
    }
) :
    RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder>() {

    inner class PhraseViewHolder(val binding: ItemPhraseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PhraseViewHolder, position: Int) {
        val bean = mData[position]
        holder.binding.apply {
            // The title number is position + 1, so the first row reads the prefix followed by 1.
            tvTitle.text = "常用语${position + 1}"
            if (bean.image.isNullOrEmpty()) {
                ivIcon.visibility = View.GONE
            } else {
                ivIcon.visibility = View.VISIBLE
                ivIcon.loadImage(bean.image, ScreenUtil.dp2px(8f))
            }
            // Each optional part sets visibility in both branches, because a recycled holder would
            // otherwise keep the last row's state.
            if (bean.audio.isNullOrEmpty()) {
                tvVoice.visibility = View.GONE
            } else {
                tvVoice.visibility = View.VISIBLE
                // The duration is printed followed by two apostrophes, so a duration of 8 shows as
                // 8''.
                tvVoice.text = "${bean.duration}''"
            }
            if (bean.text.isNullOrEmpty()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = bean.text
            }
            // State 1 shows the audit label and hides edit, state 3 shows edit, and state -1 shows
            // only the add area. Any other state sets none of these four views, so they keep
            // whatever the recycled holder last showed.
            if (bean.state == 1) {
                tvAudit.visibility = View.VISIBLE
                ivEdit.visibility = View.GONE
                line.visibility = View.VISIBLE
                llAdd.visibility = View.GONE
            } else if (bean.state == 3) {
                tvAudit.visibility = View.GONE
                ivEdit.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                llAdd.visibility = View.GONE
            } else if (bean.state == -1) {
                llAdd.visibility = View.VISIBLE
                tvAudit.visibility = View.GONE
                ivEdit.visibility = View.GONE
                line.visibility = View.GONE
            }
        }
        holder.itemView.setOnSingleClickListener {
            if (bean.state != 1) {
                // The 1-based row number is stored on the shared list entry itself before the
                // callback, so tapping the third row sets position to 3.
                bean.position = position + 1
                onItemClick(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhraseViewHolder {
        val binding = ItemPhraseBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhraseViewHolder(binding)

    }
}
