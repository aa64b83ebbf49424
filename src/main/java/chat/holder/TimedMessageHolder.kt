/*
 * Adds a time header and a bubble frame to rows. Construction inflates the subclass's layout into
 * the bubble frame and then calls initViews. bind shows the header on the first row, or when a
 * message comes at least 120 msgTime units after the previous item.
 */
package chat.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DateUtils2
import chat.R
import com.nordeza.tata.common.net.entity.ImMessageInfo

abstract class TimedMessageHolder(itemView: View) : MessageHolder(itemView) {

    init {
        contentView = itemView
    }

    var bubbleFrame: FrameLayout? = itemView.findViewById(R.id.bubbleFrame)

    var timeText: TextView? = itemView.findViewById(R.id.timeText)

    lateinit var viewImpl: View

    /**
     * Runs after bubbleFrame and timeText are assigned, since it inflates into bubbleFrame. It
     * runs while this class is being built, so getLayoutRes and initViews execute before any
     * subclass property initializer.
     */
    init {
        initLayout()
    }

    override fun bind(msg: ImMessageInfo?, position: Int) {
        val timMessage = msg ?: return
        if (position > 0) {
            val prev = adapter?.getItem(position - 1)
            if (prev != null) {
                // With a previous time of 1000, a current time of 1119 hides the header and 1120
                // shows it. A missing previous item also hides it.
                if (timMessage.msgTime - prev.msgTime >= 2 * 60L) {
                    timeText?.visibility = View.VISIBLE
                    timeText?.text = DateUtils2.formatTime(timMessage.msgTime)
                } else {
                    timeText?.visibility = View.GONE
                }
            } else {
                timeText?.visibility = View.GONE
            }
        } else {
            timeText?.visibility = View.VISIBLE
            timeText?.text = DateUtils2.formatTime(timMessage.msgTime)
        }
    }

    fun initLayout() {
        val layoutId = getLayoutRes()
        // A layout id of 0 skips both the inflation and initViews.
        if (layoutId != 0) {
            inflateContent(layoutId)
        }
    }

    fun inflateContent(layoutId: Int) {
        // Inflates only into an empty frame, so a second call adds no copy. viewImpl stays unset
        // when the frame is missing or already filled, yet initViews still runs.
        if (bubbleFrame != null && bubbleFrame!!.childCount == 0) {
            val root = View.inflate(rootView.context, layoutId, bubbleFrame)
            viewImpl = (root as ViewGroup).getChildAt(0)
        }
        initViews()
    }

    abstract fun getLayoutRes(): Int
    abstract fun initViews()
}
