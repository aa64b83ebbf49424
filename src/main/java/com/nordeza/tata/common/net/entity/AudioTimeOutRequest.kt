/*
 * Wraps a single roomId string, which may be null.
 */
package com.nordeza.tata.common.net.entity

data class AudioTimeOutRequest(
    val roomId: String?
)
