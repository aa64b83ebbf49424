package com.nordeza.tata.common.net.entity

/**
 * 我喜欢的历史列表；调用方不读字段
 */
class LikeHistoryBean
