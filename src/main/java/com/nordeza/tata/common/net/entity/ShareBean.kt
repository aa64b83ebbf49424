/*
 * Share content, built directly or from a user detail's share fields.
 */
package com.nordeza.tata.common.net.entity

/**
 * describe：分享
 */
data class ShareBean(
    val shareTitle: String,
    val sharedSubtitle: String,
    val sharePic: String,
    val shareUrl: String,
    val imageBase64: String? = null,
    val copy: String? = null,
    val type: Int = 0
) {
    companion object {
        /**
         * Takes only the four share fields; imageBase64 and copy stay null and type stays 0.
         */
        fun get(bean: UserDetailBean): ShareBean {
            return ShareBean(
                    bean.shareTitle, bean.sharedSubtitle, bean.sharePic, bean.shareUrl
            )
        }
    }
}
