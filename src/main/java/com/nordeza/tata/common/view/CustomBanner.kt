package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import app.banner.BannerImageAdapter
import com.nordeza.tata.common.net.entity.BannerBean
import com.youth.banner.Banner

/**
 * The carousel of banner pictures.
 */
class CustomBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Banner<BannerBean, BannerImageAdapter>(context, attrs)
