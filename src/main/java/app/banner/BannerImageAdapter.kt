/*
 * Feeds banner pictures to the carousel and treats a null list as empty. A tap on a banner with a
 * null router does nothing.
 */
package app.banner

import app.user.AppRouter
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.BannerBean
import com.youth.banner.holder.BannerImageHolder

/** Carousel of banner pictures; tapping one follows its router, when it has one. */
class BannerImageAdapter(list: List<BannerBean>?) :
    com.youth.banner.adapter.BannerImageAdapter<BannerBean>(list ?: emptyList()) {

    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        holder.imageView.loadImage(data.image)
        // The listener is set on every bind, replacing the one a recycled holder kept for its
        // previous banner.
        holder.imageView.setOnClickListener { data.router?.let { AppRouter.route(it) } }
    }
}
