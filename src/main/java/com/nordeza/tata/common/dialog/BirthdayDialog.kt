/*
 * Shows a bottom date picker for a birthday and hands back the chosen date. onCreate caps the
 * picker at the current time and moves it to the given date when that parses. On confirm, it turns
 * the picker's zero-based month back into 1–12.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.DatePicker
import android.widget.TextView
import app.config.R
import app.viewscope.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 生日选择：从 birthday（yyyy-MM-dd，无法解析时为今天）开始选，确认时回调年、月（1-12）、日。
 */
class BirthdayDialog(
    context: Context,
    private val birthday: String?,
    private val onConfirm: (year: Int, month: Int, day: Int) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_birthday

    override fun onCreate() {
        super.onCreate()
        val picker = popupImplView.findViewById<DatePicker>(R.id.birthday_picker)
        picker.maxDate = System.currentTimeMillis()
        // Parts that aren't numbers are dropped, so "1990-05-12" gives [1990, 5, 12] and moves the
        // picker to month index 4. Null or "1990-05" gives fewer than three parts and leaves the
        // picker's own start date.
        val parts = birthday.orEmpty().split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size == 3) picker.updateDate(parts[0], parts[1] - 1, parts[2])
        popupImplView.findViewById<TextView>(R.id.birthday_cancel_tv).click { dismiss() }
        popupImplView.findViewById<TextView>(R.id.birthday_confirm_tv).click {
            dismiss()
            onConfirm(picker.year, picker.month + 1, picker.dayOfMonth)
        }
    }

    companion object {
        fun show(context: Context, birthday: String?, onConfirm: (year: Int, month: Int, day: Int) -> Unit) {
            XPopup.Builder(context).asCustom(BirthdayDialog(context, birthday, onConfirm)).show()
        }
    }
}
