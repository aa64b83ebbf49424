package com.nordeza.tata.common.net.entity

/**
 * 黑名单一项；调用方不读字段
 */
class BlackBean
