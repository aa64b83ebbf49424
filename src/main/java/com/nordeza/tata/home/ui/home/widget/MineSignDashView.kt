/*
 * A horizontal ProgressBar scaled to a seven-day week: with max 7, a progress of 3 fills three
 * sevenths of the bar.
 */
package com.nordeza.tata.home.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The mine tab's check-in progress: a bar of the week's seven days, filled up to the days in a row. */
class MineSignDashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 7
    }
}
