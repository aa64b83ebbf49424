/*
 * RecyclerView without nested scrolling whose own onTouchEvent never consumes a touch; its items
 * still receive touches through dispatch.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PhotoRV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
