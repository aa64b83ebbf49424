/*
 * report wraps the id and type in a BaseRequest and hands both the request and result to
 * BaseViewModel.launch.
 */
package app.user

import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BaseRequest
import im.entity.ImRepository
import unnamed.SingleEventLiveData

/**
 * 简易上报（/app/easyReport）：举报一条内容，结果发到 result
 */
class ReportViewModel : BaseViewModel() {

    private val repository by lazy { ImRepository() }

    val result = SingleEventLiveData<Any>()

    /** type 见 ReplyGate.ReplyType */
    fun report(targetId: String, type: Int) {
        // A targetId that is not an integer is sent with a null id.
        launch({ repository.easyReport(BaseRequest(id = targetId.toIntOrNull(), sourceType = type)) }, result)
    }
}
