/*
 * Carries call type, target user, optional room id and page source for room creation.
 */
package com.nordeza.tata.common.net.entity

data class CreateCalledRoomRequest(
    val type: String,
    val targetUid: String,
    val roomId: String?,
    var pageSource: String?
)
