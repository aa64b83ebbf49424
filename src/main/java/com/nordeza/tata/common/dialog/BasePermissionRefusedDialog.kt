/*
 * Shows a centred hint that a permission was refused, with an icon, a message, a confirm button
 * and an optional cancel button. The constructor carries everything the layout shows, and onCreate
 * fills the views when the popup is created. The companion's show resolves the message from a
 * string resource. Its onConfirm opens this app's system settings page.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import app.config.R
import app.util.PermissionUtils
import app.viewscope.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 权限被拒绝提示：说明文字与图标，确认按钮（默认“去设置”）执行 onConfirm。
 *
 * @param confirmText 确认按钮文字，为空时用布局中的文字
 * @param hideCancel true 时只留确认按钮
 */
class BasePermissionRefusedDialog(
    val activity: Context,
    val title: String?,
    @DrawableRes val iconResId: Int,
    val confirmText: String? = null,
    val hideCancel: Boolean = false,
    val onConfirm: () -> Unit = {}
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_refused

    override fun onCreate() {
        super.onCreate()
        // Views are found through popupImplView, the content inflated from getImplLayoutId.
        popupImplView.findViewById<ImageView>(R.id.permission_icon_iv).setImageResource(iconResId)
        popupImplView.findViewById<TextView>(R.id.permission_content_tv).text = title
        val confirm = popupImplView.findViewById<TextView>(R.id.permission_confirm_tv)
        // A null or empty confirmText keeps the layout's text, so callers pass a label only to
        // replace it.
        if (!confirmText.isNullOrEmpty()) confirm.text = confirmText
        // The dialog closes before the action runs, so a settings page opened by it is not covered.
        confirm.click {
            dismiss()
            onConfirm()
        }
        val cancel = popupImplView.findViewById<TextView>(R.id.permission_cancel_tv)
        // When hideCancel is true, isGone sets the cancel button to GONE and leaves confirm as the
        // only button.
        cancel.isGone = hideCancel
        cancel.click { dismiss() }
    }

    companion object {
        /** Shows the hint with a confirm button that opens this app's system settings. */
        fun show(activity: Context, @StringRes titleRes: Int, @DrawableRes iconResId: Int) {
            // The same activity context both hosts the popup and is passed to openAppSettings when
            // the user confirms.
            val dialog = BasePermissionRefusedDialog(
                activity,
                activity.getString(titleRes),
                iconResId,
                onConfirm = { PermissionUtils.openAppSettings(activity) }
            )
            XPopup.Builder(activity).asCustom(dialog).show()
        }
    }
}
