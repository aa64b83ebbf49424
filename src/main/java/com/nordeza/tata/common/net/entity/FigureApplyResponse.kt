package com.nordeza.tata.common.net.entity

/**
 * 颜值认证申请信息；调用方不读字段
 */
class FigureApplyResponse
