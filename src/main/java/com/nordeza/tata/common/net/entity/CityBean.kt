package com.nordeza.tata.common.net.entity

/**
 * Both fields are non-null, so a missing name in the payload breaks the non-null contract.
 */
data class CityBean(
    val id: Int,
    val name: String
)
