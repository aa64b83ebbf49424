/*
 * Logs in, takes the shared backend down, opens the wallet, and checks that the no-network view
 * hides the content. It then brings the backend up, taps retry, and expects the gold and diamond
 * balances and a top-up button that asks for its route. The finally block brings the backend back
 * up whatever fails, because TestServer is a single object that every test in the JVM shares.
 */
package wallet

import android.view.View
import com.nordeza.tata.wallet.ui.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import start.AppDriver
import start.TestServer

/** Job 1: the wallet loads the balance on start; a failed load shows the no-network view, and retry reloads. */
@RunWith(RobolectricTestRunner::class)
class BalanceTest {

    @Test
    fun failedLoadThenRetry() {
        val home = AppDriver.loginAs("13800000007")
        TestServer.backend.setDown(true)
        try {
            // The mine tab's wallet row opens /wallet/index.
            RouteNavigator.navigate("/wallet/index")
            val wallet = AppDriver.follow(home) as WalletActivity
            assertEquals(View.VISIBLE, wallet.binding.noNetworkLayout.root.visibility)
            assertEquals(View.GONE, wallet.binding.groupContent.visibility)
            TestServer.backend.setDown(false)
            wallet.binding.noNetworkLayout.btnRetry.performClick()
            // The views are read only after settle, so the retried load has had its turn before
            // the checks.
            AppDriver.settle()
            assertEquals(View.GONE, wallet.binding.noNetworkLayout.root.visibility)
            assertEquals("5600", wallet.binding.tvGoldAmount.text.toString())
            assertEquals("30", wallet.binding.tvDiamondAmount.text.toString())

            wallet.binding.btnTopUp.performClick()
            assertTrue(AppDriver.asked("/wallet/topup"))
        } finally {
            TestServer.backend.setDown(false)
        }
    }
}
