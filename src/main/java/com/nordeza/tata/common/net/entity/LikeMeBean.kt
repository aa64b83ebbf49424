package com.nordeza.tata.common.net.entity

/**
 * 喜欢我的列表；调用方不读字段
 */
class LikeMeBean
