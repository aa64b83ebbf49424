/*
 * Keeps the photo list in LiveData that starts empty. setPhotos replaces the whole list, and
 * because it assigns value, it must be called on the main thread.
 */
package photomodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordeza.tata.common.net.entity.LivePhotoBean

/**
 * The photos of an album as the user edits them; the page that shows them follows [photos].
 */
class PhotoViewModel : ViewModel() {

    val photos = MutableLiveData<List<LivePhotoBean>>(emptyList())

    fun setPhotos(value: List<LivePhotoBean>) {
        photos.value = value
    }
}
