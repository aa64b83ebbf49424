/*
 * Checks a piece of info of a given type through the repository and publishes the result as a
 * single event. The info and type are copied onto the returned bean. When an owner is passed, a
 * fresh live data is created and observed before the request starts, so that call's onSuccess gets
 * the bean.
 */
package app.recharge

import androidx.lifecycle.LifecycleOwner
import app.repository.CheckInfoRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.EditInfoBean
import com.nordeza.tata.common.util.AppToast
import unnamed.SingleEventLiveData

class CheckInfoViewModel : BaseViewModel() {
    /**
     * 校验结果为 VIEW_ERROR 时是否弹出提示
     */
    var enabled = true
    val repository = CheckInfoRepository()
    var editInfoState: SingleEventLiveData<EditInfoBean>? = SingleEventLiveData()

    // 校验信息
    fun checkInfo(
        info: String,
        type: Int,
        owner: LifecycleOwner? = null,
        onSuccess: (EditInfoBean) -> Unit = {}
    ) {
        if (owner != null) {
            // Observers added by earlier calls stay on the replaced object, so they get no results
            // that are posted after this point.
            editInfoState = SingleEventLiveData()
            editInfoState?.observeState(owner) {
                onSuccess {
                    it.info = info
                    // 类型
                    it.type = type
                    onSuccess(it)
                }
            }
        }

        launchWithCallback(work = {
            repository.checkInfo(info, type)
        }, success = {
            it.data?.type = type
            it.data?.info = info
            editInfoState?.value = it

            if(enabled) {
                // Only a VIEW_ERROR code shows its message as a toast, and only while enabled is
                // true.
                when (it.code) {
                    HttpError.VIEW_ERROR.code -> {
                        AppToast.show(it.msg)
                    }
                }
            }
        })

    }
}
