/*
 * Shows a list of script entries with avatar and nickname and reports taps to the caller through
 * onItemClick, which by default does nothing.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScriptItemBinding
import app.ninepatch.ImageLoader
import app.viewscope.click
import com.nordeza.tata.common.net.entity.SmallScripListBean

class ScriptListAdapter(
    private val context: Context,
    private val data: List<SmallScripListBean>,
    val onItemClick:(SmallScripListBean)->Unit={}
) :
    RecyclerView.Adapter<ScriptListAdapter.ScriptListViewHolder>() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ScriptListViewHolder, position: Int) {
        val item = data[position]
        ImageLoader.load(holder.binding.avatar, item.avatar )
        holder.binding.nickname.text = item.nickname
        // The secondary text fields are blanked on every bind so a recycled holder never keeps
        // text from an earlier item.
        holder.binding.subtitle.text = ""
        holder.binding.info.text = ""
        holder.binding.status.text=""

        bindItemClick(item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScriptListViewHolder {
        return ScriptListViewHolder(
            ScriptItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ScriptListViewHolder(val binding: ScriptItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // The listener is attached on each bind and captures that bind's item, so a recycled holder
    // reports the item it currently shows.
    private fun bindItemClick(item: SmallScripListBean, holder: ScriptListViewHolder) {
        holder.itemView.click { onItemClicked(item, it) }
    }

    // The clicked view is not passed on; only the item reaches the callback.
    private fun onItemClicked(item: SmallScripListBean, view: View) {
        onItemClick(item)
    }
}
