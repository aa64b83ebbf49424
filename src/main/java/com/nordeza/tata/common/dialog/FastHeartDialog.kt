/*
 * Parses a pushed user list and shows it in a centred popup that reuses the recommended-user
 * layout with fixed texts. show needs a current activity and a non-empty list, and it posts the
 * popup's creation to the UI thread. onCreate records the instance weakly and inflates one row per
 * user. The main button sends one batch greeting for all user ids and, on success, posts
 * USER_HEART for each user and closes.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding2.CommendMaleDialogBinding
import app.chat.ui.FastHeartRepo
import app.config.R
import app.user.ActivityStack
import app.util.JsonHelper
import app.viewscope.click
import app.viewscope.launch
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.common.net.entity.ListBean
import java.lang.ref.WeakReference

/**
 * 快速心动匹配弹窗（socket 1014 推送时弹出）：列出推送的用户，「一键搭讪」向他们一起打招呼（/gift/batchGreet）。
 * The one on screen is kept weakly, so a page going to the background can close it.
 */
class FastHeartDialog(context: Context, val users: List<HomeListBean>) : CenterPopupView(context) {

    companion object {
        /**
         * Set in onCreate rather than in show, so it is held only once the popup's content exists.
         * onDismiss clears it only while it still points at that dialog.
         */
        var instance: WeakReference<FastHeartDialog>? = null

        /** data: the push's {"list": [users]}; an empty list, or no page in front, shows nothing. */
        fun show(data: String?) {
            // A null parse result or a missing list becomes an empty list through the ?. chain and
            // orEmpty.
            val users = JsonHelper.instance.fromJson<ListBean<HomeListBean>?>(
                data, object : TypeToken<ListBean<HomeListBean>>() {}.type
            )?.list.orEmpty()
            val activity = ActivityStack.instance.currentActivity ?: return
            if (users.isEmpty()) return
            // runOnUiThread lets a push that arrives on another thread build the popup on the main
            // thread.
            activity.runOnUiThread {
                XPopup.Builder(activity).asCustom(FastHeartDialog(activity, users)).show()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_commend_male

    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
        val binding = CommendMaleDialogBinding.bind(popupImplView)
        binding.titleTv.text = "快速心动"
        binding.tipTv.text = "他们也在找人聊天"
        binding.button.text = "一键搭讪"
        val inflater = LayoutInflater.from(context)
        users.forEach { user ->
            val row = inflater.inflate(R.layout.item_commend_male, binding.usersLayout, false)
            row.findViewById<ImageView>(R.id.commend_male_avatar).loadImage(user.avatar)
            row.findViewById<TextView>(R.id.commend_male_nickname).text = user.nickname
            row.findViewById<TextView>(R.id.commend_male_subtitle).text = user.info
            // The verified badge is shown only when isRealPortrait() is true; for other users it
            // is GONE.
            row.findViewById<View>(R.id.commend_male_verify).visibility =
                if (user.isRealPortrait()) View.VISIBLE else View.GONE
            binding.usersLayout.addView(row)
        }
        binding.button.click { greetAll() }
        binding.closeIv.click { dismiss() }
    }

    /** On success every user counts as greeted (USER_HEART, as a single heart reports) and the dialog closes. */
    private fun greetAll() {
        lifecycleScope.launch({ FastHeartRepo().fastHeart(users.map { it.userId }.toMutableList()) }, {
            if (it.isSuccess) {
                users.forEach { user -> LiveEventBus.get<String>("USER_HEART").post(user.userId) }
                dismiss()
            }
        })
    }

    override fun onDismiss() {
        if (instance?.get() === this) instance = null
        super.onDismiss()
    }
}
