/*
 * An EditText whose getCardNumber returns the text with every plain space removed, e.g. "1234
 * 5678" gives "12345678"; any other character passes through.
 */
package com.nordeza.tata.wallet.ui.teller

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 银行卡号输入框：卡号取输入去掉空格后的数字
 */
class BankCardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    fun getCardNumber(): String = text.toString().replace(" ", "")
}
