/*
 * Renders banner pages of feed topics, each page being a list of topics shown in a three-column
 * grid. Every page bind creates a fresh GridLayoutManager and a nested TopicListAdapter. Its rows
 * show a topic's title, use count and rounded picture, and open the topic page on tap.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import router.RouteNavigator
import app.ui.binding2.ImageTextItemBinding
import app.ui.binding2.RecyclerListBinding
import app.viewscope.DimenUtils
import com.nordeza.tata.common.extension.setTopicText
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.FeedTopic
import com.youth.banner.adapter.BannerAdapter

class TopicBannerAdapter(data: List<List<FeedTopic>>) :
    BannerAdapter<List<FeedTopic>, TopicBannerAdapter.TopicBannerHolder>(data) {

    class TopicBannerHolder(val binding: RecyclerListBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onBindView(holder: TopicBannerHolder?, data: List<FeedTopic>?, position: Int, size: Int) {
        /**
         * Both holder and data may be null. A null holder skips the bind, and null data gives an
         * empty grid.
         */
        holder?.binding?.alternateRecyclerView?.run {
            // With three columns, a page of four topics lays out as a row of three and a row of
            // one.
            layoutManager = GridLayoutManager(context,3)
            adapter = TopicListAdapter(data ?: listOf())
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): TopicBannerHolder {
        val holder=TopicBannerHolder(
            RecyclerListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        return holder
    }

    class TopicListAdapter(val topics:List<FeedTopic>) :RecyclerView.Adapter<TopicListAdapter.TopicItemHolder>(){
        inner class TopicItemHolder(val binding: ImageTextItemBinding):RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicItemHolder {
            return TopicItemHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }

        override fun onBindViewHolder(holder: TopicItemHolder, position: Int) {
            holder.binding.titleText.setTopicText(topics[position].title)
            holder.binding.subtitleText.text = topics[position].useCount
            holder.binding.image.show(
                topics[position].pic, DimenUtils.dp2px(8)){
                placeholder(R.drawable.shape_white_8)
            }
            holder.binding.root.setOnClickListener {
                // Reads topics[position] at click time using the position captured at bind, so
                // each tapped row opens its own topic.
                RouteNavigator.navigate("/life/topic",topics[position])
            }
        }

        override fun getItemCount(): Int {
            return topics.size
        }

    }
}
