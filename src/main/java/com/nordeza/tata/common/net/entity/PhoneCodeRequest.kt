/*
 * The object is itself a HashMap, so it goes straight in as the query map, and type is always
 * present.
 */
package com.nordeza.tata.common.net.entity

/**
 * 发送验证码的查询参数（GET /sms/send 的 QueryMap）：type 验证码用途，phone 手机号，
 * yidun_token 易盾 token；为空的参数不放进去
 */
class PhoneCodeRequest(
    type: Int,
    phone: String? = null,
    yidunToken: String? = null
) : HashMap<String, Any>() {
    init {
        put("type", type)
        // Only null skips a key; an empty string is still put in.
        if (phone != null) put("phone", phone)
        if (yidunToken != null) put("yidun_token", yidunToken)
    }
}
