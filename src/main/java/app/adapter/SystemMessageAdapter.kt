/*
 * Turns a mutable list of system messages into RecyclerView rows. Each row has an optional time
 * header, content text with tappable router spans, and an optional image and button. Callers
 * change the shared messages list themselves, then call dispatchChange with a code for the kind of
 * change, which picks the matching notify call. onBindViewHolder reads the list by position,
 * passes text to bindContent and pictures to bindImage, and forwards button taps to onItemClick.
 * The host view is captured on attach, so appended messages can scroll it to the bottom.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSystemMessageBinding
import app.ninepatch.ImageLoader
import app.util.DateUtils2
import app.viewscope.onClick
import span.RouterClickableSpan
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.home.ui.home.widget.LoadMoreRecyclerView

class SystemMessageAdapter(
    private val context: Context,
    private val messages: MutableList<ImMessageInfo>,
    val onItemClick: ((ImMessageInfo) -> Unit) = {}
) :
    RecyclerView.Adapter<SystemMessageAdapter.ItemViewHolder>() {

    // Set in onAttachedToRecyclerView; while it is null, scrollToLatest does nothing.
    private var loadMoreView: LoadMoreRecyclerView? = null


    // Turns a change code into notifications, and the list must already hold the change. Code 0
    // means rows were added at the top, and count 0 only refreshes the first row. Code 2 means
    // count rows were appended, code 4 redraws everything, and code 5 uses count as the removed
    // row's position.
    @SuppressLint("NotifyDataSetChanged")
    fun dispatchChange(msgType: Int, count: Int) {
        when (msgType) {
            0 -> {
                if (count == 0) {
                    notifyItemChanged(0)
                } else {
                    // Example: count 3 marks positions 0, 1 and 2 as new and shifts the existing
                    // rows down by three.
                    notifyItemRangeInserted(0, count)
                }
            }

            2 -> {
                // Appended at the end of the list: the rows start where the list stood before them
                notifyItemRangeInserted(messages.size - count, count)
                // Brings the newly appended rows into view.
                scrollToLatest()
            }

            4 -> {
                notifyDataSetChanged()
            }

            5 -> {
                notifyItemRemoved(count)
                // The full redraw after the removal rebinds every row, which also recomputes time
                // headers that depend on the previous message.
                notifyDataSetChanged()
            }
        }
    }



    fun scrollToLatest() {
        loadMoreView?.scrollToBottom()
    }


    private fun handleItemClick(msg: ImMessageInfo, view: View) {
        onItemClick.invoke(msg)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Out-of-range positions bind nothing instead of throwing from the list lookup.
        if (position >= messages.size || position < 0) {
            return
        }
        val msg = messages[position]
        // Messages without a custom bean return here, leaving the row's views as they were last
        // bound.
        val customSystemBean: CustomBean = msg.customBean ?: return

        // From position 2 on, the time shows only when at least 120 msgTime units passed since the
        // previous message, while positions 0 and 1 always show it. Example: previous 1000 and
        // current 1130 give 130, so the time shows; current 1100 gives 100 and hides it.
        if (position > 1) {
            val item = getItem(position - 1)
            if (msg.msgTime - item.msgTime >= 2 * 60) {
                holder.binding.tvTime.isVisible = true
                holder.binding.tvTime.text = DateUtils2.formatTime(msg.msgTime)
            } else {
                holder.binding.tvTime.isVisible = false
            }
        } else {
            holder.binding.tvTime.isVisible = true
            holder.binding.tvTime.text = DateUtils2.formatTime(msg.msgTime)
        }

        // Only type 1 sets the title, button text and content; other types keep whatever the
        // recycled row held.
        when (customSystemBean.type) {
            1 -> {
                holder.binding.tvTitle.text = customSystemBean.title
                holder.binding.tvButtonText.text = customSystemBean.buttonText

                // styleType 1 shows text only, 2 adds the button, 3 adds the image and 4 adds
                // both; any other value falls back to text only. Styles 3 and 4 still hide the
                // image when the bean has none.
                when (customSystemBean.styleType) {
                    1 -> {
                        holder.binding.layoutButton.isVisible = false
                        holder.binding.ivImage.isVisible = false
                        bindContent(holder, customSystemBean)
                    }

                    2 -> {
                        bindContent(holder, customSystemBean)
                        holder.binding.layoutButton.isVisible = true
                        holder.binding.ivImage.isVisible = false
                    }

                    3 -> {
                        bindContent(holder, customSystemBean)
                        bindImage(customSystemBean, holder)
                        holder.binding.layoutButton.isVisible = false
                    }

                    4 -> {
                        bindContent(holder, customSystemBean)
                        bindImage(customSystemBean, holder)
                        holder.binding.layoutButton.isVisible = true
                    }

                    else -> {
                        bindContent(holder, customSystemBean)
                        holder.binding.ivImage.isVisible = false
                        holder.binding.layoutButton.isVisible = false
                    }
                }
            }
        }
        // The listener is attached again on every bind, so it captures this row's message and not
        // one from an earlier binding.
        holder.binding.layoutButton.onClick {
            handleItemClick(msg, it)
        }
    }


    override fun getItemCount(): Int = messages.size

    fun getItem(position: Int): ImMessageInfo = messages[position]


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding =
            ItemSystemMessageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    // Shows and loads the image only when the bean's image value is non-empty. Otherwise it hides
    // the view, so a recycled row does not keep an old picture.
    fun bindImage(customSystemBean: CustomBean, holder: ItemViewHolder) {
        if (!customSystemBean.image.isNullOrEmpty()) {
            holder.binding.ivImage.isVisible = true
            ImageLoader.load(holder.binding.ivImage, customSystemBean.image)
        } else {
            holder.binding.ivImage.isVisible = false
        }
    }

    fun bindContent(holder: ItemViewHolder, bean: CustomBean) {
        if (bean.routers.isNullOrEmpty()) {
            holder.binding.tvContent.text = bean.content
        } else {
            val spannableString = SpannableStringBuilder(bean.content)
            // Each rule marks only the first occurrence of its text, and rules whose text is null
            // or missing from the content add no span. Example: content "Open settings now" with
            // text "settings" gives index 5 and a span from 5 to 13.
            bean.routers?.forEachIndexed { _, rule ->
                rule.text?.let {
                    if (bean.content.contains(it)) {
                        val index = bean.content.indexOf(it)
                        spannableString.setSpan(
                            RouterClickableSpan(
                                rule.router
                            ),
                            index, index + it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // LinkMovementMethod lets taps reach the clickable spans; without it the spans render
            // but do not react.
            holder.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.tvContent.text = spannableString
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast requires the host to be a LoadMoreRecyclerView; any other RecyclerView throws
        // ClassCastException here.
        loadMoreView = recyclerView as LoadMoreRecyclerView
        // Keeps up to five off-screen rows bound, so scrolling back to them reuses them without
        // rebinding.
        loadMoreView?.setItemViewCacheSize(5)
    }


    inner class ItemViewHolder(val binding: ItemSystemMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

}
