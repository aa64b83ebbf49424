/*
 * Shows the same four-box password popup for choosing a teenager-mode password when turning the
 * mode on. The boxes share one list, and the last box reports the completed code. That code is
 * encoded and passed to setPasswordByTeengager, whose callback runs doAction and then dismisses
 * the popup.
 */
package com.nordeza.tata.mine.ui.teenager.view

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import app.viewscope.DimenUtils
import mine.R
import app.util.KeyboardUtil
import util.PasswordEncoder
import teenager.OpenTeenagerViewModel

class OpenTeenagerDialog(
    activity: FragmentActivity,
    val doAction: () -> Unit
) :
    CenterPopupView(activity) {

    val viewModel: OpenTeenagerViewModel by lazy { OpenTeenagerViewModel() }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    fun initViews() {
        val lp = findViewById<View>(R.id.codeSpace).layoutParams
        // Uses a spacer height of 12 where the closing dialog uses 26.
        lp.height = DimenUtils.toPx(context, 12f)

        KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.code1Edit))

        val codeViews: List<PasswordCodeView> = listOf(
            findViewById(R.id.code1Edit),
            findViewById(R.id.code2Edit),
            findViewById(R.id.code3Edit),
            findViewById(R.id.code4Edit),
        )
        // The lists must be assigned before input arrives, otherwise reading the lateinit property
        // throws.
        codeViews.forEach { it.list = codeViews }
        codeViews.last().onDone = {
            val password = PasswordEncoder.encode(it)
            viewModel.setPasswordByTeengager(password) {
                doAction.invoke()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_teenager_password

    companion object {
        fun show(activity: FragmentActivity, doAction: () -> Unit) {
            XPopup.Builder(activity)
                .asCustom(OpenTeenagerDialog(activity, doAction))
                .show()
        }
    }
}
