package event

/** What a moment's change posts to the lists that show it. */
object FeedEvents {
    /** FEED_PRAISE: the moment's praise state (1 praised) and count. */
    data class Praise(val id: Int, val state: Int, val count: Int)

    /** FEED_COMMENT: the moment's comment count. */
    data class Comment(val id: Int, val count: Int)
}
