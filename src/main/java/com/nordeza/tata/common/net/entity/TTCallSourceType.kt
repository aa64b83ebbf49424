package com.nordeza.tata.common.net.entity

/**
 * 发起通话的页面来源，type 作为 pageSource 上报
 */
enum class TTCallSourceType(val type: String) {
    profileView("profileView")
}
