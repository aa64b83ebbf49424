/*
 * Opens the task page through the check-in popup, then calls vipCharge on the bridge with JSON
 * that names the goods and pay method, or asks to renew. Robolectric's shadow package manager
 * decides whether a pay app is installed. The pay app's answer is injected through
 * WechatPayManager.handleWxResponse, and VIP status is read from UserManager.instance.
 */
package web

import android.content.pm.PackageInfo
import app.user.UserManager
import app.user.WechatPayManager
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 3: a page buys VIP: by WeChat or Alipay when that app is on the phone, or renews it with diamonds or gold. */
@RunWith(RobolectricTestRunner::class)
class VipTest {

    @Test
    fun payNeedsTheChosenAppAndItsPaidAnswerMakesTheUserVip() {
        val page = WebHost.openTaskPage("13800000004")
        val bridge = WebHost.bridge(page)
        // payMethod 1 needs WeChat and 2 needs Alipay. With neither installed, each call only
        // toasts and the user stays non-VIP.
        bridge.vipCharge("""{"goodsId": 1, "payMethod": 1}""")
        AppDriver.settle()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        bridge.vipCharge("""{"goodsId": 1, "payMethod": 2}""")
        AppDriver.settle()
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.instance.isVip())

        // With WeChat on the phone the order goes to it; WeChat's paid answer makes the user VIP and reloads the page.
        shadowOf(AppDriver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // A package named com.tencent.mm is enough for the app to treat WeChat as installed.
        bridge.vipCharge("""{"goodsId": 1, "payMethod": 1}""")
        AppDriver.settle()
        // The backend marks the order paid before the client receives WeChat's ERR_OK, so a later
        // reload of the user also finds VIP.
        TestServer.backend.payLatestOrder("13800000004")
        WechatPayManager.handleWxResponse(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        AppDriver.settle()
        assertTrue(UserManager.instance.isVip())
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        // The success path reloads the page once.
        assertEquals(1, shadowOf(page.binding.webView).reloadInvocations)
        // The platform's notice paid the order on the backend too: after a new start the mine tab reloads the user, still VIP.
        (AppDriver.start() as HomeActivity).binding.tabMine.performClick()
        AppDriver.settle()
        assertTrue(UserManager.instance.isVip())
    }

    @Test
    fun renewingPaysWithDiamondsAndRefusesGoldTheUserLacks() {
        // 阿杰 holds 500 diamonds and no gold; a month costs 300 diamonds or 3000 gold.
        val page = WebHost.openTaskPage("13800000002")
        WebHost.bridge(page).vipCharge("""{"renewVip": true}""")
        AppDriver.settle()
        val dialog = AppDriver.popup<BuyVipDialog>(page)!!
        // The offer lists both prices. 500 diamonds cover 300, but 0 gold falls short of 3000.
        assertTrue(AppDriver.visibleTexts(page).contains("1个月　300钻石 / 3000金币"))

        // Gold is tried first and refused with a toast; the dialog stays open and nothing is
        // bought.
        dialog.findViewById<android.view.View>(app.config.R.id.buy_gold).performClick()
        AppDriver.settle()
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertNotNull(AppDriver.popup<BuyVipDialog>(page))
        assertFalse(UserManager.instance.isVip())

        // Diamonds then succeed: VIP is set, the dialog closes and the page reloads once.
        dialog.findViewById<android.view.View>(app.config.R.id.buy_diamond).performClick()
        AppDriver.settle()
        assertTrue(UserManager.instance.isVip())
        assertNull(AppDriver.popup<BuyVipDialog>(page))
        assertEquals(1, shadowOf(page.binding.webView).reloadInvocations)
    }
}
