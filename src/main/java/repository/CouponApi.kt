/*
 * Both calls go through the moment service inside executeHttp. The list request sends an empty
 * parameter map, and the check sends only userCouponId.
 */
package repository

import app.net.http.BaseRepository
import app.service.ServiceLocator

/**
 * 背包里的优惠券：列表与使用前的校验
 */
class CouponApi : BaseRepository() {
    suspend fun getCouponList() = executeHttp { ServiceLocator.momentService.getBackpackList(emptyMap()) }

    suspend fun checkCoupon(userCouponId: String) =
        executeHttp { ServiceLocator.momentService.getBackpackCheckValid(mapOf("userCouponId" to userCouponId)) }
}
