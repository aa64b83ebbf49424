/*
 * Holds a video's address and its cover image address, each read through a getter.
 */
package app.util

data class FeedVideoBean(
    private val video: String?,
    private val videoFirst: String?
){

    fun getVideoUrl(): String? {
        return video
    }

    fun getCoverUrl(): String? {
        return videoFirst
    }
}
