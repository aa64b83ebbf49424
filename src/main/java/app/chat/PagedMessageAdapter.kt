/*
 * Adapts a message list in the same way, but with headerCount rows placed before the messages.
 * Adapter positions below headerCount get a fixed header view type, and every other position maps
 * to mData index position - headerCount. getItemCount adds headerCount to the message count, and
 * holders come from MessageViewHolder2.create. onDataChange turns change codes into notify calls.
 * addMessages only appends to mData without notifying, so a notify such as code 2 with the
 * appended count has to follow it.
 */
package app.chat

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.MessageViewHolder2
import app.chat.holder.UserCardMessageHolder
import app.chat.listener.ChatItemListener
import app.chat.listener.DataChangeCallback
import app.chat.listener.MessagePanelController
import app.chat.ui.UrlIndexResolver
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMMessage

class PagedMessageAdapter(val mData: MutableList<ImMessageInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataChangeCallback,
    MessagePanelController,
    UrlIndexResolver {

    var headerCount = 1
    private var recyclerView: AutoHidePanelRecyclerView? = null
    var actionListener: ChatItemListener? = null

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
                    // Unlike code 2, this case works on raw adapter positions starting at 0, with
                    // no headerCount offset.
                    notifyItemChanged(0)
                } else {
                    notifyItemRangeInserted(0, position)
                }
            }

            // For example, with headerCount 1 and mData grown from 10 to 13 by appending 3 items,
            // the start is 1 + 13 - 3 = 11, so adapter rows 11 to 13 are inserted.
            2 -> {
                // Position is the count appended; the start index is the first appended row,
                // offset by headerCount.
                notifyItemRangeInserted(headerCount + mData.size - position, position)
                hidePanel()
            }

            4 -> {
                notifyDataSetChanged()
            }

            5 -> {
                // The position goes straight to notifyItemRemoved as an adapter position, and the
                // full rebind that follows refreshes the shifted rows.
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }

            6 -> {
                notifyItemChanged(position)
            }
        }
    }


    // Index + 1 of the message whose original image has this URL, or 0 if there is none
    override fun resolve(url: Any): Int {
        return mData.indexOfFirst {
            isUrlMatch(it.timMessage, url)
        } + 1
    }

    private fun isUrlMatch(message: V2TIMMessage?, url: Any): Boolean {
        if (message?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val targetImage = message
                .imageElem
                .imageList
                .firstOrNull { image -> image.type == 0 }
            return targetImage?.url == url
        }
        return false
    }

    override fun hidePanel() {
        recyclerView?.scrollToBottom()
    }

    override fun getItem(position: Int): ImMessageInfo {
        // Converts an adapter position to a message index, so with headerCount 1, position 4 reads
        // mData[3].
        val messagePos = position - headerCount
        // Past the end of the list a new empty ImMessageInfo is returned instead of an exception.
        if (messagePos > mData.size - 1) return ImMessageInfo()
        // Header positions give a negative index and are clamped to 0, so they read the first
        // message; with an empty list the size check below returns an empty ImMessageInfo.
        val targetPos = if (messagePos < 0) {
            0
        } else {
            messagePos
        }
        return if (mData.size > targetPos) {
            mData[targetPos]
        } else {
            ImMessageInfo()
        }
    }

    override fun getItemCount(): Int {
        return mData.size + headerCount
    }

    override fun getItemViewType(position: Int): Int {
        // view type of the header items
        if (headerCount != 0 && position < headerCount) {
            return 1048576
        }

        return getItem(position).msgType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MessageViewHolder2.create(parent, this, viewType)
    }

    fun addMessages(messageList: MutableList<ImMessageInfo>) {
        // Appends without any notify call, so the view does not learn about the new rows until a
        // notify follows.
        this.mData.addAll(messageList)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the adapter is attached to any other kind of RecyclerView.
        this.recyclerView = (recyclerView as AutoHidePanelRecyclerView)
        this.recyclerView?.setItemViewCacheSize(5)
    }

     override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int
     ) {
        when (holder) {
            is UserCardMessageHolder -> {
                // The user card holder is bound with no message and with the raw adapter position.
                holder.bind3(null, position)
            }
            is MessageViewHolder2 -> {
                val message = getItem(position)
                holder.listener = actionListener
                // Message holders receive the message index, which is the position minus
                // headerCount, not the adapter position.
                holder.bind3(message, position - headerCount)
            }
        }
    }
}
