/*
 * One gift with its price and icon; only svga may be null.
 */
package com.nordeza.tata.common.net.entity

data class Gift(
    val allowCombo: Int,
    val badgeDot: String,
    val icon: String,
    val id: Int,
    val name: String,
    val price: Int,
    val svga: String?
)
