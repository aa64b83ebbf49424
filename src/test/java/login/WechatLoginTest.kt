package login

import app.util.MmkvUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Bundle
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** WeChat's answer to the login request: WXEntryActivity → EVENT_WX_LOGIN → /customer/thirdLogin → session. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    @Before
    fun server() {
        TestServer.backend
    }

    /** What the WeChat app does when the user allows the login: it starts the app's WXEntryActivity with the answer. */
    private fun wechatAnswers(code: String) {
        val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        SendAuth.Resp().apply { this.code = code }.toBundle(bundle)
        MMessageActV2.send(AppDriver.app, MMessageActV2.Args().apply {
            targetPkgName = AppDriver.app.packageName
            this.bundle = bundle
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            token = "com.tencent.mm.openapi.token"
        })
        AppDriver.launch(shadowOf(AppDriver.app).nextStartedActivity)
        AppDriver.settle(60)
    }

    @Test
    fun wechatAnswerLogsInAndANewAccountFillsItsProfile() {
        AppDriver.startAndAgree()
        while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit
        wechatAnswers("wx-code-1")
        assertTrue(MmkvUtil.getStringSharded("LOGIN_TOKEN", "")!!.isNotEmpty())
        assertTrue(AppDriver.asked("/login/info"))
    }
}
