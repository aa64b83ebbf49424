package com.nordeza.tata.common.net.entity

/**
 * 一键搭讪的返回；调用方不读字段
 */
class FastHeartResponse
