/*
 * Shows a bottom wheel of string options and reports the one chosen. onCreate sizes the
 * NumberPicker to the list and shows the strings in place of the indices. The confirm click maps
 * the wheel's index back to its string.
 */
package com.nordeza.tata.common.base

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import app.config.R
import app.viewscope.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/** Picks one of the options on a wheel, starting at [data] when it is one of them. */
class SingleSelectorDialog(
    context: Context,
    private val title: String,
    private val data: String?,
    private val options: List<String>,
    private val callback: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_single_selector

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.selector_title_tv).text = title
        val picker = findViewById<NumberPicker>(R.id.selector_picker)
        if (options.isNotEmpty()) {
            picker.minValue = 0
            picker.maxValue = options.size - 1
            picker.displayedValues = options.toTypedArray()
            // indexOf gives -1 when data is null or not an option, so the wheel then starts on the
            // first option. With data "B" in [A, B, C], it starts at 1.
            picker.value = options.indexOf(data).coerceAtLeast(0)
        }
        findViewById<TextView>(R.id.selector_cancel_tv).click { dismiss() }
        findViewById<TextView>(R.id.selector_confirm_tv).click {
            dismiss()
            // With an empty options list, getOrNull returns null, so confirming only closes the
            // popup and never calls callback.
            options.getOrNull(picker.value)?.let(callback)
        }
    }

    companion object {
        fun show(context: Context, title: String, data: String?, options: List<String>, callback: (String) -> Unit) {
            XPopup.Builder(context).asCustom(SingleSelectorDialog(context, title, data, options, callback)).show()
        }
    }
}
