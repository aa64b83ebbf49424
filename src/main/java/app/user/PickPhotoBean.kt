package app.user

import com.luck.picture.lib.entity.LocalMedia

/**
 * desc 图片选择bean
 */

data class PickPhotoBean(
    val type: Int,
    val list: List<LocalMedia>,
    val data: Any?,
    val isVideo: Boolean = false,
    val action: Int = 0
)
