/*
 * Logs in with an account whose register reward shows first; tapping its image lets the
 * recommended-users popup appear. The popup's only RecyclerView holds a RewardSelectorAdapter, and
 * row binds each laid-out row with CheckBoxRowBinding. Of three users only two rows appear, with
 * the first checked. Tapping the second row moves both the check and the adapter's selectedReward
 * to it.
 */
package wallet

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckBoxRowBinding
import app.chat.ui.RewardSelectorAdapter
import app.config.R
import com.nordeza.tata.common.dialog.RegisterRewardDialog
import com.nordeza.tata.common.dialog.CommendMaleDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 11: a reward of type 4 opens the recommended users, two at most, the first checked; a tap checks another. */
@RunWith(RobolectricTestRunner::class)
class RewardTest {

    @Test
    fun recommendedUsersListTwoWithTheFirstChecked() {
        // 老周 has his register reward and a type-4 reward of three users waiting: the home page shows the first on
        // entering, the second once it is closed.
        val home = AppDriver.loginAs("13800000008")
        Wallet.popup<RegisterRewardDialog>(home)!!.findViewById<View>(R.id.list_item_image).performClick()
        AppDriver.settle()
        val dialog = Wallet.popup<CommendMaleDialog>(home)!!
        val list = (dialog.popupImplView as ViewGroup).descendants.filterIsInstance<RecyclerView>().single()
        val adapter = list.adapter as RewardSelectorAdapter
        fun row(i: Int) = CheckBoxRowBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView)
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("小雨", "晴天"), (0..1).map { row(it).subtitleText.text.toString() })
        assertEquals(listOf(true, false), (0..1).map { row(it).checkBox.isChecked })

        // The tap goes to the row root, not the checkbox, so the row's own listener must move the
        // one check.
        row(1).root.performClick()
        AppDriver.settle()
        assertEquals(listOf(false, true), (0..1).map { row(it).checkBox.isChecked })
        assertEquals("晴天", adapter.selectedReward.nickname)
    }
}
