package com.nordeza.tata.common.net.entity

import app.util.WatchManUtil
import kotlinx.coroutines.CoroutineScope

data class CloudCustomData(
    val client: Int = 1,
    val osv: String,
    val isInnerChatDailyExpression: Int,
    val clientId: String,
    val senderDecoration: SendDecoration,
    var yidun_token: String? = null, //易盾反作弊token
) {

    /**
     * Suspends while the token is refreshed; yidun_token may still be null afterwards.
     */
    suspend fun setYidunToken(scope: CoroutineScope) {
        WatchManUtil.setImYidunToken(scope, this)
    }
}
