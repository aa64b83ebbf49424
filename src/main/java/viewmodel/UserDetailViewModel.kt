/*
 * Loads another user's profile into state and blocks or unblocks that user by uid.
 */
package viewmodel

import app.user.RelationRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.BaseInfo
import com.nordeza.tata.common.net.entity.UserDetailBean
import unnamed.SingleEventLiveData

/**
 * 用户详情：资料（/home/userInfo），以及详情页底部菜单的拉黑与取消拉黑
 */
class UserDetailViewModel : BaseViewModel() {
    private val repo = RelationRepository()

    val state = SingleEventLiveData<UserDetailBean>()

    /** The base info lines of the profile shown; UserDetailFragment fills it. */
    val baseInfos: MutableList<BaseInfo> = ArrayList()

    fun loadUserInfo(uid: String) = launch({ repo.getUserInfo(uid) }, state)

    /** The bean is marked blocked once the server took it. */
    fun addBlack(bean: UserDetailBean) = launchWithCallback({ repo.addBlack(bean.uid) }) {
        // The flag changes on the passed bean itself and nothing is posted, so the caller redraws
        // from the bean; a failure leaves it unchanged.
        if (it.isSuccess) bean.inMyBlackList = 1
    }

    fun removeBlack(bean: UserDetailBean) = launchWithCallback({ repo.removeBlack(bean.uid) }) {
        if (it.isSuccess) bean.inMyBlackList = 0
    }
}
