package com.nordeza.tata.common.net.entity

/**
 * Defaults to 60 when the server omits the countdown.
 */
data class CodeResponse(val countDown: Int = 60)
