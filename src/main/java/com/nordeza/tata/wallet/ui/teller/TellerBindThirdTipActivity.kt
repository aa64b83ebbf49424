/*
 * Hosts the account-binding screen opened from the teller page. It reads "teller_bind_type" from
 * the intent, titles the page with the matching payout name and puts one fragment in the
 * container. Types 1 and 2 get the third-party fragment with the intent's extras as arguments; any
 * other value gets the bank card fragment. Touch dispatch also hides the soft keyboard when a
 * press starts outside the focused EditText.
 */
package com.nordeza.tata.wallet.ui.teller

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.wallet.ui.teller.fragment.TellerBindBankFragment
import com.nordeza.tata.wallet.ui.teller.fragment.TellerBindThirdFragment
import ui.binding.FragmentHostBinding
import resource.R
import app.util.KeyboardUtil

@Route(path = "/wallet/teller/bind")
class TellerBindThirdTipActivity : BaseActivity<FragmentHostBinding>() {

    override fun initView() {
        // A missing extra gives 0, which falls to the bank card branch.
        val bindType = intent.getIntExtra("teller_bind_type", 0)
        when (bindType) {
            1 -> {
                setTitleRes(R.string.teller_type_wechat)
                showThirdFragment(1)
            }
            2 -> {
                setTitleRes(R.string.teller_type_alipay)
                showThirdFragment(0)
            }
            else -> {
                setTitleRes(R.string.teller_type_bank_card)
                showBankFragment()
            }
        }
    }

    private fun showBankFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                TellerBindBankFragment()
            )
            .commit()
    }

    private fun showThirdFragment(bindType: Int) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                TellerBindThirdFragment().apply {
                    // The fragment gets the whole intent extras, including teller_bind_type and
                    // teller_bind_tip sent by the teller page.
                    arguments = intent.extras
                }
            )
            .commit()
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Determine whether the soft keyboard should be closed
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            // Checked only on ACTION_DOWN, so the keyboard is closed once per touch and not on
            // every move.
            if (v != null && isTouchOutside(v, me)) {
                KeyboardUtil.hideKeyboard(v)
            }
        }
        // The event is always passed on, so hiding the keyboard never blocks the touch itself.
        return super.dispatchTouchEvent(me)
    }

    override fun createBinding(): FragmentHostBinding {
        return FragmentHostBinding.inflate(layoutInflater)
    }

    private fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            // The view's window position is compared with the touch. For a field at left 100 and
            // width 200, x 150 is inside, while x 100 and x 300 count as outside because the test
            // uses strict bounds.
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.height
            val right = left + view.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // When focus is not an EditText, the keyboard is left as it is.
        return false
    }

    private fun setTitleRes(@StringRes res: Int) {
        // teller_bind_title is formatted with the payout type's name as its argument.
        binding.titleBar.setTitle(
            getString(
                R.string.teller_bind_title,
                getString(res)
            )
        )
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
