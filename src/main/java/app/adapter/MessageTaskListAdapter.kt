/*
 * Wraps the whole task list as a single row, shown only when the list has items, that hosts a
 * horizontal RecyclerView driven by MessageTaskItemAdapter over the same mutable list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageTaskListBinding
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import com.nordeza.tata.common.view.SafeLinearLayoutManager

class MessageTaskListAdapter(
    private val context: Context,
    private val data: MutableList<MessageTaskResponse>
) :
    RecyclerView.Adapter<MessageTaskListAdapter.MessageTaskListViewHolder>() {

    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTaskListViewHolder {
        return MessageTaskListViewHolder(
            MessageTaskListBinding.inflate(LayoutInflater.from(context),parent,false)
        )
    }

    override fun onBindViewHolder(holder: MessageTaskListViewHolder, position: Int) {
        // A new layout manager and item adapter are created on each bind, so the item spacing is
        // recalculated from the list size at that moment.
        with(holder.binding.recyclerView) {
            layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            adapter = MessageTaskItemAdapter(context,data)
        }
    }

    inner class MessageTaskListViewHolder(val binding: MessageTaskListBinding): RecyclerView.ViewHolder(binding.root)
}
