package com.nordeza.tata.common.net.entity

/**
 * 返回报文实体
 */
open class DataBean<T>(var data:T)
