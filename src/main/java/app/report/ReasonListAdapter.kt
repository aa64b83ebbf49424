/*
 * Shows a list of reason strings with single selection. The selected row is marked through
 * isSelected. A tap moves the selection, passes the chosen text to onSelected and redraws the old
 * and new rows. The initial selection comes from the entry matching rawReason.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemReasonBinding

class ReasonListAdapter(
    val list: List<String>,
    val rawReason: String?,
    val onSelected: (String) -> Unit
) : RecyclerView.Adapter<ReasonListAdapter.ReasonViewHolder>() {

    var selectedIndex = -1
    val selectedItem: String
        get() {
            // Gives empty text while nothing is selected, including when rawReason matched no
            // entry.
            return if (selectedIndex in 0 until list.size) list[selectedIndex] else ""
        }

    init {
        rawReason?.let {
            // indexOfFirst returns -1 when no entry equals rawReason, which leaves nothing
            // selected.
            selectedIndex = list.indexOfFirst { it == rawReason }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemReasonBinding.inflate(inflater, parent, false)
        return ReasonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.binding.reasonText.text = list[position]
        holder.binding.reasonText.isSelected = selectedIndex == position

        holder.binding.reasonText.setOnClickListener {
            // Tapping the row that is already selected does nothing, so a tap cannot clear the
            // selection.
            if (selectedIndex != position) {
                val previous = selectedIndex
                selectedIndex = position
                onSelected(list[position])
                // Redraws the old row so its mark is cleared.
                notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }
    }

    inner class ReasonViewHolder(val binding: ItemReasonBinding) :
        RecyclerView.ViewHolder(binding.root)
}
