/*
 * Id and platform are fixed; yidun_token is mutable, starts null and can be set later.
 */
package com.nordeza.tata.common.net.entity

data class DrawApply(
    val id: String,
    val platform: String,
    var yidun_token: String? = null
)
