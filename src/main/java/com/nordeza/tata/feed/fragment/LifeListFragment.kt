/*
 * Shows one channel's feed as a RecyclerView whose ConcatAdapter holds the feed adapter and, when
 * topics exist, a banner header in front of it. FeedRepository owns the feeds, topics and
 * recommended users. initView wires the list, its divider and padding, and the empty view.
 * observeData listens to view-model LiveData and LiveEventBus channels and patches single rows
 * with payloads. onResume and onPause refresh the list, drive the player and start or cancel a
 * delayed Runnable, which autoplays the first fully visible video.
 */
package com.nordeza.tata.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.common.net.entity.FollowStatusChangeBean
import com.nordeza.tata.common.net.entity.HotBlessData
import com.nordeza.tata.common.net.entity.LifeMoment
import com.nordeza.tata.common.net.entity.ListBean
import com.nordeza.tata.common.net.entity.LoveBlessData
import com.nordeza.tata.common.net.entity.RecommendUserBean
import com.nordeza.tata.common.net.entity.TitleTab
import com.jeremyliao.liveeventbus.LiveEventBus
import app.feed.life.BannerListAdapter
import app.feed.life.LifeFeedAdapter
import comment.CommentDialog
import app.ui.binding2.RefreshEmptyRecyclerBinding
import app.ui.binding2.RefreshListBinding
import ui.divider.DividerDecoration
import app.viewscope.dp
import event.FeedEvents
import log.Logger
import app.ui.adapter.RecommendUserAdapter
import res.R
import app.util.MmkvUtil
import app.user.UserManager
import viewmodel.FeedRepository

/**
 * “生活”页各个频道列表 Fragment，负责刷新、底部推荐、评论与互动广播。
 */
@Route(path = "/life/fragment/list")
class LifeListFragment : BaseFeedListFragment<RefreshEmptyRecyclerBinding>() {
    /** 页面 viewModel */
    private val viewModel: FeedRepository by viewModels()
    /** 信息流 Adapter */
    private val feedAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Each adapter callback forwards to the view model, so the adapter itself only renders the
        // shared feeds list and reports clicks.
        LifeFeedAdapter(viewModel.showCommentTip, viewModel.feeds).apply {
            praiseCallback = {
                viewModel.praise(it)
            }
            onCancelPraise = {
                viewModel.cancelPraise(it)
            }

            // position indexes the adapter's list, so a row whose feed is null sends nothing.
            onHeartbeatClick = setOnHeartClick@{ position ->
                val activity = activity ?: return@setOnHeartClick
                val root = activity.findViewById<ViewGroup>(android.R.id.content)
                val feed = list[position].feed
                if (feed != null) {
                    UserManager.instance.sendHeartFrom(
                        activity,
                        root,
                        feed.uid,
                        1,
                        feed.id,
                        BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage,
                    )
                }
            }

            onMoreClick = setOnMoreClick@{ position ->
                val activity = activity ?: return@setOnMoreClick
                // Any earlier dialog is dismissed first so that the dialog field refers to at most
                // one open dialog.
                dialog?.dismiss()
                val bean = list[position].feed
                // The tip flag is true only when the feed's isShowTips equals 1, and the submitted
                // text is sent as a comment for the row position taken when the dialog opened.
                dialog = CommentDialog.create(activity, bean?.isShowTips == 1) {
                    viewModel.comment(position, it)
                }
                dialog?.show()
            }

            // Loading more rows counts as moving on, so the comment tip is dismissed.
            onLoadMore = {
                dismissTips()
            }
        }
    }
    /** 评论输入对话框 */
    private var dialog: CommentDialog? = null
    /** 顶部的 Banner Adapter */
    private val headerAdapter by lazy { BannerListAdapter(this, viewModel.topics) }
    /** 底部的推荐用户 Adapter */
    private var recommendAdapter: RecommendUserAdapter? = null
    /** 底部的推荐用户 Binding */
    private var recommendBinding: RefreshListBinding? = null
    /** 列表 Adapter */
    private val concatAdapter by lazy { ConcatAdapter(feedAdapter) }
    /** 当前 Tab */
    private val tab by lazy(LazyThreadSafetyMode.NONE) {
        // Null when the fragment has no arguments or no "table" entry; initTab receives it either
        // way.
        arguments?.getParcelable<TitleTab>("table")
    }
    /** 话题 id */
    private val topicId by lazy(LazyThreadSafetyMode.NONE) {
        // Defaults to -1 when arguments exist but hold no "feedTopicId"; initView calls setTopicId
        // only when the value differs from -1.
        arguments?.getInt("feedTopicId", -1)
    }
    /** 列表 ItemDecoration */
    private var itemDecoration: DividerDecoration? = null
    /** 延迟滚动标志：用于首刷完成后自动播放一次可见视频 */
    private var pendingScroll = false
    /** 延迟自动播放任务 */
    private val autoPlayTask = Runnable { autoPlayVisibleVideo(binding.recycler.d.recyclerView, 0) }

    /** 最后一次刷新时间 */
    private var lastRefreshTime = 0L

    /**
     * 重写/实现基类的 refreshIfStale 方法
     */
    override fun refreshIfStale() {
        // Throttles refreshes to one per second: with lastRefreshTime 4500, a call at 5000 (gap
        // 500) is ignored and a call at 5600 (gap 1100) refreshes. Because the field starts at 0,
        // the first call always refreshes.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            lastRefreshTime = System.currentTimeMillis()
            refreshData()
        }
    }

    /**
     * 重写/实现基类的 observeData 方法
     */
    override fun observeData() {
        // Runs on each state change of the feed list: it copies the highlight position and then
        // rebinds the whole adapter.
        binding.recycler.observeState(this, viewModel.pageTag, viewModel.feeds) {
            feedAdapter.highlightPosition = viewModel.highlightPosition
            feedAdapter.notifyDataSetChanged()
            // 首屏有数据时延迟自动播放一次可见视频
            if (viewModel.feeds.isNotEmpty() && isVisible) {
                val recyclerView = binding.recycler.d.recyclerView
                // When feeds exist and the fragment is visible, autoplay is queued one second
                // later and pendingScroll is set so that onResume can queue it again.
                recyclerView.postDelayed(autoPlayTask, 1000)
                pendingScroll = true
            }
            // The feed refresh layout is shown only while feeds has items.
            binding.recycler.d.refreshLayout.isVisible = viewModel.feeds.isNotEmpty()
        }

        // After a row is removed, an empty feed list triggers a full refresh instead of leaving a
        // blank page.
        viewModel.removedPosition.observe(this) {
            feedAdapter.removeItemAt(it)
            if (viewModel.feeds.isEmpty()) {
                viewModel.setRefreshing(true)
            }
        }

        viewModel.feedList.observe(this) {
            // The lambda captures this emission, so the first divider is drawn only when the
            // latest list is null or empty.
            itemDecoration?.drawFirstPredicate = { it.isNullOrEmpty() }
            // The header is removed before it is conditionally re-added at index 0, so it never
            // appears twice and sits in front of the feeds only while the list is non-empty.
            concatAdapter.removeAdapter(headerAdapter)
            if (it.isNotEmpty()) {
                concatAdapter.addAdapter(0, headerAdapter)
            }
            headerAdapter.notifyDataSetChanged()
        }

        LiveEventBus.get<FeedEvents.Praise>("FEED_PRAISE")
            .observe(this) {
                // Feeds are matched by feed id. The index is used directly as the feed adapter
                // position because that adapter renders viewModel.feeds, and ConcatAdapter maps it
                // past the header.
                val index =
                    viewModel.feeds.indexOfFirst { data -> data.feed?.id == it.id }
                if (index != -1) {
                    viewModel.feeds[index].feed?.run {
                        praiseState = it.state
                        praiseCount = it.count
                    }
                    // The Praise payload lets the adapter update only the like views instead of
                    // rebinding the whole row.
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Praise)
                }
            }

        LiveEventBus.get<FeedEvents.Comment>("FEED_COMMENT")
            .observe(this) {
                val index =
                    viewModel.feeds.indexOfFirst { data -> data.feed?.id == it.id }
                if (index != -1) {
                    viewModel.feeds[index].feed?.run {
                        commentNum = it.count
                    }
                    // A comment event for a listed feed also closes the open comment dialog.
                    dialog?.dismiss()
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Comment)
                }
            }

        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS")
            .observe(this) {
                // indexOfLove returns -1 when no row matches, and in that case nothing is redrawn.
                val index = viewModel.indexOfLove(it)
                if (index != -1) {
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Love)
                }
            }

        LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS")
            .observe(this) {
                // indexOfHot follows the same rule as indexOfLove: -1 means no row is redrawn.
                val index = viewModel.indexOfHot(it)
                if (index != -1) {
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Hot)
                }
            }

        viewModel.recommendState.observeState(this) {
            onSuccess { data: ListBean<RecommendUserBean> ->
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendUserAdapter(viewModel.recommendUsers)
                    recommendBinding?.also {
                        it.recyclerView.adapter = recommendAdapter
                        it.recyclerView.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                // Ends the pull-to-refresh spinner of the recommend list; the onFailed branch does
                // the same.
                recommendBinding?.refreshLayout?.finishRefresh()
                // 只有 data 中有值，才全屏展示推荐列表的。
                if (viewModel.recommendUsers.isNotEmpty()) {
                    // With recommended users present, the feed refresh layout is hidden so the
                    // recommend list takes the whole screen.
                    binding.recycler.d.refreshLayout.isGone = true
                    return@onSuccess
                }
            }

            onFailed { _, _ ->
                recommendBinding?.refreshLayout?.finishRefresh()
            }

        }

        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
            .observe(this) { bean: FollowStatusChangeBean ->
                if (recommendAdapter != null && viewModel.feeds.isEmpty()) {
                    val index = viewModel.recommendUsers.indexOfFirst {
                        it.userId == bean.uid
                    }
                    if (index != -1)
                        recommendAdapter?.notifyItemChanged(index, 1)
                }
            }

        // Every row posted by the greeted uid is marked with isGreet = 1, because one user can
        // have several rows in the list.
        LiveEventBus.get("USER_HEART", String::class.java).observe(this@LifeListFragment) { uid ->
            viewModel.feeds.forEachIndexed { index, data ->
                if (data.feed?.uid == uid) {
                    data.feed?.isGreet = 1
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Heart)
                }
            }
        }

        LiveEventBus.get("FEED_PRIVATE", LifeMoment::class.java)
            .observe(this) {
                // indexOfPrivate returns -1 when no row matches, and then no row is redrawn.
                val index = viewModel.indexOfPrivate(it)
                if (index != -1) {
                    feedAdapter.notifyItemChanged(index, FeedRefresh.Private)
                }
            }
    }

    /**
     * 重写/实现基类的 initView 方法
     */
    override fun initView() {
        viewModel.initTab(tab)
        if (topicId != -1) {
            viewModel.setTopicId(topicId)
        }
        val recyclerView = binding.recycler.d.recyclerView
        recyclerView.adapter = concatAdapter
        // Bottom padding is 96dp when viewModel.lock is non-null and 64dp otherwise. With
        // clipToPadding off, rows draw into that padding while the last row can still scroll clear
        // of it.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            dp(if (viewModel.lock == null) 64 else 96)
        )
        recyclerView.clipToPadding = false
        // The divider is 1dp high, inset 16dp on both sides and omitted after the last row. It is
        // kept in a field so that the feedList observer can set drawFirstPredicate.
        itemDecoration = DividerDecoration().apply {
            color = ContextCompat.getColor(recyclerView.context, R.color.divider)
            dividerHeight = dp(1)
            startOffset = dp(16)
            endOffset = dp(16)
            showLastDivider = false
        }.also {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL,
            false
        )

        attachScrollListener(recyclerView)


        binding.recycler.onReload = {
            refreshData()
        }
        // Load-more passes false to setRefreshing, whereas reload, refreshData and the empty-list
        // paths pass true.
        binding.recycler.onLoadMore = {
            viewModel.setRefreshing(false)
        }

        val hasRecommend = tab?.needRecommend == 1
        // Tabs with needRecommend equal to 1 get a pull-to-refreshable recommend list as the empty
        // view, and other tabs get a static empty layout.
        if (hasRecommend) {
            recommendBinding = RefreshListBinding.bind(binding.recycler.inflateEmptyView(R.layout.refresh_list)).also {
                it.refreshLayout.setOnRefreshListener(::onRefreshRequested)
            }
        } else {
            binding.recycler.inflateEmptyView(R.layout.layout_empty)
        }
    }

    /**
     * 内部方法：onRefreshRequested
     */
    private fun onRefreshRequested(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        refreshData()
    }

    /**
     * 内部方法：refreshData
     */
    private fun refreshData() {
        // Every tab restarts paging with setRefreshing(true). Only the Recommend tab also calls
        // refresh().
        viewModel.setRefreshing(true)
        // 推荐频道额外调用 refresh
        if (viewModel.tab?.type == FeedRepository.Tab.Recommend.code) viewModel.refresh()

    }

    /**
     * 内部方法：dismissTips
     */
    private fun dismissTips() {
        try {
            // Acts only while the tip is showing. The view model and adapter flags are cleared,
            // the highlighted row is rebound with the Tips payload, and the current time is stored
            // under "commentTipDay". Any exception is printed and swallowed.
            if (feedAdapter.showCommentTip) {
                viewModel.setShowCommentTip(false)
                feedAdapter.showCommentTip = false
                feedAdapter.notifyItemChanged(viewModel.highlightPosition, FeedRefresh.Tips)
                feedAdapter.expanded = false
                MmkvUtil.putLongSharded("commentTipDay", System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 重写/实现基类的 findPlayerView 方法
     */
    override fun findPlayerView(view: View): StyledPlayerView? {
        // Looks up the R.id.player container and then the child with the same id inside it,
        // returning null when either lookup fails.
        return view.findViewById<ViewGroup>(R.id.player)?.let { ViewBindings.findChildViewById(it, R.id.player) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // player and job come from the base class; the player is released and the job cancelled
        // when the fragment is destroyed.
        player?.release()
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        viewModel.onPagePaused()
        // Removes the pending delayed autoplay from the list. This
        // stops a video from starting after the page is paused.
        binding.recycler.d.recyclerView.removeCallbacks(autoPlayTask)
    }

    override fun onResume() {
        super.onResume()
        // Only the first matching branch runs. An empty feed in recommend mode refreshes, and so
        // does needRefresh. Otherwise a pending first-screen autoplay is queued again, or else a
        // player in STATE_READY resumes.
        if (recommendAdapter != null && viewModel.feeds.isEmpty()) {
            viewModel.setRefreshing(true)
        } else if (viewModel.needRefresh) {
            viewModel.setRefreshing(true)
        } else if (pendingScroll) {
            val recyclerView = binding.recycler.d.recyclerView
            recyclerView.postDelayed(autoPlayTask, 1000)
        } else if (player?.playbackState == Player.STATE_READY) {
            player?.play()
        }
    }

    /**
     * 重写/实现基类的 createBinding 方法
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshEmptyRecyclerBinding {
        return RefreshEmptyRecyclerBinding.inflate(inflater, container, false)
    }


    override fun autoPlayVisibleVideo(recyclerView: RecyclerView, position: Int) {
        // runCatching swallows any exception from the scan, for example an index that is no longer
        // in feeds.
        runCatching {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val child = recyclerView[i]
                // The view's tag holds its MomentViewHolder, and children with any other tag, such
                // as banner rows, are skipped.
                if (child.tag !is LifeFeedAdapter.MomentViewHolder) continue
                val holder = child.tag as LifeFeedAdapter.MomentViewHolder
                Logger.debug("test", "mPosition" + "_" + holder.bindingAdapterPosition)
                // bindingAdapterPosition is relative to the feed adapter, so the banner header
                // does not shift the index into viewModel.feeds.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val bean = viewModel.feeds[adapterPosition].feed ?: continue
                    val video = bean.video ?: continue
                    val rect = Rect()
                    holder.binding.player.player.getLocalVisibleRect(rect)
                    // A row qualifies only when all 300dp of its player is visible. If the player
                    // is scrolled 40px off the top, rect.top is 40, so the row is logged and
                    // skipped.
                    if (rect.top == 0 && rect.bottom == dp(300)) {
                        // When the qualifying player is already current and playing, the scan
                        // moves on. Otherwise the first qualifying video plays and the method
                        // returns, so at most one video starts per call.
                        if (
                            holder.binding.player.player == currentPlayerView &&
                            holder.binding.player.player.player?.isPlaying == true
                        ) continue
                        playVideo(holder.binding.player, video, position)
                        return
                    } else {
                        Logger.debug("test", "${rect.top}" + "_" + rect.bottom)
                    }
                }
            }
        }
    }
}
