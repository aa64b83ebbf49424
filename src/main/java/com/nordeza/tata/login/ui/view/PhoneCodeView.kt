/*
 * A single-digit cell in a row of verification code cells, which moves focus among its siblings.
 * Each cell's tag must hold its index as a number, and list must hold the whole row in order
 * before any text, focus or key event fires. Typing moves focus forward and delete clears the cell
 * and steps back. Focusing a cell whose left neighbour is empty pulls focus back. Filling the last
 * cell so the joined code is six characters long, or pressing done, passes the code to onDone. A
 * long press opens a popup whose entry pastes a six-digit clipboard code across the row.
 */
package com.nordeza.tata.login.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.config.R
import app.util.ClipboardUtils
import com.lxj.xpopup.XPopup

class PhoneCodeView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    lateinit var list: List<PhoneCodeView>
    var onDone:(code: String) -> Unit = {}
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrBlank()) return
                val size = list.size - 1
                // Every cell but the last moves focus on; with 6 cells, tags 0 to 4 advance and
                // tag 5 checks whether the code is complete.
                if (tag.toString().toInt() in (0 until size)) {
                    focusNext()
                } else if (tag.toString().toInt() == list.size - 1) {
                    val code = getCode()
                    // Here only a full-length code fires onDone; the done action below fires it
                    // whatever the length.
                    if (code.length == 6)
                        onDone(code)
                }
            }
        })
        onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                setBackgroundResource(R.drawable.bg_code_focused)
                // Checks the previous cell; if that cell is empty, focus is pushed back so digits
                // fill from the left.
                val index = list.indexOf(this) - 1
                if (index in list.indices)
                    if (list[index].text.isNullOrEmpty()) {
                        focusPrevious()
                    }
            } else {
                if (text == null || text?.isBlank() == true)
                    setBackgroundResource(R.drawable.bg_code_normal)
            }
        }
        setOnLongClickListener {
            showMenu()
            true
        }
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_0,
                    KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                    KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6,
                    KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> focusNext()
                    KeyEvent.KEYCODE_DEL -> {
                        // Clears this cell and then moves to the previous one, which focusPrevious
                        // also empties, so one delete press clears two cells.
                        setText(null)
                        focusPrevious()
                    }
                    else-> {}
                }
            }
            // Returning false leaves the event unconsumed, so normal key handling still runs.
            false
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId==EditorInfo.IME_ACTION_DONE)
                onDone(getCode())
            false
        }
    }

    constructor(context: Context) : this(context, null)

    fun getCode(): String {
        val key = StringBuilder()
        for (view in list) {
            key.append(view.text)
        }
        return key.toString()
    }

    fun pasteCode() {
        val code = ClipboardUtils.readVerificationCode(context)
        if (code != null && code.length == 6) {
            val codeChars = code.toCharArray()
            for (i in 0 until list.size) {
                val view: PhoneCodeView = list[i]
                // Setting the text fires each cell's watcher, so when the last cell is filled and
                // the code has six characters, onDone is also triggered.
                view.setText(codeChars[i].toString())
                view.requestFocus()
                view.setSelection(view.text?.length ?: 0)
            }
        }
    }

    fun showMenu() {
        val builder: XPopup.Builder = XPopup.Builder(context).
            atView(this).isCenterHorizontal(true).hasShadowBg(false).popupPosition(com.lxj.xpopup.enums.PopupPosition.Top)
        val popup = builder.asCustom(CodeMenuPopupView(context) { pasteCode() })
        popup.show()
    }

    private fun focusNext() {
        val offset = tag.toString().toInt() + 1
        if (offset in list.indices) {
            val view: PhoneCodeView = list[offset]
            view.setSelection(view.text?.length?: 0)
            view.requestFocus()
        }
    }

    private fun focusPrevious() {
        val offset = tag.toString().toInt() - 1
        if (offset in list.indices) {
            val view: PhoneCodeView = list[offset]
            view.setText("")
            view.setSelection(0)
            view.requestFocus()
        }
    }

}
