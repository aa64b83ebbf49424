/*
 * Holds one user's profile, status, price and call data; nine fields are read-only and non-null,
 * the last five mutable, three nullable.
 */
package com.nordeza.tata.common.net.entity

data class HomeEntertainmentUser(
    val avatar: String,
    val isOnline: Int,
    val isRealName: Boolean,
    val isRealPerson: Int,
    val nickname: String,
    val price: String,
    val profile: String,
    val type: Int,
    val userId: String,
    var videoCardDesc: String?,
    var faceScore: Int,
    var bgVideo: String?,
    var enableCall: Int,
    var decoration: DecorationBean?
)
