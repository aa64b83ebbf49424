/*
 * Launches WeChat payments, either as a direct pay request or as a mini-program launch, and turns
 * the results into a bus event and a one-shot callback. startPay stores the caller's callback in a
 * companion field and then sends the request. The result comes back later through handleWxResponse
 * for an SDK response or handlePayResponse for a JSON message. Each handler posts true or false on
 * the "WECHAT_PAY_RESULT" LiveEventBus channel and, on success, invokes the stored callback once
 * and clears it. The callback is one shared slot, so a new startPay replaces any pending callback.
 */
package app.user

import app.config.R
import app.config.ServerConfig
import app.util.JsonHelper
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.PayInfoBean
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.eclipsesource.json.Json
import app.log.LogCategory
import log.Logger as ReportLogger

class WechatPayManager {

    /**
     * 发起支付
     *
     * 支持普通微信支付和小程序支付（useLLP=1 时跳转微信小程序）
     *
     * @param bean 支付信息，包含微信支付所需的各个参数
     * @param onPayResult 支付成功时以 true 回调，回调后清空
     */
    fun startPay(bean: PayInfoBean, onPayResult: (Boolean) -> Unit = {}) {
        // The callback is stored before the request is sent, so it is already in place when a
        // response arrives.
        resultCallback = onPayResult
        ReportLogger.log(LogCategory.recharge, "Recharge WechatPayManager-->bean:${JsonHelper.instance.toJson(bean)}")
        val msgApi = WXAPIFactory.createWXAPI(BaseApplication.instance, "YOUR_WECHAT_APP_ID", true)
        // Only useLLP == 1 selects the mini-program; every other value builds a PayReq.
        if (bean.useLLP == 1){
            //小程序方式
            val req = WXLaunchMiniProgram.Req().apply {
                userName = bean.userName
                path = bean.path
                // A production server config uses mini-program type 0, and any other config uses
                // 2.
                miniprogramType = if(ServerConfig.isUseProd) 0 else 2
            }
            // sendReq only reports whether the request was handed off; the payment outcome arrives
            // through the companion handlers.
            val result = msgApi.sendReq(req)
            ReportLogger.log(LogCategory.recharge, "Recharge WechatPayManager-->result:${JsonHelper.instance.toJson(result)}")
        }else{
            //微信支付方式
            val payObj = PayReq().apply {
                appId = bean.appid
                partnerId = bean.partnerid
                prepayId = bean.prepayid
                packageValue = bean.wxpackage
                nonceStr = bean.noncestr
                timeStamp = bean.timestamp
                // Every PayReq field is copied directly from the bean without checks.
                sign = bean.sign
            }
            val result =  msgApi.sendReq(payObj)
            ReportLogger.log(LogCategory.recharge, "Recharge WechatPayManager-->result:${JsonHelper.instance.toJson(result)}")
        }
    }

    companion object {
        /** 当前单次支付的结果回调；支付成功回调后清空 */
        var resultCallback: ((Boolean) -> Unit)? = null

        /**
         * Reads an integer "code" from a JSON object: 200 counts as success, and any other value
         * posts false and shows the pay-failed toast.
         */
        fun handlePayResponse(msg: String) {
            if (Json.parse(msg).asObject().get("code").asInt()== 200){
                LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(true)
                resultCallback?.invoke(true)
                resultCallback = null
            }else{
                LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
                // On failure the stored callback is neither invoked nor cleared, so it stays set.
                AppToast.show(BaseApplication.instance.getString(R.string.pay_failed))
            }
        }

        fun handleWxResponse(res: BaseResp){
            ReportLogger.log(LogCategory.recharge, "Recharge WechatPayManager-->onResponse:${JsonHelper.instance.toJson(res)}")
            when (res.errCode) {
                // A cancel posts false and shows the toast, while the other error codes in the
                // else branch post false with no toast.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
                    //用户取消
                    AppToast.show(BaseApplication.instance.getString(R.string.pay_failed))
                }
                BaseResp.ErrCode.ERR_OK -> {
                    //支付成功，发送状态改变消息
                    LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(true)
                    // The callback is cleared after it runs, so a repeated success cannot invoke
                    // it twice.
                    resultCallback?.invoke(true)
                    resultCallback = null
                }
                else -> LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
            }
        }
    }

}
