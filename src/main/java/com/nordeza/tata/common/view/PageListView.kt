package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.nordeza.tata.common.net.entity.PageBean
import databinding.PageListContentBinding
import unnamed.SingleEventLiveData

/**
 * A paged list: pull down reloads, pull up loads more, and bindData shows each page's answer.
 * A page whose lastId is null or 0 is the last one.
 */
class PageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val content = PageListContentBinding.inflate(LayoutInflater.from(context), this, true)

    private var onReload: () -> Unit = {}
    private var onLoadMore: () -> Unit = {}

    init {
        content.refresh.setOnRefreshListener { onReload() }
        content.refresh.setOnLoadMoreListener { onLoadMore() }
    }

    fun setOnReload(action: () -> Unit) {
        onReload = action
    }

    fun setOnLoadMore(action: () -> Unit) {
        onLoadMore = action
    }

    /**
     * Hands each page (null when the request failed) to onPage, then closes the spinners; the
     * empty text shows while list, the caller's rows so far, stays empty.
     */
    fun <T, P : PageBean<T>> bindData(
        owner: LifecycleOwner,
        liveData: SingleEventLiveData<P>,
        list: List<T>,
        onPage: (P?) -> Unit
    ) {
        liveData.observeSingle(owner) {
            onSuccess {
                onPage(it)
                finish(list, it.lastId == null || it.lastId == 0)
            }
            onFailed { _, _ ->
                onPage(null)
                finish(list, false)
            }
            onError {
                onPage(null)
                finish(list, false)
            }
        }
    }

    private fun finish(list: List<*>, lastPage: Boolean) {
        content.refresh.finishRefresh()
        content.refresh.finishLoadMore()
        content.refresh.setNoMoreData(lastPage)
        content.empty.isVisible = list.isEmpty()
    }
}
