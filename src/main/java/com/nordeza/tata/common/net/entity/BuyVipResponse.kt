package com.nordeza.tata.common.net.entity

/**
 * VIP 购买信息；调用方不读字段
 */
class BuyVipResponse
