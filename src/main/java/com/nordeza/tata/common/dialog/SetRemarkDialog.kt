/*
 * Bottom popup for editing the remark shown for the user identified by uid. The companion show
 * opens it only inside UserSession's checkBeforeAction, at full screen width and with the soft
 * keyboard opened. On confirm it sends the input text to UserRepository in the popup's lifecycle
 * scope. When the response map contains showName, it posts the updated Remark on the
 * USER_SET_REMARK event and dismisses.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.nordeza.tata.common.net.entity.Remark
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import app.config.R
import databinding.SetRemarkBinding
import com.lxj.xpopup.XPopup
import app.user.UserRepository
import app.user.UserSession
import app.util.ScreenUtil
import app.viewscope.click
import app.viewscope.launch

class SetRemarkDialog(
    context: Context,
    val uid: String,
    val remark: String?
) : BottomPopupView(context) {

    /**
     * Null until onCreate binds the inflated view.
     */
    private var binding: SetRemarkBinding? = null
    private val repo by lazy { UserRepository() }

    companion object {
        fun show(context: Context, uid: String, remark: String?) {
            UserSession.get().checkBeforeAction {
                XPopup.Builder(context)
                    .popupWidth(ScreenUtil.getScreenWidth(context))
                    .autoOpenSoftInput(true)
                    .asCustom(SetRemarkDialog(context, uid, remark))
                    .show()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_set_remark

    override fun onCreate() {
        super.onCreate()
        binding = SetRemarkBinding.bind(popupImplView)
        binding?.run {
            remark?.let {
                remarkInput.setText(it)
                // This places the cursor after the existing remark. With a null remark the input
                // keeps its layout contents.
                remarkInput.setSelection(it.length)
            }
            // Inside run, this is the binding, so the handler reads the input text at the moment
            // of the click.
            confirmView.click { onConfirmClick(this) }
        }
    }

    private fun onConfirmClick(binding: SetRemarkBinding) {
        val remark = Remark(uid, binding.remarkInput.text.toString())
        // The first lambda makes the request, and the second receives its result.
        lifecycleScope.launch({ repo.setUserRemark(remark) }, {
            // If data is null or has no showName, nothing is posted and the popup stays open.
            it.data?.let { rsMap ->
                rsMap["showName"]?.let { showName ->
                    remark.cancelRemark = remark.remark.isEmpty()
                    remark.remark = showName
                    LiveEventBus.get<Remark>("USER_SET_REMARK").post(remark)
                    dismiss()
                }
            }
        })
    }
}
