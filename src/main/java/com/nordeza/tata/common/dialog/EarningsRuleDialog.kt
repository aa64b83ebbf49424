/*
 * Shows the rules through BaseDialog with a fixed title, no cancel button and one rule per line.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import app.config.R
import com.nordeza.tata.common.base.BaseDialog

/**
 * 回复赚金币的收益规则，一条一行
 */
object EarningsRuleDialog {
    fun show(context: Context, rules: List<String>) {
        BaseDialog.show(context, context.getString(R.string.earnings_rule_title), rules.joinToString("\n"), cancelText = "")
    }
}
