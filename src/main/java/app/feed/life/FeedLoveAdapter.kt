/*
 * Lists FeedLove items on top of LifeMomentAdapter, reusing LifeFeedAdapter's LoveViewHolder and
 * the base class's bindLoveItem for each row. These rows hold no LifeMoment, so getMoment gives
 * null for every position.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.FeedLoveBinding
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.LifeMoment

class FeedLoveAdapter( list: MutableList<FeedLove>) :
    LifeMomentAdapter<LifeFeedAdapter.LoveViewHolder,FeedLove>(list) {

    override fun onBindViewHolder(holder: LifeFeedAdapter.LoveViewHolder, position: Int) {
        bindLoveItem(list[position], holder)
        // Runs after bindLoveItem so that every row here ends with the more-love layout hidden,
        // whatever that call set.
        holder.binding.layoutMoreLove.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeFeedAdapter.LoveViewHolder {
        // 动态加载布局

        val mBinding = FeedLoveBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return  LifeFeedAdapter.LoveViewHolder(mBinding)

    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getMoment(position: Int): LifeMoment? {
        return null
    }

}
