/*
 * Receives WeChat callbacks and relays them. A login result is posted once on the EVENT_WX_LOGIN
 * bus before the screen closes. A mini-program result goes to the pay manager before the app's
 * launch activity is reopened.
 */
package com.obvonia.pengpeng.wxapi

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.socialize.weixin.view.WXCallbackActivity
import app.user.WechatPayManager

class WXEntryActivity : WXCallbackActivity() {
    var resp: BaseResp? = null // 微信登录回调的值

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                run {
                    // Only the first auth response is stored and posted. Repeats on this instance
                    // are ignored and do not finish it.
                    if (this.resp == null) {
                        this.resp = resp
                        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN")
                            .post(resp)
                        finish()
                    }
                }
            }

            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                run {
                    val msg = (resp as WXLaunchMiniProgram.Resp).extMsg
                    WechatPayManager.handlePayResponse(msg)
                    startActivity(packageManager.getLaunchIntentForPackage(packageName))
                    finish()
                }
            }
        }
    }
}
