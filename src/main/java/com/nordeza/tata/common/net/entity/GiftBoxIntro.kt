/*
 * A titled gift box description that lists its gifts as GiftIntro entries.
 */
package com.nordeza.tata.common.net.entity

data class GiftBoxIntro(
    val gifts: List<GiftIntro>,
    val intro: String,
    val title: String
)
