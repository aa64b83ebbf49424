/*
 * Shows message records as rows, one view binding per row. Each bound row gets a text line and the
 * record's image, loaded into the row's image view. The text joins a prefix chosen by whether the
 * message is the user's own, the count and the title.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemImMessageBinding
import app.ninepatch.ImageLoader
import com.nordeza.tata.common.net.entity.ImMessageInfo

class ImMessageAdapter(val context: Context, val mData:List<ImMessageInfo>):RecyclerView.Adapter<ImMessageAdapter.ImMessageViewHolder>() {
    override fun onBindViewHolder(holder: ImMessageViewHolder, position: Int) {
        // Every row within the data is filled, so a recycled holder always shows its own message.
        if (position in mData.indices){

            val item = mData[position]
            val prefix =  if (item.isSelf){
                "送ta"
            }else{
                "送你"
            }
            val count = item.customBean?.count
            val title = item.customBean?.title
            // If customBean is null, count and title are both null and the template prints them as
            // the text null. With count 3 and title X, the line reads the prefix, then 3个[X].
            holder.binding.textContent.text = "$prefix$count"+"个[$title]"
            ImageLoader.load(holder.binding.imageView,item.customBean?.image)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImMessageViewHolder {
        return ImMessageViewHolder(ItemImMessageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ImMessageViewHolder(val binding: ItemImMessageBinding) : RecyclerView.ViewHolder(binding.root)

}
