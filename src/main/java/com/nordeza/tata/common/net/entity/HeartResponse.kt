/*
 * Wraps a response whose only field is a non-null gift string.
 */
package com.nordeza.tata.common.net.entity

data class HeartResponse(val gift: String)
