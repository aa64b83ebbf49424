/*
 * Carries call type, target user and optional source, match log id and page source.
 */
package com.nordeza.tata.common.net.entity

data class CreateCallingRoomRequest(
    val type: String,
    val targetUid: String,
    val source: Int?,
    val fastMatchLogId: Int?,
    var pageSource:String?

)
