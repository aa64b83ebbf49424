/*
 * Lays out task chips in one horizontal row, spaced so the row fills the screen width, and
 * highlights the first unfinished task. The margin is computed once in init from the list size.
 * onBindViewHolder applies it to every item except the last and styles each item from its state,
 * where 1 means done and 0 marks a pending task. Tapping any item routes to the uri of the first
 * pending task, not the tapped one.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageTaskItemBinding
import app.res.R
import app.user.AppRouter
import app.util.ScreenUtil
import app.viewscope.click
import com.nordeza.tata.common.net.entity.MessageTaskResponse

class MessageTaskItemAdapter(
    private val context: Context,
    private val data: MutableList<MessageTaskResponse>
) :
    RecyclerView.Adapter<MessageTaskItemAdapter.MessageTaskItemViewHolder>() {

    var itemMargin = 0

    init {
        // 将剩余的屏幕宽度平均分配为各项之间的间距
        itemMargin = if (data.size > 1)
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(16 * 2 + 51f * data.size + 15 * 2)) / (data.size - 1)
        else 0
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTaskItemViewHolder {
        return MessageTaskItemViewHolder(
            MessageTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MessageTaskItemViewHolder, position: Int) {
        if (position !in 0..(data.size - 1)) {
            return
        }
        val item = data[position]
        with(holder.binding) {
            // Both branches reassign the margin because holders are recycled, so a former middle
            // item reused as the last one must lose its gap.
            if (position < data.size - 1) {
                (root.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.marginEnd = itemMargin
                }.let {
                    root.layoutParams = it
                }
            } else {
                (root.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.marginEnd = 0
                }.let {
                    root.layoutParams = it
                }
            }

            amount.text = item.amount
            title.text = item.title
            val icon = if (item.state == 1) {
                R.mipmap.ic_task_done
            } else {
                R.mipmap.ic_task_todo
            }
            stateIcon.setImageResource(icon)

            // Recomputed on each bind; it is -1 when no item has state 0, and then nothing is
            // highlighted.
            val firstToDoIndex = data.indexOfFirst {
                it.state == 0
            }

            if (item.state == 1) {
                title.setTextColor(context.getColor(R.color.task_done_text))
            } else {
                title.setTextColor(context.getColor(R.color.task_todo_text))
            }

            if (firstToDoIndex == position) {
                title.setTextColor(context.getColor(R.color.task_current_text))
                title.setBackgroundResource(R.drawable.bg_task_current)
            } else {
                title.setBackgroundResource(0)
            }

            holder.itemView.click {
                openPendingTask(it)
            }
        }

    }

    private fun openPendingTask(it: View) {
        val firstToDoIndex = data.indexOfFirst {
            it.state == 0
        }
        if (firstToDoIndex < 0 || firstToDoIndex >= data.size) {
            return
        }

        val item = data[firstToDoIndex]

        item.uri?.let {
            AppRouter.route(it)
        }

    }

    inner class MessageTaskItemViewHolder(val binding: MessageTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
