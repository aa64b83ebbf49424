/*
 * Lays out one chat message row and leaves the message body to subclasses. The constructor looks
 * up the shared row views once. bind3 then sets, per message, the avatars, send progress, bubble
 * background, fail icon, read mark, the side the body sits on, and the earning tag or bottom name
 * below it. It then calls bindContent and attaches the click handlers. getBubbleRes and
 * contentMargin are the hooks for changing the bubble drawable and side margin, and amodeEnabled,
 * filled in from the app config, decides whether the read mark may ever show.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.R
import audio.AudioPlayer
import app.user.ActivityStack
import app.user.AppRouter
import app.user.CommonConfigManager
import app.user.UserManager
import app.viewscope.DimenUtils
import app.viewscope.setClickListener
import app.ninepatch.ImageLoader
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.EarningsRuleDialog
import com.nordeza.tata.common.net.entity.AppConfigBean
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.util.TextViewUtil
import com.nordeza.tata.common.view.PortraitView

/**
 * contentFrame, nameText, extraText, listener and contentView used below come from
 * MessageViewHolder; subclasses fill contentFrame through bindContent.
 */
abstract class ChatMessageHolder : MessageViewHolder {
    /**
     * Every view field is nullable and used only through safe calls, so a layout lacking one of
     * these ids still binds.
     */
    var peerAvatar: PortraitView? = null
    var selfAvatar: PortraitView? = null
    var contentContainer: LinearLayout? = null
    var sendProgress: ProgressBar? = null
    var failIcon: ImageView? = null
    var spacerView: View? = null
    var readIndicator: ImageView? = null
    /**
     * Stays false until the config callback runs; while true, bind3 keeps the read indicator
     * hidden.
     */
    var amodeEnabled = false

    constructor(view: View) : super(view) {
        spacerView = view.findViewById(R.id.spacer_view)
        peerAvatar = view.findViewById(R.id.peer_avatar)
        selfAvatar = view.findViewById(R.id.self_avatar)
        contentContainer = view.findViewById(R.id.content_container)
        sendProgress = view.findViewById(R.id.send_progress)
        failIcon = view.findViewById(R.id.fail_icon)
        readIndicator = view.findViewById(R.id.read_indicator)
        // The callback overwrites the flag whenever it runs, and bind3 reads whatever value it
        // holds at bind time, so rows bound before the callback treat the mode as off.
        CommonConfigManager.loadAppConfig { appConfig: AppConfigBean -> amodeEnabled = appConfig.amode == 2 }
    }

    @DrawableRes
    open fun getBubbleRes(self: Boolean): Int {
        return if (self) R.drawable.bg_bubble_self else R.drawable.bg_bubble_peer
    }

    /**
     * Only messages with status 2 or 3, or already read by the peer, reach the listener. A message
     * of type 48 first stops audio playback. Uses listener!!, so it must be reached only when a
     * listener exists, which bind3 ensures by installing the long-click handler only then.
     */
    fun dispatchLongClick(v: View, pos: Int, message: ImMessageInfo) {
        if (message.status == 3 || message.status == 2 || message.isPeerRead) {
            if (message.msgType == 48) {
                AudioPlayer.instance.stop()
            }
            val customBean = message.customBean
            if (customBean != null) {
                if (customBean.type == 3 || customBean.type == 6) {
                    listener!!.onMessageLongClick(v, pos, message)
                }
                // Returning here means a message with a customBean is forwarded only for types 3
                // and 6 and never falls through to the general forward below.
                return;
            }
            listener!!.onMessageLongClick(v, pos, message)
        }
    }

    /**
     * Applied as a left margin for own messages and a right margin for peer ones, keeping 56dp
     * free opposite the sender.
     */
    open fun contentMargin(): Int {
        return DimenUtils.dp2px(56)
    }

    @SuppressLint("SetTextI18n")
    override fun bind3(info: ImMessageInfo?, pos: Int) {
        super.bind3(info, pos)
        // super.bind3 still runs for a null message, but nothing in this row is changed.
        if (info == null) return
        if (info.isSelf) {
            peerAvatar?.visibility = View.GONE
            selfAvatar?.visibility = View.VISIBLE
        } else {
            peerAvatar?.visibility = View.VISIBLE
            selfAvatar?.visibility = View.GONE
        }
        //头像框与气泡均取自发送者的装饰
        var peerFrame = info.cloudCustomBean?.senderDecoration?.avatarFrame
        var selfFrame = info.cloudCustomBean?.senderDecoration?.avatarFrame
        //左气泡
        val leftBubble = info.cloudCustomBean?.senderDecoration?.leftBubble
        //右气泡
        val rightBubble = info.cloudCustomBean?.senderDecoration?.rightBubble

        //指定当前头像
        var peerAvatarUrl = if (UserManager.instance.getCurrentPage().isNullOrEmpty()) {
            if (!info.isSelf) info.faceUrl else ""
        } else {
            UserManager.instance.getCurrentPage()
        }
        if (peerAvatarUrl != null) {
            peerAvatar?.setUrls(peerAvatarUrl, peerFrame)
        }
        // The self avatar always comes from the logged-in user's info, not from the message.
        val userInfo = UserManager.instance.getUserInfo()
        if (userInfo != null) {
            val selfUrl = userInfo.avatar
            if (selfUrl != null) {
                selfAvatar?.setUrls(selfUrl, selfFrame)
            }
        }
        if (info.isSelf) {
            // The spinner shows only for own messages whose status is neither 2 nor 3 and that the
            // peer has not read.
            if (info.status == 3 || info.status == 2 || info.isPeerRead) {
                sendProgress?.visibility = View.GONE
            } else {
                sendProgress?.visibility = View.VISIBLE
            }
        } else {
            sendProgress?.visibility = View.GONE
        }
        @DrawableRes val bubble = getBubbleRes(info.isSelf)
        // A decoration bubble is used only for the matching side: right bubble for own messages,
        // left for peer ones. If that side's URL is empty, the drawable from getBubbleRes is used
        // instead, and the same drawable is passed to loadBubble.
        if (bubble == 0) {
            contentFrame?.setBackgroundResource(bubble)
        } else {
            if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
                contentFrame?.setBackgroundResource(bubble)
            } else {
                if (info.isSelf) {
                    if (!rightBubble.isNullOrEmpty())
                        contentFrame?.let {
                            ImageLoader.loadBubble(it, rightBubble, bubble)
                        }
                    else contentFrame?.setBackgroundResource(bubble)

                } else {
                    if (!leftBubble.isNullOrEmpty())
                        contentFrame?.let {
                            ImageLoader.loadBubble(it, leftBubble, bubble)
                        }
                    else contentFrame?.setBackgroundResource(bubble)
                }
            }
        }
        failIcon?.visibility = if (info.status == 3) View.VISIBLE else View.GONE
        // Shown only when the mode is off, the message is own and read, status is not 3, and the
        // current user is not male. The margin on both sides is 4dp for customBean type 5, else
        // 8dp.
        if (!amodeEnabled && info.isSelf && info.isPeerRead && !UserManager.instance.isMale() && info.status != 3) {
            val displayMargin: Int
            val customBean = info.customBean
            displayMargin = if (customBean != null && customBean.type == 5) {
                DimenUtils.dp2px(4)
            } else {
                DimenUtils.dp2px(8)
            }
            readIndicator?.let {
                (it.layoutParams as LinearLayout.LayoutParams).apply {
                    marginEnd = displayMargin
                    marginStart = displayMargin
                    // Assigning the params back makes the view apply the new margins.
                    it.layoutParams = this
                }
            }
            readIndicator?.visibility = View.VISIBLE
        } else {
            readIndicator?.visibility = View.GONE
        }
        // The frame is removed and re-added on every bind because recycled rows may have it on the
        // other side: appended last for own messages, inserted at index 0 for peer ones.
        if (info.isSelf) {
            contentContainer?.removeView(contentFrame)
            contentContainer?.addView(contentFrame)
            (contentContainer?.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(contentMargin(), 0, 0, 0)
                contentContainer?.layoutParams = this@apply
            }
        } else {
            contentContainer?.removeView(contentFrame)
            contentContainer?.addView(contentFrame, 0)
            (contentContainer?.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, contentMargin(), 0)
                contentContainer?.layoutParams = this@apply
            }
        }
        contentContainer?.visibility = View.VISIBLE
        if (info.isSelf) {
            nameText?.visibility = View.GONE
        } else {
            val cloudCustomBean = info.cloudCustomBean
            // The earning tag needs both gold and customerMsgKey non-empty. It starts in the
            // default tag style and is then adjusted by the local income state: 0 hides it, 1
            // restyles it and checks expiry, 3 shows the income with a coin icon, and 4 or 5 show
            // the expired style. Any other state keeps the default.
            if (cloudCustomBean != null && !cloudCustomBean.gold.isNullOrEmpty() && !cloudCustomBean.customerMsgKey.isNullOrEmpty()) {
                // 有赚金币
                nameText?.text = cloudCustomBean.gold
                nameText?.visibility = View.VISIBLE
                extraText?.visibility = View.GONE
                nameText?.text = "回复赚金币 查看规则"
                nameText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                nameText?.setBackgroundResource(R.drawable.bg_income_tag)
                nameText?.setVisibility(View.VISIBLE)
                val customBean = info.localCustomBean
                if (customBean != null) {
                    val incomeBean = customBean.msgIncomeBean
                    if (incomeBean != null) {
                        when (incomeBean.incomeState) {
                            0 -> {
                                nameText?.setVisibility(View.GONE)
                            }
                            1 -> {
                                nameText?.text = "回复赚金币 查看规则"
                                nameText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                nameText?.setBackgroundResource(R.drawable.bg_income_tag)
                                nameText?.setTextColor(
                                    BaseApplication.instance.getColor(R.color.income_text)
                                )
                                checkGoldExpired(cloudCustomBean)
                            }
                            3 -> {
                                nameText?.setText(incomeBean.income)
                                nameText?.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.ic_gold_coin,
                                    0,
                                    0,
                                    0
                                )
                                nameText?.setBackgroundResource(R.drawable.bg_income_tag)
                                nameText?.setTextColor(
                                    BaseApplication.instance.getColor(R.color.income_text)
                                )
                            }
                            4, 5 -> {
                                showGoldExpired()
                            }
                        }
                    }
                }
            } else {
                nameText?.visibility = View.GONE
                // The bottom name is rendered with a highlight colour at 10sp, and the callback
                // puts the result into extraText.
                if (info.customBean != null && !info.customBean?.bottomName.isNullOrEmpty()) {
                    //底部名称显示
                    extraText?.visibility = View.VISIBLE
                    TextViewUtil.setTextWithImage(
                        BaseApplication.instance, info.customBean?.bottomName!!,
                        R.color.bottom_name_highlight, DimenUtils.sp2px(10)
                    ) { text: CharSequence ->
                        extraText?.text = text
                    }
                } else {
                    // 不显示
                    extraText?.visibility = View.GONE
                }
            }
        }
        bindContent(info, pos)
        // Avatar, long-click and resend handlers are attached only when a listener is set. The
        // long click returns true even when dispatchLongClick forwards nothing.
        if (listener != null) {
            contentFrame?.setOnLongClickListener { v: View ->
                dispatchLongClick(v, pos, info)
                true
            }
            peerAvatar?.setClickListener { view: View? ->
                listener?.onAvatarClick(view, pos, info)
            }
            selfAvatar?.setClickListener { view: View? ->
                listener?.onAvatarClick(view, pos, info)
            }
            // The resend callback receives contentView, not the tapped icon.
            failIcon?.setClickListener { view: View? ->
                listener?.onResendClick(contentView, pos, info)
            }
        }
        // Attached whether or not a listener exists. The rule dialog opens only if chat info, its
        // rule list and a current activity are all present.
        nameText?.setClickListener {
            // 收益规则弹窗
            val imChatInfo = UserManager.instance.getImChatInfo()
            if (imChatInfo != null) {
                val incomeRuleList = imChatInfo.imIncomeRuleList
                if (incomeRuleList != null) {
                    val topActivity = ActivityStack.instance.currentActivity
                    if (topActivity != null) {
                        EarningsRuleDialog.show(topActivity, incomeRuleList)
                    }
                }
            }
        }
        // Tapping the bottom name opens the customBean router, if one is present.
        extraText?.setClickListener {
            val customBean = info.customBean
            if (customBean != null) {
                val router = customBean.router
                if (router != null) {
                    AppRouter.route(router)
                }
            }
        }
    }

    /**
     * Applies the returned-coins style: fixed text, no icon, tag background and the expired text
     * colour.
     */
    fun showGoldExpired() {
        nameText?.text = "未及时回复 金币退回"
        nameText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        nameText?.setBackgroundResource(R.drawable.bg_income_tag)
        nameText?.setTextColor(BaseApplication.instance.getColor(R.color.income_expired_text))
    }

    /**
     * Treats expireTime as seconds. For example, 1700000000 becomes 1700000000000 ms, and if the
     * clock reads 1700000005000 the delay is 5000 and the tag turns expired. A null or
     * non-positive value leaves the tag as is, and the check runs only at bind time.
     */
    fun checkGoldExpired(customBean: CloudCustomBean) {
        val expireTime = customBean.expireTime
        if (expireTime != null) {
            val timer = expireTime.toLong()
            if (timer > 0) {
                val realTime = System.currentTimeMillis()
                val delay = realTime - timer * 1000
                if (delay > 0) {
                    showGoldExpired()
                }
            }
        }
    }

    /**
     * Looks only at the right bubble whatever the message side; a missing message or decoration
     * counts as no bubble.
     */
    fun hasNoBubble(message: ImMessageInfo?): Boolean {
        return message?.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()
    }

    /**
     * Called after all shared row setup and before the click handlers are attached; the message
     * passed in is never null here.
     */
    abstract fun bindContent(message: ImMessageInfo?, pos: Int)
}
