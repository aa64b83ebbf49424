package com.nordeza.tata.common.net.entity

/**
 * 点赞后的返回；调用方不读字段
 */
class PraiseNum
