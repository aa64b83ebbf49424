package com.nordeza.tata.common.net.entity

/**
 * 二级回复列表
 */
data class TopicP2PFemaleResponse(
    val list: List<TopicP2PFemaleBean>? = null
)
