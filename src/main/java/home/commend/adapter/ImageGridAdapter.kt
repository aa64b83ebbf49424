/*
 * Shows a list of pictures as square, rounded thumbnails, and opens a full-image popup over the
 * whole list when one is tapped. Items may be UserPic entries, which give a URL and a video flag,
 * or any other object, whose toString() is used as the image address. The holder fixes each
 * thumbnail's size and corner once when it is created, and each bind sets the image, the video
 * badge and the tap action.
 */
package home.commend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageGridItemBinding
import resources.ReportBinding
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import com.nordeza.tata.common.dialog.ImagePopup
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setCorner
import com.nordeza.tata.common.net.entity.UserPic

// 通用图片列表适配器
class ImageGridAdapter(
    val recyclerView: RecyclerView,
    val list: List<Any>,
    val userId: String? = null,
    val corner: Int = 0
) :
    RecyclerView.Adapter<ImageGridAdapter.ImageGridHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridHolder {
        return ImageGridHolder(ImageGridItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageGridHolder, position: Int) {
        val pic = list[position]
        val pos = position
        // The URLs of the whole list are collected on each bind, so the popup can page through
        // every picture and open it at the tapped position.
        val picList = ArrayList<String>(list.size)
        // The type of the bound item decides how every entry is read, so a list that starts with a
        // UserPic is treated as all UserPic.
        if (pic is UserPic) {
            holder.binding.photoIv.loadImage(pic.url)
            list.forEach {
                picList.add((it as UserPic).url)
            }
            // The video badge is shown only when isVideo equals 1.
            holder.binding.ivVideo.visibility = if (pic.isVideo == 1) View.VISIBLE else View.GONE
        } else {
            holder.binding.photoIv.loadImage(pic.toString())
            list.forEach {
                picList.add(it.toString())
            }
            holder.binding.ivVideo.visibility = View.GONE
        }
        ViewClickUtil.click(holder.binding.photoIv) ImagePopup@{
            // The popup gets the thumbnail and the RecyclerView as anchors, the start index and
            // every URL, and is given userId, which may be null.
            ImagePopup.show(
                it.context,
                holder.binding.photoIv,
                recyclerView,
                pos,
                picList,
                ReportBinding.IdRes.imagePopupRes
            ).setUid(userId)
        }
    }

    inner class ImageGridHolder(val binding: ImageGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val context = binding.root.context
            // A positive corner is used as given in pixels; zero or less falls back to 4dp.
            val r =
                if (corner > 0) corner.toFloat() else DimenUtils.dpToPx(context, 4F).toFloat()
            binding.photoIv.setCorner(r.toInt())
            // Each thumbnail is a square about 17% of the screen width, e.g. 1080 px wide gives
            // 1080 × 0.1707 ≈ 184 px per side.
            val w = DimenUtils.screenWidth(context) * 0.1707f
            binding.photoIv.layoutParams.width = w.toInt()
            binding.photoIv.layoutParams.height = w.toInt()
        }
    }
}
