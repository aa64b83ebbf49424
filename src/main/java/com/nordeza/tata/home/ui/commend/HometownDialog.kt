/*
 * Shows a centred popup that prompts the user to edit their hometown, at most once per calendar
 * day. showIfNeeded checks a stored timestamp and updates it before building the popup. When the
 * popup is created, onCreate binds two views: one dismisses the popup, and the other opens the
 * edit route and then dismisses.
 */
package com.nordeza.tata.home.ui.commend

import android.content.Context
import android.view.View
import app.binding.ItemInfoBinding
import app.util.MmkvUtil
import util.TimeUtils
import app.viewscope.click
import res.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import router.RouteNavigator

class HometownDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hometown
    }

    companion object {
        fun showIfNeeded(context: Context) {
            val time = MmkvUtil.getLongSharded("EDIT_HOMETOWN_TIME_KEY", 0L)
            // A stored value of 0 means the popup has never been shown. Otherwise it is shown only
            // when the stored time is not today.
            if (time == 0L || TimeUtils.isToday(time).not()) {
                // The timestamp is written before showing, so the day counts as used even if the
                // popup is dismissed at once.
                MmkvUtil.putLongSharded("EDIT_HOMETOWN_TIME_KEY", System.currentTimeMillis())
                XPopup.Builder(context).asCustom(HometownDialog(context)).show()
            }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onEditClick(v: View) {
        RouteNavigator.navigate("/user/edit")
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val viewBinding = ItemInfoBinding.bind(popupImplView)
        viewBinding.title.click { onCancelClick(it) }
        viewBinding.price.click { onEditClick(it) }
    }
}
