/*
 * An adapter that puts each string into the second text of a two-text row. On a tap it reports the
 * row's position to an optional listener.
 */
package app.chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TwoTextBinding
import app.viewscope.ViewClickUtil

class TextItemAdapter(
    val list: List<String>,
    val selectListener: ((Int) ->Unit)?
) : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val view = TwoTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextItemViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.binding.run {
            secondText.text = list[position]
            // Each bind sets the click listener again with the position it was bound at.
            ViewClickUtil.setClickListener(root, false) {
                onItemClick(position, it)
            }
        }

    }

    private fun onItemClick(position: Int, view: View) {
        // With a null listener, taps do nothing.
        selectListener?.invoke(position)
    }

    inner class TextItemViewHolder(
        val context: Context,
        val binding: TwoTextBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
