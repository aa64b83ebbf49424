/*
 * Shows a single row holding a paging banner of feed topics. Topics are split into pages of four,
 * each page is drawn by TopicBannerAdapter, and a circle indicator is linked to the banner.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.BannerIndicatorBinding
import com.nordeza.tata.common.net.entity.FeedTopic

class BannerListAdapter(private val lifecycleOwner: LifecycleOwner, val topics: List<FeedTopic>)
: RecyclerView.Adapter<BannerListAdapter.BannerHolder>() {
    inner class BannerHolder(val binding:BannerIndicatorBinding) :RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return BannerHolder(BannerIndicatorBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        // one banner page per group of four topics
        val bannerTopicData =topics.chunked(4)
        // The indicator shows only with two or more pages. For example, six topics give pages of
        // four and two, so it shows. Three topics, or none, give at most one page and hide it.
        holder.binding.circleIndicator.visibility = if(bannerTopicData.size <= 1) View.GONE else View.VISIBLE
        holder.binding.banner.setIndicator(holder.binding.circleIndicator,false)
        holder.binding.banner.addBannerLifecycleObserver(lifecycleOwner)
            .setAdapter(TopicBannerAdapter(bannerTopicData))
    }

    override fun getItemCount(): Int {
        return 1
    }
}
