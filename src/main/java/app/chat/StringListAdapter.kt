/*
 * Lists plain strings as clickable rows. A tap reaches onItemClick only through UserManager's
 * runIfAllowed, so the user manager decides whether the callback runs at all.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemStringBinding
import app.user.UserManager
import app.viewscope.setClickListener

class StringListAdapter(
    val context: Context,
    val mData: List<String>,
    val onItemClick: (String) -> Unit = {}
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>(){

    inner class StringViewHolder(val binding: ItemStringBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val string = mData[position]
        holder.binding.textLabel.text = string

        holder.itemView.setClickListener {
            // The lambda captures the string from this bind, and that string is what the click
            // reports.
            onClick(string, it)
        }
    }

    private inline fun onClick(bean: String, view: View) = UserManager.instance.runIfAllowed { onItemClick(bean) }

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StringViewHolder {
        return StringViewHolder(ItemStringBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
