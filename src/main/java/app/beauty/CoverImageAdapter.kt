/*
 * Shows an endlessly scrolling list of cover images: the item count is Int.MAX_VALUE, and each
 * position picks an address from a fixed list by modulo, so position 25 maps to index 1. Each bind
 * cancels the holder's previous Glide request before starting a Bitmap load into a CustomTarget
 * kept on the holder. A loaded image sizes its view to half the screen width at the image's aspect
 * ratio, while a failed load gets a fixed height.
 */
package app.beauty

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCoverImageBinding
import app.viewscope.DimenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 封面图片适配器，用于在 RecyclerView 中展示图片
 *
 * @param activity 宿主 Activity，绑定前用于检查其是否已结束或销毁
 */
class CoverImageAdapter(
    val activity: FragmentActivity
) : RecyclerView.Adapter<CoverImageAdapter.BeautyViewHolder>() {

    /**
     * 图片地址列表，使用取模号进行索引循环
     */
    private val items = mutableListOf<String>().apply {
        // Fills the list with 24 addresses that differ only in the number 1 to 24.
        for (i in 1..24) {
            add("https://file.images.example/beauty/aliyun-${i}.webp")
        }
    }

    /**
     * 绑定 ViewHolder 的数据，加载并设置图片
     */
    override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
        // Skips the bind while the activity is finishing or destroyed, so no Glide load is started
        // for a host that is going away.
        if (activity.isFinishing || activity.isDestroyed) return

        // 计算图片 URL
        val imageUrl = items[position % items.size]

        // Cancels the load left by this holder's last bind, so a late result cannot overwrite this
        // position's image.
        Glide.with(holder.binding.ivHead).clear(holder.target)
        // Keeps the new target so the next bind of this recycled holder can cancel it.
        holder.target = Glide.with(holder.binding.ivHead)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val imageWidth = resource.width
                    val imageHeight = resource.height

                    // 设置 ImageView 尺寸
                    val imageView = holder.binding.ivHead
                    val layoutParams = imageView.layoutParams
                    val itemWidth = DimenUtils.getScreenWidth(imageView.context) / 2
                    layoutParams.width = itemWidth
                    // Multiplying before dividing keeps integer precision: with a 1080 px screen,
                    // itemWidth is 540, and an 800 by 1200 image gives 540 * 1200 / 800 = 810 px,
                    // plus 100 dp when the holder's position at callback time is 0.
                    layoutParams.height = itemWidth * imageHeight / imageWidth +
                            if (holder.bindingAdapterPosition == 0) DimenUtils.dp2px(100) else 0

                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    // 设置失败时的布局
                    val imageView = holder.binding.ivHead
                    val layoutParams = imageView.layoutParams
                    layoutParams.width = DimenUtils.getScreenWidth(imageView.context) / 2
                    // Without a bitmap there is no ratio to follow, so a failed item falls back to
                    // a 250 dp height.
                    layoutParams.height = DimenUtils.dp2px(250)
                    imageView.layoutParams = layoutParams
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 可选：做图片清理或资源释放
                    holder.binding.ivHead.setImageDrawable(placeholder)
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
        val binding = ItemCoverImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BeautyViewHolder(binding)
    }

    /**
     * 返回一个极大的数，实现“无限滚动”效果
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    /**
     * ViewHolder 类，绑定布局中的图片 ImageView
     */
    inner class BeautyViewHolder(
        val binding: ItemCoverImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var target: CustomTarget<Bitmap>? = null
    }
}
