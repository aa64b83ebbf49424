/*
 * Holds room and stream ids, prices, tips and target nickname returned after room creation.
 */
package com.nordeza.tata.common.net.entity

data class CreateRoomResponse(
    val roomId: String? = "",
    val streamId: String? = "",
    val callPrice: String?,
    val videoCardPrice: String?,
    val tipList: List<String>,
    val targetNickname: String
) {
    /**
     * Differs from the generated toString only by quoting targetNickname in single quotes.
     */
    override fun toString(): String {
        return "CreateRoomResponse(roomId=$roomId, streamId=$streamId, callPrice=$callPrice, videoCardPrice=$videoCardPrice, tipList=$tipList, targetNickname='$targetNickname')"
    }
}
