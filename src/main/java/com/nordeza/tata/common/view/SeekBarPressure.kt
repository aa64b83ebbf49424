package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** A settings slider (SettingsBinding's seek_bar); nothing reads its value yet. */
class SeekBarPressure @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
