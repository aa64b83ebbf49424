/*
 * Renders system tip rows: either the revoke notice or a `customBean` title that may contain one
 * link marker, which is colored and made clickable. `bind3` chooses between these, and
 * `showMessage` decides whether the title is shown for own messages, peer messages or both.
 * `bindTime` shows a timestamp above the row when it follows the previous adapter item by at least
 * 120 `msgTime` units. Taps on a linked title go to `onRouterClick`, which tries a fixed list of
 * router patterns in order and hands everything else to `AppRouter.route`.
 */
package app.chat.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.R
import app.user.AppRouter
import app.user.ReplyGate
import app.user.UserManager
import app.util.DateUtils2
import app.viewscope.setOnClick
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.jeremyliao.liveeventbus.LiveEventBus

class SystemTipHolder(view: View) : MessageViewHolder(view) {
    var contentView2: TextView? = null
    var timeView: TextView? = null
    override val layoutId: Int
        get() = R.layout.item_system_tip

    override fun bindViews() {
        contentView2 = contentView.findViewById(R.id.content_view)
        timeView = contentView.findViewById(R.id.time_view)
    }

    /**
     * Both branches end by calling `bindTime`, so the timestamp is refreshed even when span setup
     * throws inside the try block.
     */
    fun bindTitle(message: ImMessageInfo?, bean: CustomBean?) {
        if (bean == null) return
        val title = bean.title
        try {
            if (title.contains("<url value=")) {
                // `start` is the index of the opening marker, and in `msg` that same index holds
                // the space that replaced it.
                val start = title.indexOf("<url value=")
                // The 11-character opening marker becomes a single space in `msg`, which shifts
                // later text left by 10. For a title with the opener at 4 and "url>" at 20, the
                // closing space in `msg` is at 10.
                val end = title.indexOf("url>") - 10
                // Every occurrence of either marker is replaced with one space, so the visible
                // text keeps a space where each marker was.
                val msg = title.replace("<url value=", " ")
                    .replace("url>", " ")
                val spanner = SpannableStringBuilder(msg)
                // The text before and after the marker pair gets the link color, and the part
                // between the markers gets the normal text color plus bold.
                spanner.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.chat_link)),
                    0,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanner.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.chat_text)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spanner.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.chat_link)),
                    end,
                    msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanner.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanner.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spanner.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    end,
                    msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Clicks are tied to the whole text view, not to the colored range, so a tap
                // anywhere on the row runs the router for `bean`.
                contentView2?.text = spanner
                contentView2?.let {
                    it.setOnClick { view ->
                        onRouterClick(
                            bean,
                            this,
                            view
                        )
                    }
                }

            } else {
                // A title without a marker is shown as plain text and gets the `onTitleClick`
                // handler instead of routing.
                contentView2?.text = bean.title
                contentView2?.setOnClickListener { view -> onTitleClick(view) }
            }
        }catch (e: Throwable){

        }
        bindTime(message)
    }

    fun bindTime(message: ImMessageInfo?) {
        if (message == null) return
        // The first two positions always show the time; later rows compare with the adapter item
        // just before them.
        if (position > 1) {
            val preMsg = adapter?.getItem(position - 1)
            if (preMsg != null) {
                val timeDiff = message.msgTime - preMsg.msgTime
                // A gap of 119 hides the time, and a gap of 120 or more shows the formatted
                // `msgTime` of this message.
                if (timeDiff >= 2 * 60) {
                    timeView?.visibility = View.VISIBLE
                    timeView?.text = DateUtils2.formatTime(message.msgTime)
                } else {
                    timeView?.visibility = View.GONE
                }
            }
        } else {
            timeView?.visibility = View.VISIBLE
            timeView?.text = DateUtils2.formatTime(message.msgTime)
        }
    }

    override fun bind3(message: ImMessageInfo?, position: Int) {
        super.bind3(message, position)
        if (message == null) return
        // For status 531 the revoke string is stored in `message.extra` and shown; choosing own
        // versus peer wording depends on `isSelf`.
        if (message.status == 531) {
            message.extra = if (message.isSelf) {
                BaseApplication.instance.getString(R.string.revoke_self)
            } else {
                BaseApplication.instance.getString(R.string.revoke_peer)
            }
            // Drawables are cleared because a recycled view may still hold them from an earlier
            // bind.
            contentView2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            contentView2?.text = message.extra.toString()
            contentView2?.setOnClickListener { view -> onStatusClick(view) }
            bindTime(message)
        } else {
            // Without a `customBean` nothing is rebound after the base `bind3`, including the
            // time.
            val bean = message.customBean ?: return
            // Value 3 and any value outside 0–2 skip binding. Value 0 binds for everyone, 1 binds
            // only own messages and 2 binds only peer messages.
            if (bean.showMessage == 3) {
                return
            } else if (bean.showMessage == 0) {
                bindTitle(message, bean)
            } else if (bean.showMessage == 1) {
                if (message.isSelf) {
                    bindTitle(message, bean)
                }
            } else if (bean.showMessage == 2) {
                if (!message.isSelf) {
                    bindTitle(message, bean)
                }
            }
        }
    }

    fun onTitleClick(view: View) {

    }

    fun onStatusClick(view: View) {

    }

    companion object {
        /**
         * The checks run in order and the first match returns, so a router containing
         * "/user/figureAuth" is posted to the event bus even if it also matches a later prefix.
         */
        fun onRouterClick(bean: CustomBean, holder: SystemTipHolder, view: View) {
            val router = bean.router
            // A null or empty router does nothing.
            if (router.isNullOrEmpty()) {
                return
            }
            if (router.contains("/user/figureAuth")){
                LiveEventBus.get<String>("IM_GET_FIGURE_INFO").post(router)
                return
            }
            // This router needs an exact match; the event carries the uid of the current chat
            // partner from `UserManager`, which is null when no chat info is loaded.
            if ("tata://user/inviteRealVerify" == router) {
                LiveEventBus.get<String>("INVITE_PEER_REAL_NAME")
                    .post(UserManager.instance.getImChatInfo()?.uid)
                return
            }
            if (router.contains("tata://app/easyReport?id=")) {
                val id = router.replace("tata://app/easyReport?id=", "")
                ReplyGate.requestReply(id, ReplyGate.ReplyType.ImTips)
                return
            }
            if (router.contains("tata://msg/revokeMessage?id=")) {
                val id = router.replace("tata://msg/revokeMessage?id=", "")
                // The revoke id is passed to the holder's listener; if no listener is set, the tap
                // has no effect.
                holder.listener?.onRevoke(id)
                return
            }
            // Anything not matched above is passed unchanged to the general app router.
            AppRouter.route(router)
        }
    }
}
