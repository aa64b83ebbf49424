/*
 * One box of a multi-box code entry. Each instance holds one character, knows its position from
 * its tag, and shares a list of all boxes so it can move focus and assemble the code. Typing moves
 * focus forward and delete clears the box and steps back. Focusing a box whose predecessor is
 * empty pulls focus back to the earliest gap. When the last box is filled and all boxes together
 * give four characters, or the keyboard's done action fires, the concatenated code goes to onDone.
 */
package com.nordeza.tata.mine.ui.teenager.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import common.R

class PasswordCodeView : AppCompatEditText {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) return
                // Move on to the next box, or submit once the last box is filled
                val lastIndex = list.size - 1
                // The tag must hold the box's zero-based position as text, otherwise toInt throws;
                // with four boxes lastIndex is 3, so boxes 0 to 2 advance and box 3 submits.
                val currentPosition = tag.toString().toInt()
                if (currentPosition in 0 until lastIndex) {
                    focusNext()
                } else if (currentPosition == list.size - 1) {
                    val password = getCode()
                    if (password.length == 4) onDone(password)
                }
            }
        })

        setOnFocusChangeListener { _, hasFocus ->
            handleFocusChange(hasFocus)
        }

        setOnKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }

        setOnEditorActionListener { v, actionId, _ ->
            handleEditorAction(actionId)
        }
    }


    /**
     * Must be set by the owner before any text, key or focus event, since every handler reads it.
     */
    lateinit var list: List<PasswordCodeView>
    var onDone: (String) -> Unit = {}

    private fun handleFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            setBackgroundResource(R.drawable.bg_code_focused)
            val previousIndex = list.indexOf(this) - 1
            if (previousIndex in list.indices) {
                if (list[previousIndex].text.isNullOrEmpty()) {
                    // Example: focusing the third box while the first two are empty moves focus to
                    // the second box, whose own handler then moves it on to the first.
                    focusPrevious()
                }
            }
        } else if (text.isNullOrBlank()) {
            setBackgroundResource(R.drawable.bg_code_normal)
        }
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    focusNext()
                }

                KeyEvent.KEYCODE_DEL -> {
                    setText(null)
                    focusPrevious()
                }
            }
        }
        // Returning false leaves the key unconsumed, so the default handling still runs.
        return false
    }

    private fun handleEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Unlike the text watcher, this path submits whatever has been typed without checking
            // its length.
            onDone(getCode())
        }
        return false
    }

    fun getCode(): String {
        val stringBuilder = StringBuilder()
        list.forEach { stringBuilder.append(it.text) }
        return stringBuilder.toString()
    }

    fun focusNext() {
        val nextIndex = tag.toString().toInt() + 1
        if (nextIndex !in list.indices) return
        val target = list[nextIndex]
        target.setSelection(target.text?.length ?: 0)
        target.requestFocus()
    }

    fun focusPrevious() {
        // The previous box is emptied before taking focus, so stepping back always lands on a
        // blank box with the cursor at 0.
        val v = tag.toString().toInt() - 1
        if (v in list.indices) {
            list[v].apply {
                setText("")
                setSelection(0)
                requestFocus()
            }
        }
    }

}
