/*
 * The first test builds the top-up activity from the intent the router started, with WALLET_GO as
 * INFO_KEY, and keeps its controller so it can pause and resume the page. The first goods makes
 * the button read ¥6, and paying fails with no Alipay. With Alipay the order is made and
 * cancelled, and resuming must not credit while it is unpaid but must credit 60 once the backend
 * marks it paid. The second test replays WeChat's answer and checks it reaches WECHAT_PAY_RESULT.
 */
package wallet

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.wallet.ui.topup.TopupNewActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.channel.MMessageActV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import start.AppDriver
import start.TestServer

/** Job 2: the top-up page; no pay app pays, and an order the platform marks paid is credited when the page is back. */
@RunWith(RobolectricTestRunner::class)
class TopupTest {

    @Test
    fun orderIsCreditedOnlyOncePaid() {
        AppDriver.loginAs("13800000006")
        RouteNavigator.to("/wallet/topup") { withString("INFO_KEY", BuyDiamondViewFrontPage.WALLET_GO.frontPage) }
        // nextStartedActivity takes the intent the router queued; setup drives the page through
        // create, start and resume before it is read.
        val controller = Robolectric.buildActivity(TopupNewActivity::class.java, shadowOf(AppDriver.app).nextStartedActivity).setup()
        val page = controller.get()
        AppDriver.settle()
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("0", "60", "300", "支付宝", "微信支付")))

        page.binding.goodsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("立即支付 ¥6", page.binding.payButton.text.toString())
        page.binding.payButton.performClick()
        AppDriver.settle()
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        assertNull(page.viewModel.orderSn)

        // Alipay's cashier (the SDK stand-in) answers cancelled: the order is made but not paid.
        Wallet.installAlipay()
        page.binding.payButton.performClick()
        AppDriver.waitFor("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        // Pausing and resuming the page is what makes it check the order again; forty settle
        // rounds give that check time to answer.
        controller.pause().resume()
        AppDriver.settle(40)
        assertEquals("0", page.binding.diamondText.text.toString())

        // The platform's notice marks it paid: back on the page the order is found paid and the diamonds credited.
        TestServer.backend.payLatestOrder("13800000006")
        controller.pause().resume()
        AppDriver.waitFor("the credited diamonds") { page.binding.diamondText.text.toString() == "60" }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wechatPayAnswerReachesThePayManager() {
        var result: Boolean? = null
        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observeForever { result = it }
        // What WeChat does after a payment: it starts the app's WXPayEntryActivity with the answer.
        val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // errCode 0 marks the payment successful, so the bus must carry true.
        PayResp().apply { errCode = 0; prepayId = "prepay-R1" }.toBundle(bundle)
        MMessageActV2.send(AppDriver.app, MMessageActV2.Args().apply {
            targetPkgName = AppDriver.app.packageName
            targetClassName = AppDriver.app.packageName + ".wxapi.WXPayEntryActivity"
            this.bundle = bundle
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            token = "com.tencent.mm.openapi.token"
        })
        // The start is only recorded, so the queued intent is launched here to run the entry
        // activity.
        val entry = AppDriver.launch(shadowOf(AppDriver.app).nextStartedActivity)
        AppDriver.settle()
        assertEquals(true, result)
        // The entry activity finishes once it has passed the answer on.
        assertTrue(entry.isFinishing)
    }
}
