/*
 * Immutable gift record; only file may be null, and size is held as text.
 */
package com.nordeza.tata.common.net.entity

data class DownloadGift(
    val id: Int,
    val name: String,
    val file: String?,
    val fileSize: String,
)
