/*
 * Shows an in-app banner for a new chat message inside the current activity's content frame. Any
 * banner already there is removed first, and this one is removed again after a fixed delay. A tap
 * removes it and opens the one-to-one chat with the sender.
 */
package com.nordeza.tata.common.manager

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.config.R
import app.ninepatch.ImageLoader
import app.user.ChatNotifier
import app.viewscope.click
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 应用内新消息提示：前台收到消息时在当前页面顶部显示发送者与内容，点击进入与其的聊天。
 */
object NewMessageUtil {

    private const val BANNER_TAG = "NEW_MESSAGE_BANNER"

    /** How long a banner stays up, in ms. */
    private const val SHOW_MILLIS = 3000L

    fun showNewMessage(activity: Activity, message: V2TIMMessage, content: String, data: CloudCustomBean?) {
        // Without a content frame, no banner is shown.
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // One banner at a time: a newer message replaces the one showing.
        host.findViewWithTag<View>(BANNER_TAG)?.let { host.removeView(it) }
        val banner = LayoutInflater.from(activity).inflate(R.layout.new_message_banner, host, false)
        // The tag is how the next call finds and replaces this banner.
        banner.tag = BANNER_TAG
        ImageLoader.load(banner.findViewById<ImageView>(R.id.new_message_avatar_iv), message.faceUrl)
        // The remark the user gave the sender wins over the sender's own nickname.
        banner.findViewById<TextView>(R.id.new_message_name_tv).text =
            data?.receiverRemark?.takeIf { it.isNotEmpty() } ?: message.nickName
        banner.findViewById<TextView>(R.id.new_message_content_tv).text = content
        banner.click {
            host.removeView(banner)
            // A missing avatar or nickname is passed as an empty string.
            ChatNotifier.openP2pChat(message.userID, message.faceUrl ?: "", message.nickName ?: "")
        }
        host.addView(
            banner,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
        // The timer holds this banner instance, so it removes only this one, never a newer banner
        // that replaced it.
        banner.postDelayed({ host.removeView(banner) }, SHOW_MILLIS)
    }
}
