package com.nordeza.tata.common.net.entity

/**
 * 上报位置后的返回；调用方不读字段
 */
class LocationBean
