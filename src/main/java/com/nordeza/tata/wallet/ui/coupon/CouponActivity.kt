/*
 * Coupon picking screen. It loads the coupon list once through the view model and shows it in a
 * plain list. While the list has items, a main-thread handler refreshes the rows every second. On
 * confirm, a selected coupon is first checked by the view model and posted on PICK_COUPON_KEY only
 * if the result is valid. With nothing selected, null is posted at once. Either path then closes
 * the screen.
 */
package com.nordeza.tata.wallet.ui.coupon

import adapter.CouponAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.CouponBean
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.CouponBinding
import app.viewscope.setOnClick
import app.coupon.CouponViewModel

@Route(path = "/wallet/coupon")
internal class CouponActivity : BaseActivity<CouponBinding>() {
    val viewModel: CouponViewModel by viewModels()
    var handler: Handler = Handler(Looper.getMainLooper())
    var adapter: CouponAdapter? = null

    override fun initView() {
        binding.tataList.d.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CouponActivity)
            // A zero change duration stops the refresh every second from playing change
            // animations.
            itemAnimator?.changeDuration = 0L
        }
        binding.tataList.d.refreshLayout.run {
            // Pull-to-refresh and load-more are off, so the list comes only from the single load
            // in initData.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
    }

    override fun createBinding(): CouponBinding {
        return CouponBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.loadCouponList()
    }

    override fun initListener() {
        binding.btnConfirm.setOnClick(listener = ::onPickClick)
        viewModel.checkResult.observeState(this) {
            onSuccess {
                if (it.isValidFlag()) {
                    // The selection is read again when the check result arrives. No adapter or no
                    // selection gives -1 and a null coupon.
                    val pos = adapter?.selectedPosition() ?: -1
                    val coupon = if (pos > -1) adapter?.items()?.get(pos) else null
                    LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").post(coupon)
                    finish()
                }
            }
        }
        viewModel.couponList.observeState(this) {
            onSuccess {
                it.list?.let { list ->
                    if (list.isEmpty()) return@let
                    adapter = CouponAdapter(list.toMutableList(), binding.tataList).apply {
                        binding.tataList.d.recyclerView.adapter = this
                    }
                    // Starts the refresh chain after the adapter is attached.
                    postRefresh()
                }
            }
            // On failure the empty state is checked against whatever adapter is attached, possibly
            // none.
            onFailed { _, _ -> binding.tataList.checkEmpty(binding.tataList.d.recyclerView.adapter) }
        }
    }

    /** 列表有数据时，每隔一段时间刷新一次列表项 */
    val refreshRunnable: () -> Unit = {
        adapter?.refreshItems()
        if (adapter?.items()?.size ?: 0 > 0)
            postRefresh()// 触发间断刷新
    }

    /**
     * Each call schedules one tick. refreshRunnable posts again while items exist, so the ticks
     * continue every 1000 ms by default.
     */
    fun postRefresh(delayTime: Long = 1000L) {
        handler.postDelayed({ refreshRunnable() }, delayTime)
    }

    /** 如果适配器有选中项，校验选中的优惠券，否则回传空并关闭页面 */
    private fun onPickClick(view: View?) {
        val pos = adapter?.selectedPosition() ?: -1
        val coupon = if (pos > -1) adapter?.items()?.get(pos) else null
        if (coupon != null) {
            // The outcome arrives through the checkResult observer, which posts and finishes only
            // for a valid result.
            viewModel.checkCoupon(coupon.id.toString())
        } else {
            LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").post(null)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending ticks ends the refresh chain so that no refresh runs after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
