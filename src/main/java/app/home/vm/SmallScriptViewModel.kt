/*
 * Holds paging state for a script list: a lazily built ImRepository, single-event live data for
 * each page, and a page index that counts as the first page when null or 0.
 */
package app.home.vm

import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.SmallScripListBean
import im.entity.ImRepository
import unnamed.SingleEventLiveData

class SmallScriptViewModel: BaseViewModel() {
    val repository: ImRepository by lazy {
        ImRepository()
    }
    val scripts = SingleEventLiveData<PageBean<SmallScripListBean>>()
    var pageIndex = null as Int?
    var isLoading = false
    val isFirstPage: Boolean
        get()=(pageIndex?:0)==0
}
