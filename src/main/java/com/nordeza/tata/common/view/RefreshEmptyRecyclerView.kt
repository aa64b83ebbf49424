/*
 * Holds a refresh layout, a RecyclerView, an error view with a retry button and an empty view in
 * one ConstraintLayout, and chooses which one is visible. The choice depends on adapter counts,
 * network availability and paged request results. collectState and observeState register success,
 * complete, error and failure handlers that route into setEmptyState, updatePageState and
 * updateListState. onReload is shared by pull-to-refresh and both retry buttons.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RefreshEmptyRecyclerBinding
import app.config.R
import app.util.NetworkChecker
import app.viewscope.onClick
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.PageBean
import androidx.annotation.LayoutRes
import com.effective.android.panel.PanelSwitchHelper
import kotlinx.coroutines.flow.Flow
import mj.collectResult
import unnamed.SingleEventLiveData

class RefreshEmptyRecyclerView : ConstraintLayout {
    val d: RefreshEmptyRecyclerBinding
    var panelSwitchHelper: PanelSwitchHelper? = null
    var onLoadMore: (() -> Unit)? = null
    /**
     * Set to a no-op in the constructor, so pull-to-refresh and retry can call it before a caller
     * assigns a real handler.
     */
    var onReload: () -> Unit

    /**
     * 自定义空布局，未设置时使用 emptyTv
     */
    private val customEmptyView: View
        get() = emptyView ?: d.emptyTv

    var emptyView: View? = null

    val RV: RecyclerView get() = d.recyclerView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        d = RefreshEmptyRecyclerBinding.inflate(LayoutInflater.from(context), this)
        onReload = {}
        d.refreshLayout.setEnableLoadMore(true)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.RefreshEmptyRecyclerView)
        // A resource id of 0 means the emptyLayout attribute is absent, and emptyTv remains the
        // empty view.
        val emptyId = a.getResourceId(R.styleable.RefreshEmptyRecyclerView_emptyLayout, 0)
        if (emptyId != 0) {
            inflateEmptyView(emptyId)
        }
        a.recycle()
        d.refreshLayout.setOnRefreshListener {
            onReload()
        }
        d.refreshLayout.setOnLoadMoreListener {
            onLoadMore?.invoke()
        }
    }

    /*
      加载自定义空布局，替换已有的空布局
     */
    fun inflateEmptyView(@LayoutRes emptyId: Int): View {
        // Removing the previous custom view first means repeated calls replace it instead of
        // stacking views.
        emptyView?.let { removeView(it) }
        // Inflating with this as root but not attached gives the view ConstraintLayout params,
        // which the cast below relies on.
        emptyView = LayoutInflater.from(context).inflate(emptyId, this, false)
        emptyView?.let {
            val lp = it.layoutParams as LayoutParams
            lp.topToTop = LayoutParams.PARENT_ID
            lp.leftToLeft = LayoutParams.PARENT_ID
            lp.rightToRight = LayoutParams.PARENT_ID
            lp.bottomToBottom = LayoutParams.PARENT_ID
            // Constrained to all four parent edges, so the view is centred horizontally and sits
            // 30% of the way down the free vertical space.
            lp.verticalBias = 0.3f
            it.layoutParams = lp
        }
        addView(emptyView)
        // Both views stay hidden until setEmptyState decides the list is empty.
        d.emptyTv.visibility = GONE
        emptyView?.visibility = GONE
        return emptyView!!
    }

    fun updatePageState(lastId: Int?) {
        d.refreshLayout.finishRefresh()
        // A lastId of null or 0 marks the last page, while a lastId of 57 still allows another
        // load-more.
        if (lastId == null || lastId == 0) {
            d.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            d.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 根据列表数据量显示或隐藏异常布局
     * @param size 列表数据量
     */
    fun updateListState(size: Int? = null) {
        if (size == null || size == 0) {
            d.errorView.root.visibility = VISIBLE
            d.recyclerView.visibility = GONE
            customEmptyView.visibility = GONE

            // 点击重试时重新加载
            d.errorView.btnRetry.onClick {
                onReload()
                d.errorView.root.visibility = GONE
            }
        } else {
            // With a non-empty list, this only hides the overlays and leaves the RecyclerView
            // visibility unchanged.
            d.errorView.root.visibility = GONE
            customEmptyView.visibility = GONE
        }
    }

    fun finishRefresh() {
        // Passes false to the refresh layout, unlike updatePageState, which uses the no-argument
        // forms.
        d.refreshLayout.finishRefresh(false)
    }

    fun finishLoadMore() {
        d.refreshLayout.finishLoadMore(false)
    }

    fun <T : RecyclerView.ViewHolder> checkEmpty(adapter: RecyclerView.Adapter<T>?) {
        // A null adapter counts as not empty, so the list is shown.
        setEmptyState(adapter != null && adapter.itemCount == 0)
    }

    private fun setEmptyState(empty: Boolean) {
        if (empty) {
            d.recyclerView.visibility = GONE
            // An empty list with no network shows the error view with retry instead of the empty
            // view.
            if (NetworkChecker.isNetworkAvailable(context)) {
                d.errorView.root.visibility = GONE
                customEmptyView.visibility = VISIBLE
            } else {
                d.errorView.root.visibility = VISIBLE
                customEmptyView.visibility = GONE
                d.errorView.btnRetry.onClick {
                    onReload()
                    d.refreshLayout.visibility = VISIBLE
                    d.errorView.root.visibility = GONE
                }
            }
        } else {
            d.recyclerView.visibility = VISIBLE
            d.errorView.root.visibility = GONE
            customEmptyView.visibility = GONE
        }
    }

    fun <T, P : PageBean<T>> collectState(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<ApiResponse<P>>,
        list: List<T>? = null,
        onFinish: (() -> Unit)? = null,
    ) {
        flow.collectResult(lifecycleOwner) {
            onSuccess {
                val adapter = d.recyclerView.adapter
                // The list is empty only when the adapter exists with no items and the page list
                // is also empty. With no adapter, null == 0 is false and the list stays visible.
                val empty = adapter?.itemCount == 0 && it.list.isEmpty()
                setEmptyState(empty)
            }
            onComplete {
                onFinish?.invoke()
                updatePageState(it.data?.lastId)
            }
            onError {
                // Errors and failures both fall back to the size of the list passed in, so a null
                // list always shows the error view.
                updateListState(list?.size)
            }
            onFailed { code, msg ->
                updateListState(list?.size)
            }
        }
    }

    fun <T, P : PageBean<T>> observeState(
        lifecycleOwner: LifecycleOwner,
        liveData: SingleEventLiveData<P>,
        list: List<T>? = null,
        onSuccess: ((P?) -> Unit)? = null,
    ) {
        liveData.observeSingle(lifecycleOwner) {
            onSuccess {
                // Here emptiness is judged from the caller's list instead of the adapter count.
                val empty = (list == null || list.isEmpty()) && it.list.isEmpty()
                setEmptyState(empty)
            }
            onComplete {
                // An exception from the caller's callback is only printed, so updatePageState
                // below still runs.
                try {
                    onSuccess?.invoke(it.data)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                updatePageState(it.data?.lastId)
            }
            onError {
                updateListState(list?.size)
            }
            onFailed { code, msg ->
                updateListState(list?.size)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the panel on every touch but does not consume the event.
        panelSwitchHelper?.hidePanel()
        return super.dispatchTouchEvent(ev)
    }
}
