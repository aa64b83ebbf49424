/*
 * Shows a single carousel row of banner images with a close button, and keeps the row hidden for
 * the rest of the day once it is closed. onBindViewHolder ties the carousel to the view tree's
 * lifecycle owner and an image adapter over items, then calls updateBannerVisibility. That method
 * decides visibility from the close time stored under RECENT_CONTACT_BANNER_CLOSE_TIME.
 * onCloseClick hides the row and writes the current time to that same key, which is the state the
 * two methods share.
 */
package app.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageAdapter
import app.binding.BannerBinding
import app.util.MmkvUtil
import app.viewscope.click
import com.nordeza.tata.common.net.entity.BannerBean
import com.youth.banner.indicator.CircleIndicator

class BannerAdapter2(val items: List<BannerBean>?) :
    RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {
    // 为每个项目视图创建视图并初始化ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    // 将数据绑定到ViewHolder
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = holder.binding.banner
        banner.addBannerLifecycleObserver(banner.findViewTreeLifecycleOwner())
            .setAdapter(BannerImageAdapter(items))
            .setIndicator(CircleIndicator(banner.context))
        updateBannerVisibility(holder)
        holder.binding.imageView.click { onCloseClick(holder, it) }
    }

    // 返回要显示的数据项总数（最多一项）
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) 0 else 1
    }

    // ViewHolder类保存与项目视图相关的数据
    inner class BannerViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateBannerVisibility(holder: BannerViewHolder) {
        if (!items.isNullOrEmpty()) {
            // isToday is true when the stored close time is not today. With the default 0 (never
            // closed) it is true, after a close earlier today it is false, and from the next local
            // day it is true again.
            val isToday =
                !DateUtils.isToday(MmkvUtil.getLongSharded("RECENT_CONTACT_BANNER_CLOSE_TIME", 0))
            holder.binding.banner.visibility = if (isToday) View.VISIBLE else View.GONE
            holder.binding.imageView.visibility = if (isToday) View.VISIBLE else View.GONE
        } else {
            // Hide the banner view
            holder.binding.banner.visibility = View.GONE
            holder.binding.imageView.visibility = View.GONE
        }
    }

    private fun onCloseClick(holder: BannerViewHolder, view: View) {
        holder.binding.imageView.visibility = View.GONE
        holder.binding.banner.visibility = View.GONE
        // Storing the moment of closing is what keeps the row hidden on later binds the same day.
        MmkvUtil.putLongSharded("RECENT_CONTACT_BANNER_CLOSE_TIME", System.currentTimeMillis())
    }
}
