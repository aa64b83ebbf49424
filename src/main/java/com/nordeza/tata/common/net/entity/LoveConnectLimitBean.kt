package com.nordeza.tata.common.net.entity

/**
 * 连线次数限制弹窗的数据（socket 1016）；调用方不读字段
 */
class LoveConnectLimitBean
