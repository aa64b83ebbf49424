package com.nordeza.tata.common.net.entity

/**
 * 免费纸条数量；调用方不读字段
 */
class TipsCountBean
