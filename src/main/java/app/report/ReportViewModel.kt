/*
 * Sends a user report in order: each image is uploaded first, then the picked chat history, then
 * the report request, and result receives the server's answer.
 */
package app.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.config.R
import app.user.OssUploader
import app.user.ReportIMManager
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.util.AppToast
import kotlinx.coroutines.launch
import unnamed.SingleEventLiveData

/**
 * 举报：上传图片与选中的聊天记录后提交 /app/report
 */
class ReportViewModel : BaseViewModel() {
    private val repo = ReportRepo()

    /** The answer to the last report sent. */
    val result = SingleEventLiveData<Any>()

    /**
     * Uploads the images and the chat messages picked for the report, then sends it; the page ends
     * once the report is taken. An image that fails to upload stops the report.
     */
    fun submit(
        activity: FragmentActivity,
        targetUid: String,
        originId: String?,
        type: Int,
        reason: String,
        content: String,
        images: List<String>
    ) {
        viewModelScope.launch {
            // map runs the uploads one after another inside this coroutine and keeps the URLs in
            // the same order as the images.
            val imgs = images.map { OssUploader.uploadSuspend(activity, "report", it) }
            // An empty string marks a failed upload; returning here skips the chat log upload and
            // leaves result unset.
            if (imgs.any { it.isEmpty() }) return@launch
            val chatlog = ReportIMManager.instance.uploadHistory(activity, ReportIMManager.instance.msgList)
            val response = repo.reportUser(targetUid, type, originId, reason, content, imgs, chatlog)
            result.value = response
            // The toast and finish happen only on success; a failed response leaves the page open
            // with result already set.
            if (response.isSuccess) {
                AppToast.show(activity.getString(R.string.report_success))
                activity.finish()
            }
        }
    }
}
