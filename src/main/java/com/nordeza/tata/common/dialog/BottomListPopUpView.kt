/*
 * Builds its choice rows at runtime. onCreate adds one centred TextView, 48 dp tall, per string to
 * list_items in list order, so each row's position is the index passed back.
 */
package com.nordeza.tata.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.config.R
import app.viewscope.click
import app.viewscope.dp
import com.lxj.xpopup.core.BottomPopupView

/**
 * A list of choices along the bottom; a tap closes it and hands the choice's index to selectListener.
 */
@SuppressLint("ViewConstructor")
class BottomListPopUpView(
    context: Context,
    private val data: MutableList<String>,
    private val selectListener: ((Int) -> Unit)?
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_bottom_list

    override fun onCreate() {
        super.onCreate()
        val items = findViewById<LinearLayout>(R.id.list_items)
        // Each row's click closure captures its own index. selectListener is optional: when it is
        // null, a tap only dismisses.
        data.forEachIndexed { index, text ->
            items.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                click {
                    dismiss()
                    selectListener?.invoke(index)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))
        }
        // The cancel row closes without calling selectListener.
        findViewById<TextView>(R.id.list_cancel).click { dismiss() }
    }
}
