/*
 * Every field is nullable with no default, so each must be passed, even as null.
 */
package com.nordeza.tata.common.net.entity

data class EditCommonWordsRequest(
    val text: String?,
    val image: String?,
    val audio: String?,
    val size: Int?,
    val duration: Int?,
    val id: Int?,
)
