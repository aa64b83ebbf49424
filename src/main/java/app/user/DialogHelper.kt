/*
 * Keeps at most one server-pushed prompt in the lazily made singleton and shows it on the
 * foreground activity. The companion also offers stateless dialogs for picture sources, moment
 * options, plain messages, notification and overlay permissions, and punishments. setData stores
 * the prompt and showPendingDialog shows it on ActivityStack's current activity. The prompt is
 * cleared only when it is actually shown, so a finishing page leaves it for the next call, and a
 * newer setData replaces a prompt not yet shown.
 */
package app.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.config.R
import app.util.SystemSettingsRouter
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.SocketDataBean

/**
 * 提示弹窗：服务器推送的提示先保存，在当前页面弹出；当时弹不出的留到下一个页面 onResume 时弹出。
 */
class DialogHelper private constructor() {

    /**
     * The single pending prompt, null when nothing waits. A second push before this one is shown
     * overwrites it.
     */
    private var data: SocketDataBean? = null

    fun setData(data: SocketDataBean?) {
        this.data = data
    }

    fun hasPendingDialog(): Boolean = data != null

    /** Shows the saved prompt once; it stays saved while activity is finishing. */
    fun show(activity: Activity) {
        val prompt = data ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Cleared before showing, so a second show call, such as from another page's onResume,
        // does not show the prompt twice.
        data = null
        // content is preferred; msg is shown only when content is null.
        BaseDialog.show(activity, title = prompt.title, message = prompt.content ?: prompt.msg)
    }

    companion object {
        private val helper: DialogHelper by lazy { DialogHelper() }

        /** The two sources of a picture: onSelect gets 0 for the camera, 1 for the album. */
        fun simpleChooser(context: Context, onSelect: (Int) -> Unit) {
            // which is the index in the picture_sources array, so the array's order decides what 0
            // and 1 mean.
            AlertDialog.Builder(context)
                .setItems(context.resources.getStringArray(R.array.picture_sources)) { _, which -> onSelect(which) }
                .show()
        }

        /** The options of the user's own moment: delete it, or let only the user (or everyone again) see it. */
        fun showMomentOptions(context: Context, moment: LifeMoment, onDelete: () -> Unit, onPermission: () -> Unit) {
            // isAllowOtherSee 0 offers the "see all" item and any other value offers "see self".
            // onPermission gets no argument, so the caller works out the new setting from the
            // moment.
            val see = context.getString(if (moment.isAllowOtherSee == 0) R.string.feed_see_all else R.string.feed_see_self)
            // Item 0 is delete and item 1 is the visibility toggle.
            AlertDialog.Builder(context)
                .setItems(arrayOf(context.getString(R.string.feed_delete), see)) { _, which ->
                    if (which == 0) onDelete() else onPermission()
                }
                .show()
        }

        fun getInstance(): DialogHelper = helper

        /** A message with only its confirm button. */
        fun showMessage(context: Context, message: String) {
            BaseDialog.show(context, message = message, cancelText = "")
        }

        fun showPendingDialog() {
            // Does nothing when no activity is in front, and the prompt then stays saved for a
            // later call.
            ActivityStack.instance.currentActivity?.let { helper.show(it) }
        }

        /** Asks the user to turn notifications on (the system's page); [onClose] runs once the dialog closes. */
        fun showPermissionDialog(context: Context, onClose: () -> Unit) {
            // Both buttons run onClose, confirm only after opening the settings page, so the
            // caller goes on whichever button the user picks.
            BaseDialog.show(
                context,
                message = context.getString(R.string.notification_permission_hint),
                confirmText = context.getString(R.string.open),
                onCancel = onClose,
                onConfirm = {
                    SystemSettingsRouter.openNotificationSetting(context)
                    onClose()
                }
            )
        }

        /** Tells the user that calls can't show over other apps until the floating window is allowed. */
        fun showOverlayHint(context: Context) {
            // There is no onCancel, so closing the hint has no further effect.
            BaseDialog.show(
                context,
                message = context.getString(R.string.open_overlay_window_hint),
                confirmText = context.getString(R.string.open),
                onConfirm = { SystemSettingsRouter.openFloatWindowSetting(context) }
            )
        }

        /** The punishment notice of a punished account; it can only be closed with its button. */
        fun showPunishDialog(context: Context, punishData: String?) {
            // cancelable false plus an empty cancel text leave only the confirm button. A null
            // punishData is passed through as the message.
            BaseDialog.show(
                context,
                message = punishData,
                cancelText = "",
                confirmText = context.getString(R.string.authorization_passed_action),
                cancelable = false
            )
        }
    }
}
