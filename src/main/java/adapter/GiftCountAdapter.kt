/*
 * Lists gift counts as centred text rows, each full width and 36dp tall, and passes the tapped
 * row's index to onPick, leaving the caller to look up the count.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.dp

/** The gift counts to choose from, one a row; a tap reports the row's index. */
class GiftCountAdapter(
    private val counts: List<Int>,
    private val onPick: (Int) -> Unit
) : RecyclerView.Adapter<GiftCountAdapter.CountViewHolder>() {

    class CountViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = counts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountViewHolder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 36.dp)
    })

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        holder.text.text = counts[position].toString()
        // The position is read at tap time, so it follows later moves. RecyclerView gives
        // NO_POSITION (-1) if the row is no longer bound.
        holder.text.setOnClickListener { onPick(holder.bindingAdapterPosition) }
    }
}
