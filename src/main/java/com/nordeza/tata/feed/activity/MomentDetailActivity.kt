package com.nordeza.tata.feed.activity

import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import app.feed.life.LifeFeedAdapter
import app.ui.binding2.TitleBarBinding
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.FeedRefresh
import com.nordeza.tata.feed.adapter.FeedDetailCommentAdapter
import comment.CommentDialog
import event.FeedEvents
import viewmodel.FeedRepository

/**
 * A moment as the feed shows it, over its comments (/feed/info, /feed/commentlist). The bar below comments on the
 * moment, a tap on a comment replies to it; a long-press copies it, deletes one's own or reports another's.
 */
@Route(path = "/life/detail")
class MomentDetailActivity : BaseActivity<TitleBarBinding>() {

    private val viewModel: FeedRepository by viewModels()
    /** The id extra comes as text (a link) or as a number (the lists). */
    private val feedId by lazy { intent.extras?.get("INFO_KEY")?.toString()?.toIntOrNull() ?: 0 }
    private val momentAdapter by lazy {
        LifeFeedAdapter(false, viewModel.feeds).apply {
            praiseCallback = { viewModel.praise(it) }
            onCancelPraise = { viewModel.cancelPraise(it) }
            onHeartbeatClick = { position ->
                list[position].feed?.let {
                    UserManager.instance.sendHeartFrom(this@MomentDetailActivity, findViewById<ViewGroup>(android.R.id.content), it.uid, 1,
                        it.id, BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage)
                }
            }
        }
    }
    private val commentAdapter by lazy {
        FeedDetailCommentAdapter(viewModel.comments) { openDialog(viewModel.comments[it].id) }.apply {
            itemAction = { viewModel.deleteComment(feedId, viewModel.comments[it].id) }
        }
    }
    private var dialog: CommentDialog? = null

    override fun createBinding() = TitleBarBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.ivRightMoreBar.isVisible = false
        val root = layoutInflater.inflate(R.layout.moment_detail, binding.frame)
        root.findViewById<RecyclerView>(R.id.detail_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConcatAdapter(momentAdapter, commentAdapter)
        }
        root.findViewById<TextView>(R.id.detail_comment).setOnClickListener { openDialog(null) }
    }

    override fun initData() {
        viewModel.loadMoment(feedId)
    }

    override fun initListener() {
        viewModel.moment.observeState(this) {
            onSuccess { momentAdapter.notifyDataSetChanged() }
        }
        viewModel.commentState.observeState(this) {
            onSuccess { commentAdapter.notifyDataSetChanged() }
        }
        LiveEventBus.get<FeedEvents.Praise>("FEED_PRAISE").observe(this) {
            val moment = viewModel.feeds.firstOrNull()?.feed ?: return@observe
            if (moment.id != it.id) return@observe
            moment.praiseState = it.state
            moment.praiseCount = it.count
            momentAdapter.notifyItemChanged(0, FeedRefresh.Praise)
        }
        LiveEventBus.get("USER_HEART", String::class.java).observe(this) { uid ->
            val moment = viewModel.feeds.firstOrNull()?.feed ?: return@observe
            if (moment.uid != uid) return@observe
            moment.isGreet = 1
            momentAdapter.notifyItemChanged(0, FeedRefresh.Heart)
        }
        LiveEventBus.get<FeedEvents.Comment>("FEED_COMMENT").observe(this) {
            if (it.id != feedId) return@observe
            viewModel.feeds.firstOrNull()?.feed?.commentNum = it.count
            dialog?.dismiss()
            viewModel.loadComments(feedId)
        }
    }

    /** The input for a comment on the moment, or for a reply to the comment [replyTo]. */
    private fun openDialog(replyTo: Int?) {
        dialog?.dismiss()
        val showTip = replyTo == null && viewModel.feeds.firstOrNull()?.feed?.isShowTips == 1
        dialog = CommentDialog.create(this, showTip) { viewModel.sendComment(feedId, it, replyTo) }
        dialog?.show()
    }
}
