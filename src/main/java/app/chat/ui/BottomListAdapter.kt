/*
 * Shows a list of strings as tappable rows and reports the tapped row's index through
 * selectListener. Each row gets its text and click handler when it is bound.
 */
package app.chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SingleTextBinding
import app.viewscope.onClick

class BottomListAdapter(
    val list: MutableList<String>,
    val selectListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<BottomListAdapter.ListViewHolder>() {
    @Override
    override fun getItemCount(): Int = list.size

    @Override
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.binding.run {
            text.text = list[position]
            // The click handler keeps the position from this bind, so the index reported on tap is
            // the one the row had when it was last bound.
            root.onClick(false) { selectListener?.invoke(position) }
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding =
            SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(parent.context, binding)
    }

    inner class ListViewHolder(val context: Context, val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
