/*
 * Loads call records page by page through HomeRepository. It keeps the cursor from the last page
 * it loaded, so refresh(false) asks for the next page and refresh(true) starts from the beginning.
 */
package app.home.vm

import app.home.repository.HomeRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import com.nordeza.tata.common.net.entity.CallRecordsResponse
import com.nordeza.tata.common.net.entity.PageBean
import unnamed.SingleEventLiveData

class CallRecordsViewModel : BaseViewModel() {

    val repo by lazy { HomeRepository() }
    val records = SingleEventLiveData<PageBean<CallRecordsResponse>>()

    /**
     * Paging cursor. It is null on the first request and is replaced by the lastId of each
     * successful response.
     */
    private var lastId: Int? = null
    var refreshing: Boolean = false//手动刷新

    /**
     * After refresh(true), lastId is null, so this is true. A server cursor of 0 also counts as
     * the first page.
     */
    val isFirstPage: Boolean
        get() = lastId == null || lastId == 0

    fun refresh(isRefresh: Boolean) {
        refreshing = isRefresh
        if (isRefresh) {
            lastId = null
        }
        launchWithCallback(
            work = {
                repo.getCallRecords(lastId)
            },
            success = {
                if (it is ApiSuccessResponse) {
                    // Only successful responses move the cursor, so a failed load leaves it
                    // unchanged and the next call asks for the same page again.
                    lastId = it.data?.lastId
                }
                records.value = it
            }
        )
    }
}
