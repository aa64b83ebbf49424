/*
 * Shows a centred popup that asks for the four-digit teenager-mode password before turning the
 * mode off. initViews puts the four PasswordCodeView boxes into one shared list. When the last box
 * reports a complete code, the code is passed through PasswordEncoder.encode and handed to the
 * view model, whose callback runs the caller's doAction and then closes the popup. The content
 * text also carries a reset link that either requests a phone code or leads the user to bind a
 * phone first.
 */
package com.nordeza.tata.mine.ui.teenager.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.extension.setClickableText
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import app.viewscope.DimenUtils
import mine.R
import router.RouteNavigator
import app.user.UserManager
import app.util.KeyboardUtil
import util.PasswordEncoder
import teenager.CloseTeenagerViewModel

class CloseTeenagerDialog(
    activity: FragmentActivity,
    val doAction: () -> Unit
) :
    CenterPopupView(activity) {

    /**
     * Created on first use, so the reset link and the password check share one instance.
     */
    val viewModel: CloseTeenagerViewModel by lazy { CloseTeenagerViewModel() }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    fun initViews() {
        val lp = findViewById<View>(R.id.codeSpace).layoutParams
        lp.height = DimenUtils.toPx(context, 26f)

        KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.code1Edit))

        findViewById<TextView>(R.id.dialogTitle)
            .text = context.getString(R.string.teenager_off_title)

        findViewById<TextView>(R.id.dialogContent).setClickableText(
            context.getString(R.string.teenager_off_content),
            context.getColor(R.color.teenager_link),
            context.getString(R.string.teenager_password_reset)
        ) {
            // The reset link only asks the view model for a phone code when the user has a phone;
            // otherwise it shows a dialog whose confirm button navigates to the phone verification
            // route.
            if (UserManager.getInstance().hasPhone()) {
                viewModel.sendPhoneCode(this)
            } else {
                BaseDialog.show(
                    context,
                    message = context.getString(R.string.bind_phone_content),
                    confirmText = context.getString(R.string.bind_phone_button),
                    onConfirm = {
                        RouteNavigator.navigate("/login/phoneVerify", 11)
                    }
                )
            }
        }

        val codeViews: List<PasswordCodeView> = listOf(
            findViewById(R.id.code1Edit),
            findViewById(R.id.code2Edit),
            findViewById(R.id.code3Edit),
            findViewById(R.id.code4Edit),
        )
        // Every box must get the list before any typing, because PasswordCodeView reads it in its
        // listeners to find neighbours and build the code.
        codeViews.forEach { it.list = codeViews }
        codeViews.last().onDone = {
            val password = PasswordEncoder.encode(it)
            viewModel.verifyPasswordByTeengager(password) {
                // doAction runs before dismiss, so the caller updates its screen while the popup
                // is still attached.
                doAction.invoke()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_teenager_password

    companion object {
        fun show(activity: FragmentActivity, doAction: () -> Unit) {
            XPopup.Builder(activity)
                .asCustom(CloseTeenagerDialog(activity, doAction))
                .show()
        }
    }
}
