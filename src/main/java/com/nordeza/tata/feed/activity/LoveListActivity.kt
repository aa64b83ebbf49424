package com.nordeza.tata.feed.activity

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.life.FeedLoveAdapter
import app.ui.binding2.TitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.LoveBlessData
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView
import viewmodel.FeedRepository

/** The love stories (/feed/loveList), each one with its blessing. */
@Route(path = "/life/love")
class LoveListActivity : BaseActivity<TitleBarBinding>() {

    private val viewModel: FeedRepository by viewModels()
    val list by lazy { RefreshEmptyRecyclerView(this) }
    private val adapter by lazy { FeedLoveAdapter(viewModel.loves) }

    override fun createBinding() = TitleBarBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.ivRightMoreBar.isVisible = false
        binding.frame.addView(list)
        list.d.recyclerView.layoutManager = LinearLayoutManager(this)
        list.d.recyclerView.adapter = adapter
        list.onReload = { viewModel.loadLoves(null) }
        list.onLoadMore = { viewModel.loadMoreLoves() }
    }

    override fun initData() {
        viewModel.loadLoves(null)
    }

    override fun initListener() {
        list.observeState(this, viewModel.lovePage, viewModel.loves) { page ->
            binding.titleBar.setTitle(page?.title)
            adapter.notifyDataSetChanged()
        }
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) { bless ->
            val index = viewModel.loves.indexOfFirst { it.loveId == bless.loveId }
            if (index != -1) {
                viewModel.loves[index].loveHotNum = bless.loveHotNum
                viewModel.loves[index].isBless = bless.isBless
                adapter.notifyItemChanged(index)
            }
        }
    }
}
