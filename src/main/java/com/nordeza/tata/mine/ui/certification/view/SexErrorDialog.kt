/*
 * One show call opens a BaseDialog with the sex-mismatch title and message and puts code in
 * parentheses at the end. The confirm button calls onRetry.
 */
package com.nordeza.tata.mine.ui.certification.view

import android.content.Context
import com.nordeza.tata.common.base.BaseDialog

/**
 * The ID's sex differs from the account's (error [code]): the user checks the entries and submits
 * them again with [onRetry].
 */
object SexErrorDialog {
    /**
     * A null code appears as "null" inside the parentheses, because Kotlin's string template
     * prints null that way.
     */
    fun show(context: Context, code: Int?, onRetry: () -> Unit) {
        BaseDialog.show(
            context,
            title = "性别不符",
            message = "身份信息性别和当前账号性别不一致，请确认身份信息后重新提交（$code）",
            confirmText = "重新提交",
            onConfirm = onRetry
        )
    }
}
