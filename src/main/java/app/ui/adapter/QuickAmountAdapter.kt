/*
 * Renders the preset amounts from QuickAmounts as tappable labels. It hands the tapped label's
 * text, trimmed, to an optional OnTextSelectListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuickAmountBinding
import app.user.QuickAmounts

class QuickAmountAdapter(
    val context: Context,
) : RecyclerView.Adapter<QuickAmountAdapter.QuickAmountViewHolder>() {

    /**
     * Can be set or replaced at any time. While it is null, taps do nothing.
     */
    private var listener: OnTextSelectListener? = null

    fun setOnTextSelectListener(listener: OnTextSelectListener) {
        this.listener = listener
    }

    inner class QuickAmountViewHolder(val binding: QuickAmountBinding) : RecyclerView.ViewHolder(binding.root)

    private fun notifyTextClick(holder: QuickAmountViewHolder, view: View) {
        /**
         * Sends the text as displayed, not a value read from QuickAmounts, so the caller gets
         * exactly what the user saw.
         */
        listener?.onTextSelected(holder.binding.textView.text.toString().trim())
    }

    override fun onBindViewHolder(holder: QuickAmountViewHolder, position: Int) {
        holder.binding.textView.text = QuickAmounts.textAt(position)
        // 设置点击事件
        holder.itemView.setOnClickListener {
            notifyTextClick(holder, it)
        }
    }

    /**
     * The row count follows QuickAmounts at each call, so it changes whenever that count changes.
     */
    override fun getItemCount(): Int {
        return QuickAmounts.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAmountViewHolder {
        return QuickAmountViewHolder(
            QuickAmountBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    interface OnTextSelectListener {
        fun onTextSelected(text: String)
    }
}
