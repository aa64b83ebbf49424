package com.nordeza.tata.common.net.entity

/**
 * 兑换商品列表/兑换结果；调用方只判断成功与否，不读字段
 */
class ExchangeResponse
