package image

import com.bumptech.glide.request.RequestOptions

/** A screen's own Glide options for an image. */
typealias ImageOptions = RequestOptions
