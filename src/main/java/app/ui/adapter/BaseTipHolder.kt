/*
 * Adapts a fixed list of Pic entries to a RecyclerView, one PhotoItemBinding row per picture. Taps
 * are reported back through onClick with the tapped ImageView and its position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import app.viewscope.DimenUtils
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.Pic

/** A moment's pictures as a grid; a tap hands on the picture's view and its index. */
class BaseTipHolder(
    private val pics: List<Pic>,
    private val onClick: (view: ImageView, index: Int) -> Unit
) : RecyclerView.Adapter<BaseTipHolder.PicHolder>() {

    class PicHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PicHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PicHolder, position: Int) {
        val image = holder.binding.photoIv
        image.show(pics[position].smallPic, DimenUtils.dp(4))
        /**
         * The listener is replaced on every bind, so a recycled holder reports the position it was
         * last bound to, not the one it was created for.
         */
        image.setOnClickListener { onClick(image, position) }
    }

    override fun getItemCount() = pics.size
}
