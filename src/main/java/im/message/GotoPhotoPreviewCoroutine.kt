/*
 * Gathers image messages from a chat list and, when there are any, passes their URLs and the
 * selected message's position to a callback on the main thread.
 */
package im.message

import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun gotoPhotoPreviewCoroutine(
    imMessageList: List<ImMessageInfo>,
    item: ImMessageInfo?,
    callback: (List<String>, Int) -> Unit
) {
    var current = 0
    val imageSource = arrayListOf<ImMessageInfo>()
    imMessageList.forEach { itemSource ->
        val timMessage = itemSource.timMessage
        if (timMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            // A message is added once per type 0 entry with a URL, so one message can appear
            // several times.
            timMessage.imageElem.imageList.forEach { info ->
                if (info.type == 0 && !info.url.isNullOrEmpty()) imageSource.add(itemSource)
            }
        }
    }
    // Keeps the last matching index, or 0 if item is null or absent; for [text, imageA, imageB]
    // with item imageB, current becomes 1.
    imageSource.forEachIndexed { index, imMessageInfo ->
        if (item?.id == imMessageInfo.id) current = index
    }

    if (imageSource.size > 0) {
        withContext(Dispatchers.Main) {
            callback(imageSource.map {
                // Takes the first entry's URL, which need not be the type 0 one.
                val firstOrNull = it.timMessage?.imageElem?.imageList?.firstOrNull()
                firstOrNull?.url ?: ""
            }, current)
        }
    }
}
