/*
 * Base holder for chat message rows. The constructor looks up the shared frame, time, name and
 * extra views. The first bind inflates the subclass's layout into the frame and lets the subclass
 * fetch its own views. Every bind then shows or hides the time header by comparing this message's
 * time with the previous adapter item.
 */
package app.chat.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DateUtils2
import res.R
import com.nordeza.tata.common.net.entity.ImMessageInfo

abstract class MessageViewHolder(view: View)  : MessageViewHolder2(view) {

    lateinit var viewImpl: View
    var contentFrame: FrameLayout? = null
    var timeText: TextView? = null
    var nameText: TextView? = null
    var extraText: TextView? = null

    init {
        clickTarget = view
        contentFrame = view.findViewById(R.id.Z7)
        timeText = view.findViewById(R.id.Ho)
        nameText = view.findViewById(R.id.zo)
        extraText = view.findViewById(R.id.Bn)
    }

    /**
     * Layout put into contentFrame; 0 means nothing is inflated and bindViews is not called.
     */
    abstract val layoutId: Int
    abstract fun bindViews()
    override fun bind3(info: ImMessageInfo?, position: Int) {
        // initLayout runs at the first bind, once the subclass is constructed: run from init, the
        // views its bindViews keeps would be reset by the subclass's own initializers.
        if (contentFrame?.childCount == 0) initLayout()
        if (info == null) {
            return
        }
        if (position > 0) {
            // A missing previous item hides the time.
            val item = adapter?.getItem(position - 1)
            if (item != null) {
                // Example: previous item at 1000 and this one at 1120 gives 120, so the time
                // shows; at 1119 it stays hidden.
                if (info.msgTime - item.msgTime >= 2 * 60) {
                    timeText?.visibility = View.VISIBLE
                    timeText?.text = DateUtils2.formatTime(info.msgTime)
                } else {
                    timeText?.visibility = View.GONE
                }
            } else {
                timeText?.visibility = View.GONE
            }
        } else { // 首条消息, 显示时间
            timeText?.visibility = View.VISIBLE
            timeText?.text = DateUtils2.formatTime(info.msgTime)
        }
    }

    fun initLayout() {
        if (layoutId != 0) {
            inflateLayout(layoutId)
        }
    }

    fun inflateLayout(layoutId: Int) {
        if (contentFrame != null && contentFrame?.childCount == 0) {
            // With a root given, View.inflate attaches the layout to contentFrame and returns
            // contentFrame itself, so the inflated layout is its first child.
            val view = View.inflate(contentView.context, layoutId, contentFrame) as ViewGroup
            // viewImpl stays uninitialized if contentFrame is null, so read it only after an
            // inflate has happened.
            viewImpl = view.getChildAt(0)
        }
        // Runs even when the frame already had children, so bindViews must not assume a fresh
        // inflate.
        bindViews()
    }


}
