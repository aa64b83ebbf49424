/*
 * Renders topic badges and passes each tap, with the item and its bound position, to the
 * onItemClick given to the constructor. The badge text is shortened by the current user's gender
 * from UserManager and by whether the content holds a ] character. Male users see up to eight
 * characters. Others see up to four, or, when a ] is present, the first index+5 characters, where
 * index is that of the first ]. Any cut text ends with an ellipsis.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BadgeBinding
import app.user.UserManager
import app.viewscope.setClickListener
import com.nordeza.tata.common.net.entity.TopicBean

class TopicAdapter(
    val context: Context,
    val mData: List<TopicBean>,
    val onItemClick: (TopicBean, position: Int) -> Unit
) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>(){

    inner class TopicViewHolder(val binding: BadgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val data = mData[position]

        if (UserManager.instance.isMale()){
            // Example: a 10-character content shows its first 8 characters plus the ellipsis.
            // Content of exactly 8 characters is shown whole.
            if (data.content.length >8 ){
                holder.binding.tvAge.text = data.content.substring(0,8)+"…"
            }else{
                holder.binding.tvAge.text = data.content
            }
        }else{
            if (!data.content.contains("]")){

                if (data.content.length >4 ){
                    holder.binding.tvAge.text = data.content.substring(0,4)+"…"
                }else{
                    holder.binding.tvAge.text = data.content
                }

            }else{
                // keep up to five characters after the closing bracket
                val index = data.content.indexOf("]")
                // Example: for [ab]cdefgh the first ] is at index 3, so the cut falls at 8 and the
                // badge reads [ab]cdef…. Content of length 8 or less is shown unchanged.
                if (data.content.length >index + 5 ){
                    holder.binding.tvAge.text = data.content.substring(0,(index + 5))+"…"
                }else{
                    holder.binding.tvAge.text = data.content
                }
            }


        }



        holder.itemView.setClickListener {
            // The position passed on is the one captured at this bind, not one looked up at tap
            // time.
            onClick(data, position,it)
        }
    }

    private fun onClick(bean: TopicBean, position: Int, view: View) = onItemClick.invoke(bean, position)

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicViewHolder {
        return TopicViewHolder(BadgeBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
