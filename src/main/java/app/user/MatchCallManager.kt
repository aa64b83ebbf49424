/*
 * Turns server-pushed match messages into incoming-call popups on the current activity, and
 * requests the permissions calls need. handleMatchJson parses the JSON and moves to the UI thread.
 * handleMatchSocket then builds a video or audio popup, or forwards type 3 on the event bus. A
 * chain of screen and user checks decides whether the popup is actually shown. The companion holds
 * the state shared by all callers: the weakly held current popup and two match flags. When
 * permissions are denied, the permission helpers show a dialog that leads to the app settings.
 */
package app.user

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.config.R
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import app.util.JsonHelper
import app.util.PermissionUtils
import app.viewscope.onPermissionResult
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.MatchAudioDialog
import com.nordeza.tata.common.dialog.MatchVideoDialog
import com.nordeza.tata.common.net.entity.MatchSocketBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import java.lang.ref.WeakReference

/**
 * 匹配通话管理器
 * 负责处理服务器推送的匹配通话请求
 */
class MatchCallManager {

    companion object {
        /**
         * Points at the last popup actually shown. hasPopup reports true for as long as the
         * referent has not been collected.
         */
        var currentPopup: WeakReference<CenterPopupView>? = null
        /** 匹配通知弹窗事件 Key */
        const val matchCallKey = "MATCH_CALL_KEY"

        /**
         * Within this class it is only ever reset to false, by the type 3 branch.
         */
        var matchDialogShowing = false

        /** 女用户速配进行中：速配在 H5 页里，由它报告（WEB_ACTION_KEY 的 matchCall）。 */
        var matching = false

        /**
         * Returns the matching flag as it stands. This class never changes that flag itself.
         */
        fun isMatching(): Boolean = matching

        /**
         * 处理匹配相关 Socket 消息
         */
        fun handleMatchJson(json: String?) {
            // Null or blank payloads are dropped before parsing.
            if (json.isNullOrBlank()) return
            val messageBean = JsonHelper.instance.fromJson(json, MatchSocketBean::class.java)
            // With no current activity the message is dropped silently.
            val currentActivity = ActivityStack.instance.currentActivity ?: return
            // runOnUiThread runs the block at once if the caller is already on the main thread;
            // otherwise it posts the block.
            currentActivity.runOnUiThread {
                handleMatchSocket(messageBean, currentActivity)
            }
        }

        /**
         * 处理匹配 Socket 消息
         * fastMatchType: 1=视频通话, 2=语音通话, 3=转发匹配动作事件
         */
        private fun handleMatchSocket(messageBean: MatchSocketBean, context: FragmentActivity) {
            // The popup is built, and the old one dismissed, before the screening checks run. For
            // example, a type 1 message arriving while P2PMessageActivity is on top dismisses the
            // existing popup, but the new MatchVideoDialog is never shown.
            val builder: CenterPopupView? = when (messageBean.fastMatchType) {
                1 -> {
                    currentPopup?.get()?.dismiss()
                    MatchVideoDialog(context, messageBean)
                }
                2 -> {
                    currentPopup?.get()?.dismiss()
                    MatchAudioDialog(context, messageBean)
                }
                3 -> {
                    // Type 3 only relays the bean on MATCH_ACTION_KEY. The builder stays null, so
                    // nothing is shown.
                    LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").post(messageBean)
                    matchDialogShowing = false
                    null
                }
                else -> {
                    // Unknown types yield no popup and change no state.
                    null
                }
            }
            val currentActivity = ActivityStack.instance.currentActivity
            if (currentActivity != null) {
                // These checks compare simple class names as strings, and only against the top
                // activity. Renaming one of these activities quietly lets the popup through.
                if (currentActivity.javaClass.simpleName == "P2PMessageActivity") {
                    return
                }
                if (currentActivity.javaClass.simpleName == "TopupNewActivity") {
                    return
                }
                if (currentActivity.javaClass.simpleName == "CertificationActivity") {
                    return
                }
                if (currentActivity.javaClass.simpleName == "AuthorizationAgreeActivity") {
                    return
                }
                if (currentActivity.javaClass.simpleName == "AuthorizationResultActivity") {
                    return
                }
            }
            // Unlike the checks above, these search the whole stack. An edit screen or picture
            // selector anywhere in it suppresses the popup.
            val editUserActivity = ActivityStack.instance.findActivityByName("EditUserActivity")
            if (editUserActivity != null) return
            val pictureSelectorActivity = ActivityStack.instance.findActivityByName("PictureSelectorActivity")
            if (pictureSelectorActivity != null) return
            val userManager = UserManager.instance
            // Teen mode and new users suppress the popup. The type 3 relay has already happened
            // before these checks.
            if (userManager .isTeenFlag()) return
            if (userManager .isNewUser()) return
            // Only male users see the popup. The builder is null for type 3 and for unknown types.
            if (builder != null && userManager.isMale()) {
                // The reference is stored and the matchCallKey event posted only when the popup is
                // really shown. The popup cannot be dismissed by back or by an outside touch.
                currentPopup = WeakReference(builder)
                LiveEventBus.get<MatchSocketBean>(matchCallKey).post(messageBean)
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(builder)
                    .show()
            }
        }

        /**
         * 请求语音通话所需的录音权限
         */
        fun requestAudioPermission(activity: FragmentActivity, onNext: () -> Unit) {
            // Only RECORD_AUDIO is requested. onNext runs only on full grant; otherwise the
            // refusal dialog shows the audio icon.
            XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .onPermissionResult { permissions, isAllGranted ->
                    if (isAllGranted) {
                        onNext()
                    } else {
                        val permissionContext = activity.getString(R.string.request_audio_refuse_hint)
                        showPermissionRefusedDialog(activity, permissionContext, R.mipmap.ic_permission_audio)
                    }
                }
        }

        /**
         * 请求视频通话所需的权限: 录音、相机、存储
         */
        fun requestCallPermissions(activity: FragmentActivity, onNext: () -> Unit) {
            // All four permissions must be granted before onNext runs. Any denial shows the video
            // refusal hint.
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onPermissionResult { permissions, isAllGranted ->
                    if (isAllGranted) {
                        onNext()
                    } else {
                        val permissionContext = activity.getString(R.string.request_video_refuse_hint)
                        showPermissionRefusedDialog(activity, permissionContext, R.mipmap.ic_permission_video)
                    }
                }
        }

        /**
         * 请求视频通话所需的权限: 录音、相机、存储（带结果回调）
         * @param activity 上下文
         * @param onNext 权限结果回调，true 表示授权成功
         */
        fun requestCallPermissionsWithResult(
            activity: FragmentActivity,
            onNext: (Boolean) -> Unit
        ) {
            // onNext is always called with the grant result, and on denial it runs before the
            // refusal dialog is shown.
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onPermissionResult { permissions, isAllGranted ->
                    onNext(isAllGranted)
                    if (!isAllGranted) {
                        val permissionContext = activity.getString(R.string.request_video_refuse_hint)
                        showPermissionRefusedDialog(activity, permissionContext, R.mipmap.ic_permission_video)
                    }
                }
        }

        /**
         * 获取当前是否有匹配通话弹窗展示
         * @return true 表示当前有弹窗
         */
        fun hasPopup(): Boolean {
            // This does not check whether the popup is still on screen.
            return currentPopup?.get() != null
        }

        /**
         * 展示权限被拒绝的提示弹窗，确认后跳转到应用设置
         */
        fun showPermissionRefusedDialog(activity: FragmentActivity, permissionContext: String, iconRes: Int) {
            // Confirming opens the app's system settings so the user can grant the permission
            // there.
            val dialog = BasePermissionRefusedDialog(
                activity,
                permissionContext,
                iconRes,
                onConfirm = { PermissionUtils.openAppSettings(activity) }
            )
            // Shown without the dismiss-blocking flags that the match popup sets.
            XPopup.Builder(activity).asCustom(dialog).show()
        }
    }
}
