package com.nordeza.tata.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder the app's list adapters extend. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
