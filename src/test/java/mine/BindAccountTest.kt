/*
 * Checks a phone user's bound accounts page. The phone shows masked, and tapping the WeChat row
 * without the app only toasts. A WeChat authorization answer posted on the event bus binds the
 * account: the row is disabled and the backend stores a third-party entry.
 */
package mine

import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.mine.ui.bind.view.BindAccountActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 7: the bound accounts. WeChat isn't installed here; its answer binds it (a user without a phone: AccountTest). */
@RunWith(RobolectricTestRunner::class)
class BindAccountTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun wechatAnswerBindsTheAccount() {
        val page = MineHost.bindPage(MineHost.open("13800000009"))
        assertEquals("138****0009", page.binding.item_2.content)
        MineHost.click(page.binding.item_3)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        // WeChat's answer to an authorization, as WXEntryActivity posts it while the bind page is in front.
        AppDriver.inFront(page)
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").post(SendAuth.Resp().apply { code = "wx-bind-9" })
        AppDriver.settle(40)
        assertEquals("微信用户", page.binding.item_3.content)
        assertFalse("a bound account can't be bound again", page.binding.item_3.isEnabled)
        // The backend stores the account bound from this answer as the first third-party entry,
        // with type 3.
        assertEquals(3, TestServer.backend.user("13800000009")!!["thirdAccount"].asJsonArray[0].asJsonObject["type"].asInt)
    }
}
