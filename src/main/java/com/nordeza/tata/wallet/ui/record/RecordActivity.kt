/*
 * Lists wallet records page by page. RecordViewModel remembers the lastId it asked with and the
 * chosen timeType, RecordRepository sends both to getPriroNorList, and each page comes back on a
 * SingleEventLiveData. A null lastId marks a fresh load, so the observer clears the list before
 * adding. A non-null one appends, and the page's lastId is stored for the next load. Refresh and a
 * new time filter both load from null, and load more passes the stored lastId.
 */
package com.nordeza.tata.wallet.ui.record

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.showTopPopup
import app.net.http.BaseRepository
import app.prironor.PriroNorAdapter
import app.service.ServiceLocator
import app.user.CommonConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.PriroNor
import ui.binding.RecordPageBinding
import unnamed.SingleEventLiveData

/**
 * 钱包明细（/wallet/record）：资产流水分页列出；标题栏右侧按 AppConfigBean.priroNorTimeType 筛选时间范围。
 */
@Route(path = "/wallet/record")
class RecordActivity : BaseActivity<RecordPageBinding>() {
    val viewModel: RecordViewModel by viewModels()
    /**
     * Shared with the adapter and handed to observeState; it is changed in place and never
     * replaced.
     */
    private val records = mutableListOf<PriroNor>()
    private val adapter = PriroNorAdapter(records)

    override fun createBinding() = RecordPageBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("明细")
        binding.titleBar.setIvBackClick { finish() }
        binding.list.RV.layoutManager = LinearLayoutManager(this)
        binding.list.RV.adapter = adapter
    }

    override fun initData() {
        viewModel.load(null)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.list.d.refreshLayout.setOnRefreshListener { viewModel.load(null) }
        binding.list.d.refreshLayout.setOnLoadMoreListener { viewModel.load(viewModel.lastId) }
        // A fresh load is known by lastId still being null, as load(null) left it; after the page
        // is added lastId moves on, so the next load more appends.
        binding.list.observeState(this, viewModel.records, records) { page ->
            if (viewModel.lastId == null) records.clear()
            // A null page adds nothing and leaves lastId as it was, yet the adapter is still told
            // to redraw.
            page?.let {
                records.addAll(it.list)
                viewModel.lastId = it.lastId
            }
            // The whole list is redrawn, because a page can both clear rows and add them.
            adapter.notifyDataSetChanged()
        }
        binding.titleBar.setRightTvClick {
            // The filter names come from the app config on each tap; a config with no types gives
            // an empty menu.
            CommonConfigManager.loadAppConfig { config ->
                val types = config.priroNorTimeType.orEmpty()
                XPopup.Builder(this).atView(binding.titleBar).showTopPopup(this, types.map { it.name }) {
                    // it is the picked index into types, and its type value is used by every later
                    // load.
                    viewModel.timeType = types[it].type
                    // A new filter pages from its start again.
                    binding.list.d.refreshLayout.resetNoMoreData()
                    viewModel.load(null)
                }.show()
            }
        }
    }

    class RecordViewModel : BaseViewModel() {
        private val repository by lazy { RecordRepository() }
        val records = SingleEventLiveData<PageBean<PriroNor>>()
        /** The page asked for last (null: the first); the answer's lastId asks for the next. */
        var lastId: Int? = null
        /**
         * 0 until a filter is picked; it is sent with every request.
         */
        var timeType = 0

        fun load(lastId: Int?) {
            // Stored before the request, so the observer can tell a fresh load (null) from a page
            // that follows another.
            this.lastId = lastId
            launchWithCallback({ repository.list(lastId, timeType) }) { records.value = it }
        }
    }

    class RecordRepository : BaseRepository() {
        suspend fun list(lastId: Int?, timeType: Int) = executeHttp {
            // A null lastId is sent as 0, so a refresh with timeType 2 sends lastId 0 and timeType
            // 2.
            ServiceLocator.momentService.getPriroNorList(mapOf("lastId" to (lastId ?: 0), "timeType" to timeType))
        }
    }
}
