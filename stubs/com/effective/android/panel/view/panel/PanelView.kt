// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): a panel that shows in place of the
// keyboard, holding the view the layout puts in it.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
