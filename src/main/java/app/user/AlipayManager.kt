/*
 * Starts a payment for a PayInfoBean. When useLLP is 1 it hands the order to
 * AppNavigator.payOrder. Otherwise it runs the Alipay SDK PayTask.payV2 in a coroutine and turns
 * the returned status map into a success callback or a toast. The request and the result are
 * logged under the recharge category.
 */
package app.user

import android.app.Activity
import app.config.R
import log.Logger
import log.Logger as EventLogger
import app.log.LogCategory as LogType
import app.util.JsonHelper
import com.alipay.sdk.app.PayTask
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.AlipayResultBean
import com.nordeza.tata.common.net.entity.PayInfoBean
import com.nordeza.tata.common.util.AppToast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 阿里支付工具类
 */
class AlipayManager {

    fun doPay(activity: Activity, bean: PayInfoBean, onPayResult: (Boolean) -> Unit = {}) {
        // On this path onPayResult is never invoked, and exceptions are only printed.
        if (bean.useLLP == 1) {
            try {
                AppNavigator.payOrder(bean.order)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // payV2 blocks, so it runs inside a GlobalScope coroutine on a background dispatcher.
            // That coroutine is not tied to the activity lifecycle, and onPayResult runs on that
            // background thread.
            GlobalScope.launch {
                EventLogger.log(LogType.recharge, "Recharge AlipayManager-->bean:${JsonHelper.instance.toJson(bean)}")
                val payTask = PayTask(activity)
                val result = payTask.payV2(bean.order, true)
                EventLogger.log(LogType.recharge, "Recharge AlipayManager-->result:${JsonHelper.instance.toJson(result)}")
                val status = result["resultStatus"]
                val memo = result["memo"]
                when {
                    // The branches are checked in order. Status 9000 invokes the callback with
                    // true, and this is the only place the callback runs. 6001 shows the cancelled
                    // message. Any other status shows memo when it is present, otherwise the
                    // sub_msg parsed from the JSON "result" field.
                    status == "9000" -> {
                        onPayResult(true)
                    }

                    status == "6001" -> {
                        AppToast.show(BaseApplication.instance.getString(R.string.pay_cancelled))
                    }

                    !memo.isNullOrBlank() -> {
                        AppToast.show(memo)
                    }

                    else -> {
                        // When "result" is missing or blank, no message is shown.
                        result["result"]?.takeIf { it.isNotBlank() }?.let {
                            AppToast.show(JsonHelper.instance.fromJson<AlipayResultBean>(it, AlipayResultBean::class.java).alipay_trade_app_pay_response.sub_msg)
                        }
                    }
                }
                // The raw result map is logged for every outcome on this path.
                Logger.log("AlipayManager", result.toString())
            }
        }
    }
}
