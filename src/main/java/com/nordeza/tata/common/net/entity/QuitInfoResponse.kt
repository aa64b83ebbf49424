package com.nordeza.tata.common.net.entity

/**
 * 验证不通过的原因；调用方不读字段
 */
class QuitInfoResponse
