/*
 * One gift line in a box intro; price and rate are strings.
 */
package com.nordeza.tata.common.net.entity

data class GiftIntro(
    val name: String,
    val price: String,
    val rate: String
)
