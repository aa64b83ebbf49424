package com.nordeza.tata.common.net.entity

/**
 * 新的喜欢我的总数；调用方不读字段
 */
class LikeMeTotal
