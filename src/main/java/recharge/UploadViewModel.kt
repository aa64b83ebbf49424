/*
 * createOrder passes the goods id and pay method to the VIP order request through
 * launchWithCallback, then puts the returned pay info into payInfoState.
 */
package recharge

import app.repository.VipChargeRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.PayInfoBean
import unnamed.SingleEventLiveData

/**
 * VIP 订单：为页面选中的会员档位下单，payInfoState 交出支付所需的信息
 */
class UploadViewModel : BaseViewModel() {
    private val repository by lazy { VipChargeRepository() }

    val payInfoState = SingleEventLiveData<PayInfoBean>()

    /** 1 WeChat, 2 Alipay: the method of the order being paid. */
    var payMethod = 0

    /**
     * The payMethod argument is passed straight on and does not change the payMethod property.
     */
    fun createOrder(goodsId: Int, payMethod: Int) {
        launchWithCallback({ repository.createVipOrder(goodsId, payMethod) }) {
            payInfoState.value = it
        }
    }
}
