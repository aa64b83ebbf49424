package com.nordeza.tata.common.net.entity

/**
 * 注销账号/注销须知的返回；调用方只判断成功与否，不读字段
 */
class AccountCancelNoticeResponse
