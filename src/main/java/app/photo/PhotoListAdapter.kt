/*
 * Shows a photo grid with a trailing add tile, where photos can be deleted, replaced when flagged,
 * or opened in a full-size popup. Edits never change photos directly: they build a new list and
 * pass it to viewModel.setPhotos, and photos only changes through updatePhotos. Replacing takes
 * two steps: tapping a flagged photo records pendingIndex and opens the picker, then
 * replacePendingPhoto swaps the returned path in at that index.
 */
package app.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.ImagePopup
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.LivePhotoBean
import ui.binding.SquareImageRowBinding
import photomodel.PhotoViewModel
import app.user.PhotoPicker
import app.config.R
import app.viewscope.dp
import app.viewscope.onClick

class PhotoListAdapter(
    val activity: FragmentActivity, val viewModel: PhotoViewModel
) : RecyclerView.Adapter<PhotoListAdapter.ViewHolder>() {

    /**
     * Photo limit. getItemCount and the add tile's maxSelect both derive from it. With 8, five
     * photos let the picker select up to 3 more.
     */
    var maxCount = 8

    var photos: List<LivePhotoBean> = arrayListOf()
        private set

    /**
     * Holds each photo's photoBig in photos order, rebuilt by updatePhotos. It is the gallery
     * handed to ImagePopup.
     */
    val imagePaths: MutableList<String> = arrayListOf()

    /**
     * A value of -1 means no replacement is pending.
     */
    var pendingIndex = -1

    /**
     * Kept only while attached so ImagePopup can receive it; it is null after detach.
     */
    private var recyclerView: RecyclerView? = null

    val picker by lazy { PhotoPicker() }

    fun updatePhotos(value: List<LivePhotoBean>) {
        photos = value
        imagePaths.clear()
        imagePaths.addAll(photos.map { it.photoBig })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SquareImageRowBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    // One extra slot for the add button until the limit is reached
    override fun getItemCount(): Int {
        // With maxCount 8, seven photos give 8 items and eight photos also give 8.
        return if (photos.size != maxCount) {
            photos.size + 1
        } else {
            photos.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, photos)
    }

    /**
     * Removes the bean at pendingIndex and inserts a LivePhotoBean holding only the new path at
     * the same position, so order is kept. Does nothing when no replacement is pending.
     */
    fun replacePendingPhoto(data: String) {
        if (pendingIndex >= 0) {
            val array = photos.toMutableList()
            array.removeAt(pendingIndex)
            val bean = LivePhotoBean(photoBig = data)
            array.add(pendingIndex, bean)
            viewModel.setPhotos(array)
            pendingIndex = -1
        }
    }

    inner class ViewHolder(val binding: SquareImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(index: Int, photos: List<LivePhotoBean>) {
            // Only one position past photos.size exists, and it holds the add tile.
            if (index < photos.size) {
                binding.bindPhoto(photos[index], index)
            } else if (index == photos.size) {
                binding.bindAdd()
            }
        }

        private fun SquareImageRowBinding.bindPhoto(bean: LivePhotoBean, index: Int) {
            photo.scaleType = ImageView.ScaleType.CENTER_CROP
            photo.loadImage(url = bean.photoBig, radius = 4.dp)
            badge.isVisible = bean.isWarning
            label.isVisible = bean.isChecking
            // The delete icon shows only for photos that are neither checking nor flagged.
            icon.isVisible = !bean.isChecking && !bean.isWarning

            photo.onClick { v ->
                if (bean.isWarning) {
                    pendingIndex = index
                    picker.pickFromActivity(activity, type = REQUEST_CODE_REPLACE)
                } else {
                    ImagePopup.show(
                        v.context, binding.photo, recyclerView, bindingAdapterPosition, imagePaths,
                        R.id.imageIv
                    )
                }
            }

            icon.onClick { v ->
                BaseDialog.show(v.context, message = "确定要删除当前照片吗？", onConfirm = {
                    val array = photos.toMutableList()
                    val position = photos.indexOf(bean)
                    if (position > -1) {
                        array.removeAt(position)
                        viewModel.setPhotos(array)
                    }
                })
            }
        }

        private fun SquareImageRowBinding.bindAdd() {
            icon.visibility = View.GONE
            photo.scaleType = ImageView.ScaleType.CENTER_INSIDE
            photo.setImageResource(R.drawable.ic_add_photo)
            photo.onClick {
                // Limits the selection to the slots still free.
                picker.pickFromActivity(activity, maxSelect = maxCount - photos.size, type = REQUEST_CODE_ADD)
            }
        }
    }

    companion object {
        // Request codes passed to the photo picker
        const val REQUEST_CODE_ADD = 1
        const val REQUEST_CODE_REPLACE = 2
    }
}
