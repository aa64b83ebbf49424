/*
 * Shows a plain list of pictures with 4dp rounded corners and no click handling. Items may be
 * UserPic entries, which supply a URL, or any other object, whose toString() is loaded as the
 * image address.
 */
package home.commend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import app.viewscope.DimenUtils
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setCorner
import com.nordeza.tata.common.net.entity.UserPic

// 通用图片列表适配器
class PhotoAdapter(val items: List<Any>?) :
    RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        return PhotoHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount(): Int {
        // A null list is shown as empty.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        // A UserPic gives its url; any other item is loaded through toString().
        val item = items?.get(position)
        if (item is UserPic) {
            holder.binding.photoIv.loadImage(item.url)
        } else {
            holder.binding.photoIv.loadImage(item.toString())
        }
    }

    inner class PhotoHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.photoIv.setCorner(DimenUtils.dpToPx(4))
        }
    }
}
