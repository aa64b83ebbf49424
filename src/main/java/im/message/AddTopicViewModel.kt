/*
 * View model that runs three ImRepository requests through BaseViewModel's launchWithCallback and
 * posts each result to its own SingleEventLiveData, which the screen observes once per event.
 * Editing and fetching common words publish the response unchanged. The chat-info request also
 * stores successful data in the UserManager singleton before it publishes.
 */
package im.message

import app.user.UserManager
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.EditCommonWordsRequest
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.TopicP2PFemaleResponse
import im.entity.ImRepository
import unnamed.SingleEventLiveData

class AddTopicViewModel : BaseViewModel() {

    /**
     * Created on first use, so a view model that never makes a request never builds a repository.
     */
    private val service by lazy { ImRepository() }

    val editResult = SingleEventLiveData<Any>()
    val topicsResult = SingleEventLiveData<TopicP2PFemaleResponse>()
    val chatInfoResult = SingleEventLiveData<ImChatResponse>()

    fun editCommonWords(request: EditCommonWordsRequest) {
        launchWithCallback({
            service.editCommonWords(request)
        }) {
            editResult.value = it
        }
    }

    fun getCommonWords() {
        launchWithCallback({
            service.getCommonWords()
        }) {
            topicsResult.value = it
        }
    }

    fun getChatInfo(targetUid: String) {
        launchWithCallback({
            service.getChatInfo(targetUid)
        }) {
            if (it.isSuccess) {
                UserManager.instance.setImChatInfo(it.data)
            }
            chatInfoResult.value = it
        }
    }
}
