package com.nordeza.tata.common.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 带尾部图标的输入框：mode 0 时点图标清空输入，其他 mode 时点图标执行 setOnNoClearViewClick 的动作。
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var endIconMode = 0
    private var noClearAction: (() -> Unit)? = null

    fun setEndIcon(@DrawableRes resId: Int, mode: Int) {
        endIconMode = mode
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, resId), null)
    }

    fun setOnNoClearViewClick(action: () -> Unit) {
        noClearAction = action
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch released on the end icon is the icon's click; the field gets it otherwise.
        if (compoundDrawablesRelative[2] != null && event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingEnd) {
            if (endIconMode == 0) setText("") else noClearAction?.invoke()
            return true
        }
        return super.onTouchEvent(event)
    }
}
