/*
 * Reports a target by id and type: a restricted user only gets a toast, otherwise a new
 * ReportViewModel sends the report and its result is observed on the current activity to run the
 * caller's callbacks.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import com.nordeza.tata.common.util.AppToast
import app.config.R

/**
 * 举报请求入口
 */
object ReplyGate {

    /**
     * 举报目标类型
     */
    enum class ReplyType(val value: Int) {
        Feed(2),      // feed
        Tips(3),      // tips
        Comment(4),   // 评论
        ImTips(5);   // im tips
    }

    fun requestReply(
        targetId: String,
        type: ReplyType,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {}
    ) {
        // 受限时只提示，不发起举报
        if (UserManager.getInstance().isRestricted()) {
            AppToast.show(R.string.report_unavailable)
            return
        }
        val vm = ReportViewModel()
        val activity: FragmentActivity? = ActivityStack.getInstance().currentActivity
        // With no current activity, nothing is observed or sent and neither callback runs.
        activity?.run {
            vm.result.observeState(this) {
                onSuccess {
                    AppToast.show(R.string.report_success)
                    onSuccess()
                }
                onFailed { _, _ ->
                    onFailed()
                }
            }
            // Sent after the observer is registered, passing the enum's numeric code, e.g. Comment
            // sends 4.
            vm.report(targetId, type.value)
        }
    }

    fun requestTips(
        targetId: String,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {}
    ) {
        // Fixes the type to Tips, so the report carries code 3.
        requestReply(targetId, ReplyType.Tips, onSuccess, onFailed)
    }
}
