/*
 * Feeds chat messages from a shared mutable list into a RecyclerView, one row per message, with
 * the row's view type taken from the message's msgType and its holder built by
 * MessageHolder.create. Whoever changes mData reports it through onDataChange, which maps a change
 * code to the matching notify call; appending also scrolls to the bottom through hidePanel. The
 * adapter keeps the host AutoHidePanelRecyclerView from onAttachedToRecyclerView, so scrolling
 * does nothing until the adapter is attached. resolve maps an image URL back to a message, and
 * each holder receives actionListener when it is bound.
 */
package app.chat

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.listener.DataChangeCallback
import app.chat.listener.ItemCallback
import app.chat.listener.MessagePanelController
import app.chat.ui.UrlIndexResolver
import chat.holder.MessageHolder
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMMessage

class MessageAdapter(val mData: MutableList<ImMessageInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataChangeCallback,
    MessagePanelController,
    UrlIndexResolver {

    private var recyclerView: AutoHidePanelRecyclerView? = null
    var actionListener: ItemCallback? = null

    /**
     * 0: notifyItemRangeInserted at the top, or notifyItemChanged(0) when position is 0
     * 2: notifyItemRangeInserted at the end, then hidePanel
     * 4: notifyDataSetChanged
     * 5: notifyItemRemoved, then notifyDataSetChanged
     * 6: notifyItemChanged
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataChange(changeType: Int, position: Int) {
        when (changeType) {
            0 -> {
                if (position == 0) {
                    // Position 0 means no items were added in front, so only the top row is
                    // redrawn.
                    notifyItemChanged(0)
                } else {
                    // Here position is the number of items added in front of the list, so 20 such
                    // items mark rows 0 to 19 as inserted.
                    notifyItemRangeInserted(0,position)
                }
            }

            2 -> {
                notifyItemRangeInserted(mData.size, position)
                hidePanel()
            }

            4 -> {
                notifyDataSetChanged()
            }

            5 -> {
                notifyItemRemoved(position)
                // The removal is announced first, then the whole list is rebound, so holders below
                // the removed row get their new positions.
                notifyDataSetChanged()
            }

            6 -> {
                notifyItemChanged(position)
            }
        }
    }


    // Index + 1 of the message whose original image has this URL, or 0 if there is none
    override fun resolve(url: Any): Int {
        // indexOfFirst gives -1 when nothing matches, so adding 1 turns a miss into 0 and a hit at
        // index 3 into 4.
        return mData.indexOfFirst {
            isUrlMatch(it.timMessage, url)
        } + 1
    }

    private fun isUrlMatch(message: V2TIMMessage?, url: Any): Boolean {
        // For a null message the ?. call yields null, the comparison fails, and false is returned.
        if (message?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val targetImage = message.imageElem.imageList
                .firstOrNull { image -> image.type == 0 }
            // The comparison uses equality on the url argument, and an image list with no entry of
            // type 0 gives null, which matches nothing.
            return targetImage?.url == url
        }
        return false
    }

    override fun hidePanel() {
        recyclerView?.scrollToBottom()
    }

    override fun getItem(position: Int): ImMessageInfo {
        return mData[position]
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).msgType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MessageHolder.create(parent, this, viewType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the adapter is attached to any other kind of
        // RecyclerView.
        this.recyclerView = (recyclerView as AutoHidePanelRecyclerView)
        // Up to 5 off-screen rows are kept cached and can be shown again without rebinding.
        this.recyclerView?.setItemViewCacheSize(5)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding is skipped for positions past the end of the list and for holders that are not
        // MessageHolder.
        if (position < mData.size) {
            if (mData.isNotEmpty()) {
                if (holder is MessageHolder) {
                    val message = getItem(position)
                    holder.listener = actionListener
                    holder.bind(message, position)
                }
            }
        }
    }
}
