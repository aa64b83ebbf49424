/*
 * Keeps the picked image paths in order and shows them, followed by one add cell while fewer than
 * maxCount are held. Tapping the add cell opens picker with room for the remaining count. Results
 * come back through addItem, which redraws the whole list. getImagePaths returns a copy, so
 * callers cannot change the list held here.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import app.config.R
import app.user.PhotoPicker
import com.nordeza.tata.common.extension.loadImage

/**
 * The pictures a user adds to a form (feedback, report), up to [maxCount]; while there is room the
 * last cell adds more through [picker]. The host hands the picker's results to [addItem].
 */
class ImageAdapter(private val activity: FragmentActivity, private val maxCount: Int = 4) :
    RecyclerView.Adapter<ImageAdapter.ImageHolder>() {
    val picker = PhotoPicker()
    private val paths = mutableListOf<String>()

    class ImageHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun addItem(path: String?) {
        // Null or blank paths, and any path beyond maxCount, are dropped without notice; duplicate
        // paths are kept.
        if (path.isNullOrBlank() || paths.size >= maxCount) return
        paths.add(path)
        notifyDataSetChanged()
    }

    fun getImagePaths(): List<String> = paths.toList()

    /** The name the profile editor hands its activity results to the picker by. */
    fun picker(): PhotoPicker = picker

    /**
     * With maxCount 4: no paths show 1 cell, 3 paths show 4 cells, and 4 paths show 4 cells with
     * no add cell.
     */
    override fun getItemCount(): Int = paths.size + if (paths.size < maxCount) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val image = holder.binding.photoIv
        if (position < paths.size) {
            image.loadImage(paths[position])
            // Clears the click listener that a recycled holder may still have from its time as the
            // add cell.
            holder.itemView.setOnClickListener(null)
        } else {
            image.setImageResource(R.mipmap.ic_add_picture)
            // maxSelect shrinks as paths fill; for example, it is 1 when 3 of 4 are held.
            holder.itemView.setOnClickListener { picker.pickFromActivity(activity, maxSelect = maxCount - paths.size) }
        }
    }
}
