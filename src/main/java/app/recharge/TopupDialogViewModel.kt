/*
 * Runs a recharge dialog: it loads goods lists, exchanges balance, creates a payment order, hands
 * it to the WeChat or Alipay SDK, then polls the order's pay state for a fixed window. payChannel
 * must be set before getPayInfo is called. getPayInfo records orderSn, which checkPayState reads
 * and clears once payment succeeds or the poll window ends. inProgress blocks a second order
 * request while one is pending. Observers get results through goodsState, payResult and
 * paySuccess.
 */
package app.recharge

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.config.R
import log.Logger as LogRecorder
import app.log.LogCategory as LogTag
import app.user.ActivityStack
import app.user.OrderManager
import app.user.AlipayManager
import app.user.WechatPayManager
import app.repository.CallBalanceService
import app.util.AppInstallChecker
import app.util.JsonHelper
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.dialog.LoadingDialog
import com.nordeza.tata.common.net.entity.CouponBean
import com.nordeza.tata.common.net.entity.GoodsBean
import com.nordeza.tata.common.net.entity.GoodsResponse
import com.nordeza.tata.common.net.entity.PayInfoBean
import com.nordeza.tata.common.net.entity.Platform
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BasePopupView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.SingleEventLiveData

open class TopupDialogViewModel : BaseViewModel() {

    /**
     * Set true when order creation starts. It is cleared by the order response, by an unsupported
     * channel, by a paid result, and by any exchange response.
     */
    var inProgress = false
    /**
     * Order number used for polling. When it is null, checkPayState returns at once without
     * querying.
     */
    var orderSn: String? = null
    var selectedGoods: GoodsBean? = null
    /**
     * Only one poll timer runs at a time, because each checkPayState call cancels the previous one
     * first.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * When set, the goods list is reloaded with this value as its type after a successful payment.
     */
    var goodsId: Int? = null
    @SuppressLint("StaticFieldLeak")
    var loadingPopup: BasePopupView? = null

    val orderManager: OrderManager by lazy { OrderManager() }
    val wechatPayHelper: WechatPayManager by lazy { WechatPayManager() }

    val paySdk: AlipayManager by lazy { AlipayManager() }

    val repository: CallBalanceService by lazy { CallBalanceService() }

    val goodsState = SingleEventLiveData<GoodsResponse>()
    val paySuccess = MutableLiveData<Boolean>()

    val payResult = MutableLiveData<Boolean>()

    /**
     * Only the WeChat and Alipay constants start an order. Any other value, including the empty
     * default, makes getPayInfo just reset inProgress.
     */
    var payChannel: String? = ""

    /** 支付结果轮询总时长（秒） */
    val pollIntervalSeconds: Int = 8

    /**
     * The type is passed straight to the repository, and the response is posted to goodsState.
     */
    fun getGoodsList(type: Int) {
        launchWithCallback(
            work = { repository.fetchGoodsList(type) },
            success = {
                goodsState.value = it
            }
        )
    }

    /**
     * inProgress is cleared whatever the result. paySuccess and the toast happen only on a
     * successful response.
     */
    fun exchange(useRecharge: Int) {
        launchWithCallback(
            work = { repository.exchange(useRecharge) },
            success = {
                inProgress = false
                if (it.isSuccess()) {
                    paySuccess.value = true
                    AppToast.show(BaseApplication.instance.getString(R.string.recharge_success))
                }
            })
    }


    //调起支付
    fun launchPay(activity: Activity, payInfo: PayInfoBean) {
        // Polling starts only when the SDK callback reports true.
        if (payChannel == Platform.WECHAT_PAY) {
            wechatPayHelper.startPay(payInfo) { isInitSdkSuccess ->
                if (isInitSdkSuccess) {
                    checkPayState()
                }

            }
        } else if (payChannel == Platform.ALI_PAY) {
            //唤起支付宝客户端支付
            ActivityStack.getInstance().topActivity?.let {
                // Alipay is launched from the activity at the top of the stack, not the one passed
                // in. If there is no top activity, nothing happens.
                paySdk.doPay(it, payInfo) { success ->
                    if (success) {
                        checkPayState()
                    }
                }
            }
        }
    }

    //充值付款
    fun getPayInfo(activity: Activity, useRecharge: Int, couponBean: CouponBean? = null) {
        // Clearing this first stops an earlier order from being polled if this request fails.
        orderSn = null
        if (payChannel == Platform.WECHAT_PAY) {
            // The install checks run before any network call and return without touching
            // inProgress.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                LogRecorder.write(LogTag.recharge, "Recharge TopupDialogViewModel-->not install alipay")
                AppToast.show(activity.getString(R.string.wechat_not_installed))
                return
            }
        } else if ((payChannel == Platform.ALI_PAY)
            && !AppInstallChecker.isAlipayInstalled(activity)
        ) {//判断支付宝是否安装
            LogRecorder.write(LogTag.recharge, "Recharge TopupDialogViewModel-->not install alipay")
            AppToast.show(activity.getString(R.string.alipay_not_installed))
            return
        }
        // Guards against a second tap creating a duplicate order while one is pending.
        if (!inProgress) {
            inProgress = true
            if (payChannel == Platform.WECHAT_PAY || payChannel == Platform.ALI_PAY) {
                // The popup is kept in a field so the success callback can dismiss it.
                loadingPopup = LoadingDialog.show2(
                    activity,
                    activity.getString(R.string.loading)
                );
                launchWithCallback(work = {
                    repository.createPayOrder(useRecharge, payChannel ?: "", "")
                },
                    success = {
                        inProgress = false
                        if (it.isSuccess()) {
                            // orderSn is stored before launchPay so that checkPayState can find
                            // it. It becomes an empty string if the response has no sn.
                            orderSn = it.data?.sn ?: ""
                            payResult.value = true
                            it.data?.let {
                                launchPay(activity, it)
                            }
                        } else {
                            payResult.value = false
                        }
                        LogRecorder.write(LogTag.recharge, "Recharge Topup-->payBtn>result:" + JsonHelper.instance.toJson(it.data))
                        loadingPopup?.dismiss()
                    })

            } else {
                // For an unsupported channel the guard is released straight away, so a later call
                // can proceed.
                inProgress = false
            }
        }
    }

    /**
     * 获取支付回调结果
     */
    fun checkPayState() {
        // Cancels any earlier poll so that only one timer queries the order.
        countDownTimer?.cancel()
        // The captured local copy keeps the timer's queries on this order even after the field is
        // cleared.
        var orderSn = orderSn ?: return
        launchWithCallback(work = { repository.queryPayState(orderSn) },
            success = {
                val payInfo = it.data
                //支付成功
                if (it.isSuccess() && payInfo != null && payInfo.isPaySuccess()) {
                    inProgress = false
                    paySuccess.value = true

                    orderManager.refresh()
                    // Reloads the goods list so it reflects the new purchase.
                    goodsId?.let { getGoodsList(goodsId!!) }
                    ActivityStack.getInstance().currentActivity?.let {
                        AppToast.show(it.getString(R.string.recharge_success))
                    }
                    // Clearing the field makes a later checkPayState return without polling a
                    // finished order.
                    this.orderSn = null
                } else {
                    // 未成功时在倒计时内每秒查询一次支付状态
                    val delay = pollIntervalSeconds * 1000L
                    // A fresh timer is created on each unpaid result, ticking every second until
                    // the delay runs out.
                    countDownTimer = object : CountDownTimer(delay, 1000) {
                        override fun onFinish() {
                            // When the window ends, the order is forgotten without setting
                            // paySuccess.
                            this@TopupDialogViewModel.orderSn = null
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Each tick starts another query, even if the previous one has not yet
                            // returned.
                            launchWithCallback(work = { repository.queryPayState(orderSn) },
                                success = {
                                    val payInfo = it.data
                                    //支付成功
                                    if (it.isSuccess() && payInfo != null && payInfo.isPaySuccess()) {
                                        inProgress = false
                                        paySuccess.value = true

                                        orderManager.refresh()
                                        goodsId?.let { getGoodsList(goodsId!!) }
                                        ActivityStack.getInstance().currentActivity?.let {
                                            AppToast.show(it.getString(R.string.recharge_success))
                                        }
                                        // Stops further ticks once a paid result arrives.
                                        countDownTimer?.cancel()
                                        this@TopupDialogViewModel.orderSn = null
                                    }
                                })
                        }
                    }

                    // Starts the poll window. The first query comes from the timer's tick
                    // schedule.
                    countDownTimer?.start()
                }
            })
    }
}
