/*
 * Runs a server check before an audio or video call to the user in bean, then requests runtime
 * permissions and opens the call through ChatNotifier. Check results are written to
 * checkAudioResult or checkVideoResult. The observers registered in init send success to the
 * matching permission request and failure to showCallError. Those observers are bound to the
 * activity passed in at construction, so the check methods only drive the call flow while that
 * activity's lifecycle allows it. A denied permission shows MatchCallManager's refusal dialog
 * instead of opening the call.
 */
package app.user

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.config.R
import com.hjq.permissions.XXPermissions
import app.viewscope.onPermissionResult
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.util.AppToast
import unnamed.SingleEventLiveData

class CallViewModel(
    activity: FragmentActivity,
    private val bean: AudioVideoCallBean
) : BaseViewModel() {

    private val repository: CallRepo by lazy {
        CallRepo()
    }

    /**
     * Each check method sets one of these results. The init observers then decide between
     * requesting permission and showing an error.
     */
    val checkAudioResult = SingleEventLiveData<Any>(true)
    val checkVideoResult = SingleEventLiveData<Any>(true)

    init {
        with(activity) {
            checkAudioResult.observeSingle(this) {
                onSuccess {
                    requestAudioPermission(activity)
                }
                onFailed { code, errorMsg ->
                    showCallError(activity, code, errorMsg, false)
                }
            }
            checkVideoResult.observeSingle(this) {
                onSuccess {
                    requestVideoPermission(activity)
                }
                onFailed { code, errorMsg ->
                    showCallError(activity, code, errorMsg, true)
                }
            }
        }
    }

    // Reacts to a failed call check: top-up prompt, diamond purchase or real-name verification.
    fun showCallError(
        activity: FragmentActivity,
        code: Int?,
        errorMsg: String?,
        isVideo: Boolean
    ) {
        val type = if (isVideo) {
            BuyDiamondDialogType.VIDEO.type
        } else {
            BuyDiamondDialogType.AUDIO.type
        }

        // Any code other than these three is ignored, so the user sees nothing.
        when (code) {
            HttpError.VIEW_MONEY_BIT_ERROR.code -> {
                // Without a message no top-up dialog can be built, so this case returns silently.
                val msg = errorMsg ?: return
                GiftHelper.showTopupConfirmDialog(
                    activity,
                    msg,
                    activity.getString(R.string.continue_call),
                    BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage,
                    type,
                    {
                        // Confirming the dialog goes straight to the permission request and does
                        // not run the server check again.
                        if (isVideo) {
                            requestVideoPermission(activity)
                        } else {
                            requestAudioPermission(activity)
                        }
                    }
                )
            }

            HttpError.VIEW_MONEY_ENOUGH_ERROR.code -> {
                // A null message also ends this case before the purchase dialog, although the
                // message is not used in the dialog.
                errorMsg ?: return
                val dialog = BuyDiamondListDialog
                dialog.show(
                    2,
                    BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage,
                    type
                )
            }

            HttpError.VIEW_NEED_REAL_NAME.code -> {
                AppToast.show(errorMsg)
            }
        }
    }

    /**
     * Audio checks send type 1 and video checks send type 2. A missing userId is still sent, as an
     * empty string.
     */
    fun checkAudioCall(onCheckSuccess: () -> Unit = {}) {
        launchWithCallback({
            repository.checkBeforeCall(bean.userId ?: "", type = 1)
        }) { result ->
            checkAudioResult.setValue(result)
            // The LiveData is set before this point, so the observer's permission request and this
            // callback both follow a successful check.
            if (result.isSuccess) {
                onCheckSuccess.invoke()
            }
        }
    }

    fun checkVideoCall(onCheckSuccess: () -> Unit = {}) {
        launchWithCallback({
            repository.checkBeforeCall(bean.userId ?: "", type = 2)
        }) { result ->
            checkVideoResult.setValue(result)
            if (result.isSuccess) {
                onCheckSuccess.invoke()
            }
        }
    }

    /**
     * Unlike checkVideoCall, this reports both outcomes to the caller as a Boolean, while still
     * feeding checkVideoResult.
     */
    fun  checkVideoCall2(onCheck: (Boolean) -> Unit = {}) {
        launchWithCallback({
            repository.checkBeforeCall(bean.userId ?: "", type = 2)
        }) { result ->
            checkVideoResult.setValue(result)
            onCheck.invoke(result.isSuccess)
        }
    }


    /**
     * If the result reports the permission as granted, the audio call opens for bean. Otherwise
     * the refusal dialog appears with the audio hint and icon.
     */
    fun requestAudioPermission(activity: FragmentActivity) {
        XXPermissions.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .onPermissionResult { _, granted ->
                if (granted) {
                    ChatNotifier.openAudioCall(bean)
                } else {
                    val message = activity.getString(R.string.request_audio_refuse_hint)
                    MatchCallManager.showPermissionRefusedDialog(
                        activity, message, R.drawable.ic_audio_permission
                    )
                }
            }
    }

    /**
     * All four permissions are requested together. The video call opens only when the result
     * reports them granted; otherwise the video refusal dialog is shown.
     */
    fun requestVideoPermission(activity: FragmentActivity) {
        XXPermissions.with(activity)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onPermissionResult { _, granted ->
                if (granted) {
                    ChatNotifier.openVideoCall(bean)
                } else {
                    val message = activity.getString(R.string.request_video_refuse_hint)
                    MatchCallManager.showPermissionRefusedDialog(
                        activity, message, R.drawable.ic_video_permission
                    )
                }
            }
    }
}
