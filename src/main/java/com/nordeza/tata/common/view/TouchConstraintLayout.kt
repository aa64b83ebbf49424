/*
 * A ConstraintLayout holding an optional touchCall callback; touch dispatch goes straight to the
 * base class.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchConstraintLayout @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null)
    : ConstraintLayout(context,attrs){

    var touchCall:(()->Unit)? = null


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

}
