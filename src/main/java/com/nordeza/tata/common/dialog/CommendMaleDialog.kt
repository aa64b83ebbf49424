/*
 * Shows a centred list of recommended users built from RewardBean entries; an outside touch does
 * not close it. show creates the dialog, records it in the companion's weak reference and shows
 * it. onCreate binds the layout, applies the first entry's texts and adds a RecyclerView with
 * RewardSelectorAdapter over all beans. The button and the close icon both just dismiss.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CommendMaleDialogBinding
import app.chat.ui.RewardSelectorAdapter
import app.config.R
import app.viewscope.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.nordeza.tata.common.net.entity.RewardBean
import java.lang.ref.WeakReference

/**
 * 推荐男用户弹窗：奖励队列中 type 4 的一项，列出推荐的用户（至多两位，默认选中第一位）。
 * The one on screen is kept weakly, so a page going to the background can close it.
 */
class CommendMaleDialog(
    context: Context,
    val beans: List<RewardBean>,
    val onDialogDismiss: () -> Unit = {}
) : CenterPopupView(context) {

    companion object {
        /**
         * Shared by all instances. A newer show replaces it, and a dismissing dialog clears it
         * only while it is still the one held.
         */
        private var current: WeakReference<CommendMaleDialog>? = null

        fun getInstance(): WeakReference<CommendMaleDialog>? = current

        fun show(context: Context, beans: List<RewardBean>, onDialogDismiss: () -> Unit = {}) {
            val dialog = CommendMaleDialog(context, beans, onDialogDismiss)
            current = WeakReference(dialog)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    private lateinit var binding: CommendMaleDialogBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_commend_male

    override fun onCreate() {
        super.onCreate()
        binding = CommendMaleDialogBinding.bind(popupImplView)
        // Title, tip and button text come from the first entry; empty ones keep the layout text.
        beans.firstOrNull()?.let { first ->
            if (!first.title.isNullOrEmpty()) binding.titleTv.text = first.title
            // The tip is set even when null or empty, unlike the title and the button text.
            binding.tipTv.text = first.tip
            if (!first.button.isNullOrEmpty()) binding.button.text = first.button
        }
        binding.usersLayout.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RewardSelectorAdapter(beans)
        })
        binding.button.click { dismiss() }
        binding.closeIv.click { dismiss() }
    }

    override fun onDismiss() {
        // The caller's callback runs before the base dismissal, however the dialog was closed.
        if (current?.get() === this) current = null
        onDialogDismiss()
        super.onDismiss()
    }
}
