/*
 * Immutable wrapper for one device token, defaulting to an empty string.
 */
package com.nordeza.tata.common.net.entity

data class DeviceResponse(
    val deviceToken: String = ""
)
