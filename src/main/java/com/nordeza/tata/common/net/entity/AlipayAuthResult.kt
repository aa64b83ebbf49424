/*
 * Parses the result map into resultStatus and authCode once, at construction. The result string is
 * split on &, and the auth_code pair's value is kept, stripped of brackets when asked and of
 * surrounding quotes: auth_code="A1" gives A1. A null map leaves resultStatus null and authCode
 * empty.
 */
package com.nordeza.tata.common.net.entity

/**
 * 支付宝授权结果，由 AuthTask.authV2 返回的 map 解析而来；
 * resultStatus 为 "9000" 表示授权成功，authCode 取自 result 中的 auth_code。
 * removeBrackets 为 true 时去掉值两侧的花括号。
 */
class AlipayAuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {

    var resultStatus: String? = null
        private set

    var authCode: String = ""
        private set

    init {
        if (rawResult != null) {
            resultStatus = strip(rawResult["resultStatus"], removeBrackets)
            val result = strip(rawResult["result"], removeBrackets)
            result?.split("&")?.forEach { pair ->
                if (pair.startsWith("auth_code=")) {
                    // A later auth_code pair overwrites an earlier one.
                    authCode = strip(pair.substringAfter("auth_code="), removeBrackets)?.trim('"') ?: ""
                }
            }
        }
    }

    private fun strip(value: String?, removeBrackets: Boolean): String? {
        if (value == null || !removeBrackets) return value
        return value.removePrefix("{").removeSuffix("}")
    }

    override fun toString(): String {
        return "AlipayAuthResult(resultStatus=$resultStatus, authCode=$authCode)"
    }
}
