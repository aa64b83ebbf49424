/*
 * Pages through close friends using the same lastId cursor scheme as the call records screen, and
 * lets the user pin a friend to the top. List pages and pin results are published through two
 * separate single-event LiveData.
 */
package app.home.vm

import analytics.Analytics
import app.home.repository.HomeRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse
import com.nordeza.tata.common.net.entity.PageBean
import unnamed.SingleEventLiveData

class CloseFriendViewModel : BaseViewModel() {
    val repo by lazy {
        HomeRepository()
    }
    val closeFriends = SingleEventLiveData<PageBean<ImCloseFriendResponse>>()
    val topResult=SingleEventLiveData<Any>()

    /**
     * Null means the first page. It is overwritten from each successful response.
     */
    private var lastId: Int? = null
    var refreshing: Boolean = false//手动刷新

    val isFirstPage: Boolean
        get() = lastId == null || lastId == 0



    fun refresh(isRefresh: Boolean) {
        refreshing = isRefresh
        if (isRefresh) {
            lastId = null
        }
        launchWithCallback(
            work = {
                repo.getCloseFriends(lastId)
            },
            success = {
                if (it is ApiSuccessResponse) {
                    // Failures keep the old cursor, so retrying requests the same page.
                    lastId = it.data?.lastId
                }
                closeFriends.value = it
            })
    }


    /**
     * isTop only picks the analytics value, "1" when true and "2" otherwise. The repository call
     * receives just targetUid.
     */
    fun setCloseFriendTop(targetUid:String, isTop:Boolean){
        Analytics.instance.track(37,if (isTop) "1" else "2","2")

        launchWithCallback(
            work = {
                repo.setCloseFriendTop(targetUid)
            },
            success = {
                topResult.value = it

            })
    }
}
