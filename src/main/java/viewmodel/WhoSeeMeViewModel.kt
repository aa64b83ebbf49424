/*
 * Loads the visitor list one page at a time on the view model's scope. It keeps the next page's
 * cursor in lastId. A refresh clears that cursor and first updates the shared VIP flag from the
 * repository. Each page's response then goes out once through whoSeeMeState.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.user.UserManager
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.WhoSeeMeResponse
import kotlinx.coroutines.launch
import mine.seeme.WhoSeeMeRepository
import unnamed.SingleEventLiveData

/**
 * 谁看过我：访客列表（/visitor），分页；刷新时一并读取 VIP 是否在售
 */
class WhoSeeMeViewModel : BaseViewModel() {
    private val repo = WhoSeeMeRepository()

    val whoSeeMeState = SingleEventLiveData<WhoSeeMeResponse>()

    /** Whether the page loading now (or last loaded) is the first one. */
    var isRefresh = true
    var isNoMore = false
    private var lastId: Int? = null

    fun loadWhoSeeMe(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) lastId = null
        viewModelScope.launch {
            if (isRefresh) {
                repo.getVip()?.data?.let { UserManager.instance.isVipOpen = it.list.isNotEmpty() }
            }
            // With no response at all, nothing is posted, and lastId and isNoMore keep their
            // earlier values.
            val response = repo.getVisitor(lastId) ?: return@launch
            response.data?.let {
                lastId = it.lastId
                // Both null and 0 end the paging, so a next id of 0 means there is no further
                // page.
                isNoMore = it.lastId == null || it.lastId == 0
            }
            whoSeeMeState.value = response
        }
    }
}
