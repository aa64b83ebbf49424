/*
 * Call and match screens are identified by these plain strings. Each value is its constant name in
 * lower case, and each video entry has an audio twin with the same step name.
 */
package app.constants

object CallPageNames {
    const val PAGE_VIDEO_INVITE = "page_video_invite"
    const val PAGE_VIDEO_INVITE_CONFIRMED = "page_video_invite_confirmed"
    const val PAGE_VIDEO_CALLING = "page_video_calling"
    const val PAGE_VIDEO_CALLED = "page_video_called"
    const val DIALOG_VIDEO_REQUEST = "dialog_video_request"
    const val PAGE_AUDIO_INVITE = "page_audio_invite"
    const val PAGE_AUDIO_INVITE_CONFIRMED = "page_audio_invite_confirmed"
    const val PAGE_AUDIO_CALLING = "page_audio_calling"
    const val PAGE_AUDIO_CALLED = "page_audio_called"
    const val DIALOG_AUDIO_REQUEST = "dialog_audio_request"

    /**
     * The match group has separate confirm dialogs for the list and the detail page, plus one
     * request dialog for each media type.
     */
    const val DIALOG_MATCH_LIST_CONFIRM = "dialog_match_list_confirm"
    const val DIALOG_MATCH_DETAIL_CONFIRM = "dialog_match_detail_confirm"
    const val DIALOG_VIDEO_MATCH_REQUEST = "dialog_video_match_request"
    const val DIALOG_AUDIO_MATCH_REQUEST = "dialog_audio_match_request"
}
