/*
 * Passes WeChat pay intents to the SDK handler, which calls back onReq or onResp. Only pay
 * responses reach the pay manager, and each callback finishes this screen without a transition
 * animation.
 */
package com.obvonia.pengpeng.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.user.WechatPayManager

class WXPayEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // api must be assigned here before onNewIntent can use it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        intent?.let {
            api.handleIntent(it, this)
        }
    }

    /**
     * A reused instance receives its next result here, so the intent goes through the same handler
     * as in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            api.handleIntent(it, this)
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        when (resp?.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> WechatPayManager.handleWxResponse(resp)
        }
        finish()
    }

}
