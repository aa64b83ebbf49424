/*
 * Checks and submits the feedback form: images are uploaded one after another, then the text and
 * their URLs go out in one request.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.user.OssUploader
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.mine.ui.feedback.FeedbackActivity
import kotlinx.coroutines.launch
import ui.binding.EditTitleListBinding

/** The feedback form: its text, and its pictures uploaded first, sent together to /app/feedback. */
class FeedbackViewModel : BaseViewModel() {
    private val repository = object : BaseRepository() {
        suspend fun send(content: String, images: List<String>) = executeHttp {
            ServiceLocator.accountService.sendFeedback(BaseRequest(content = content, imgs = images))
        }
    }

    /** Submitting needs some text. */
    fun updateSubmitState(activity: FeedbackActivity, binding: EditTitleListBinding) {
        // Enables the title bar's right action only while the input holds non-blank text.
        binding.titleBar.setRightMoreEnable(!binding.searchInput.text.isNullOrBlank())
    }

    fun submit(activity: FeedbackActivity, content: String, images: List<String>) {
        if (content.isBlank()) {
            AppToast.show("请填写反馈内容")
            return
        }
        viewModelScope.launch {
            // map suspends on each upload in turn, so uploads run one by one and urls keep the
            // images' order.
            val urls = images.map { OssUploader.uploadSuspend(activity, "feedback", it, true) }
            // Any empty URL ends the submit here, with nothing sent and no message.
            if (urls.any { it.isEmpty() }) return@launch
            // Qualified with this@FeedbackViewModel because inside the coroutine a bare launch
            // would resolve to the coroutine builder.
            this@FeedbackViewModel.launch({ repository.send(content, urls) }, {
                if (it.isSuccess) {
                    AppToast.show("反馈成功，感谢您的建议")
                    activity.finish()
                }
            })
        }
    }
}
