package com.nordeza.tata.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The title bar of an editing page: its right button saves what was edited.
 */
class EditTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseTitleBar(context, attrs)
