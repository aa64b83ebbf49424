/*
 * Keeps a paged, pull-to-refresh list of moments under a title bar. The view model's myMoments
 * list is shared by every part: loads fill it and observeState redraws the whole adapter, and a
 * deletion comes back as a removed position. Changes made on other screens arrive over
 * LiveEventBus and are written into the matching moment in place. Only that row is then redrawn,
 * with a FeedRefresh value naming the part that changed.
 */
package com.nordeza.tata.feed.activity

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.life.LifeMomentListAdapter
import app.ui.binding2.TitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView
import event.FeedEvents
import router.RouteNavigator
import viewmodel.FeedRepository

/** The user's own moments (/feed/mylist): each one's options delete it or change who sees it. */
@Route(path = "/life/user")
class MyMomentsActivity : BaseActivity<TitleBarBinding>() {

    private val viewModel: FeedRepository by viewModels()
    val list by lazy { RefreshEmptyRecyclerView(this) }
    val adapter by lazy {
        // The adapter is given the view model's myMoments list itself, the same list that
        // changed() edits by index, so an edit there shows once the row is notified.
        LifeMomentListAdapter(viewModel.myMoments).apply {
            // The callback gives a position, which is looked up in myMoments at the moment of the
            // tap.
            praiseCallback = { viewModel.sendPraise(viewModel.myMoments[it], 1) }
            // The callback only asks the view model and touches neither the list nor the adapter;
            // the adapter drops a row in initListener, when removedPosition posts an index.
            popDeleteCallback = { viewModel.deleteMyMoment(it) }
            commentListener = { RouteNavigator.navigateWithId("/life/detail", it) }
        }
    }

    override fun createBinding() = TitleBarBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.ivRightMoreBar.isVisible = false
        binding.frame.addView(list)
        list.d.recyclerView.layoutManager = LinearLayoutManager(this)
        list.d.recyclerView.adapter = adapter
        // Pull-to-refresh sends the same null-cursor request as initData.
        list.onReload = { viewModel.loadMyMoments(null) }
        list.onLoadMore = { viewModel.loadMoreMyMoments() }
    }

    override fun initData() {
        viewModel.loadMyMoments(null)
    }

    override fun initListener() {
        list.observeState(this, viewModel.myPage, viewModel.myMoments) { adapter.notifyDataSetChanged() }
        viewModel.removedPosition.observe(this) { adapter.removeItemAt(it) }
        // Only the visibility flag is copied from the posted moment.
        LiveEventBus.get<LifeMoment>("FEED_PRIVATE").observe(this) { moment ->
            changed(moment.id, FeedRefresh.Private) { isAllowOtherSee = moment.isAllowOtherSee }
        }
        LiveEventBus.get<FeedEvents.Praise>("FEED_PRAISE").observe(this) { praise ->
            changed(praise.id, FeedRefresh.Praise) {
                praiseState = praise.state
                praiseCount = praise.count
            }
        }
        LiveEventBus.get<FeedEvents.Comment>("FEED_COMMENT").observe(this) { comment ->
            changed(comment.id, FeedRefresh.Comment) { commentNum = comment.count }
        }
    }

    /**
     * Finds the moment by id, edits it in place and redraws just that row with part as the
     * payload. An id that is not in the loaded list is ignored. For example, a praise for id 7
     * held at index 2 sets praiseState and praiseCount there and calls notifyItemChanged(2,
     * FeedRefresh.Praise).
     */
    private fun changed(id: Int, part: FeedRefresh, change: LifeMoment.() -> Unit) {
        val index = viewModel.myMoments.indexOfFirst { it.id == id }
        if (index == -1) return
        viewModel.myMoments[index].change()
        adapter.notifyItemChanged(index, part)
    }
}
