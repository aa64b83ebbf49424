/*
 * Fetches the coupon list and coupon check results from CouponApi through launchWithCallback, then
 * publishes each response to its own SingleEventLiveData.
 */
package app.coupon

import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.CheckCouponResponse
import com.nordeza.tata.common.net.entity.CouponResponse
import repository.CouponApi
import unnamed.SingleEventLiveData

class CouponViewModel : BaseViewModel() {

    val api by lazy { CouponApi() }

    val couponList = SingleEventLiveData<CouponResponse>()

    val checkResult = SingleEventLiveData<CheckCouponResponse>()

    fun loadCouponList() {
        launchWithCallback({ api.getCouponList() }) {
            // Calls convertDate on each listed coupon before publishing; when data or list is
            // null, the response is still published unchanged.
            it.data?.list?.forEach { bean ->
                bean.convertDate()
            }
            couponList.value = it
        }
    }

    fun checkCoupon(userCouponId: String) {
        launchWithCallback({
            api.checkCoupon(userCouponId)
        }) {
            checkResult.value = it
        }
    }
}
