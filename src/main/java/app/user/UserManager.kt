package app.user

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.CheckHasCallResponse
import com.nordeza.tata.common.net.entity.HeartResponse
import com.nordeza.tata.common.net.entity.ImSigResponse
import com.nordeza.tata.common.net.entity.LikeMeTotal
import com.nordeza.tata.common.net.entity.MyInfo
import com.nordeza.tata.common.net.entity.SignSuccess
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import com.nordeza.tata.common.util.AppToast
import kotlinx.coroutines.Job
import logging.ImLogModule
import logging.ImLogger
import unnamed.SingleEventLiveData

class UserInfoViewModel : BaseViewModel() {
    val repository = UserRepository()

    val userBaseInfo = SingleEventLiveData<UserBaseInfoResponse>()
    val hasCallResult = MutableLiveData<CheckHasCallResponse>()
    val likeMeTotal =  SingleEventLiveData<LikeMeTotal>()

    val myInfoResult = SingleEventLiveData<MyInfo>()
    val heartResult = SingleEventLiveData<HeartResponse>()

    val signSuccess = SingleEventLiveData<SignSuccess>()

    private var myInfoJob: Job? = null
    @SuppressLint("NullSafeMutableLiveData")
    fun checkHasCall() {
        launchWithCallback({ repository.checkHasCall() }, {
            // Failures leave the last posted value in place.
            if (it.isSuccess) {
                hasCallResult.value = it.data
            }
        })
    }
    fun getMyInfo() {
        // The previous request is cancelled first, so only the latest call is meant to deliver to
        // myInfoResult.
        myInfoJob?.cancel()
        myInfoJob = launchWithCallback({ repository.getMyInfo() }, {
            myInfoResult.value = it
        })
    }

    private var likeMeTotalJob: Job? = null
    fun getNewLikeMeTotal() {
        likeMeTotalJob?.cancel()
        likeMeTotalJob = launchWithCallback({ repository.getNewLikeMeTotal() }, {
            likeMeTotal.value = it
        })
    }

    /**
     * fromPage is used only when opening the top-up dialog after a failed heart.
     */
    fun heart(
        userId: String,
        heartType: Int? = null,
        heartScene: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
    ) {
        launchWithCallback({ repository.heart(userId, heartType, heartScene) }, {
            // Every response is posted, failures included, before any error handling.
            heartResult.value = it
            if (!it.isSuccess) {
                // An insufficient-balance failure opens the top-up dialog instead of a toast, and
                // does nothing if there is no current activity.
                if (it.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                    App.instance.currentActivity?.let { activity: FragmentActivity ->
                        GiftHelper.openTopupDialog(activity, fromPage)
                    }
                } else {
                    AppToast.show(it.msg)
                }
            }
        })
    }

    fun refreshImSign() {
        launchWithCallback({
            repository.requestImSig()
        }, ImSignCallback)
    }

    object ImSignCallback : (ApiResponse<ImSigResponse>) -> Unit {
        override fun invoke(it: ApiResponse<ImSigResponse>) {
            // Present data with a null sign saves an empty string; absent data keeps the stored
            // signature.
            if (it.data != null) {
                val sign = it.data?.sign ?: ""
                LoginManager.saveImSig(sign)
            }
            ImLogger.log(
                ImLogModule.chat, "Im_Sign_res:${it.code}}"
            )
            // Every response is logged, but only failures are reported to analytics.
            if (!it.isSuccess) {
                Analytics.report(34, it.code.toString(), "1")
            }
        }
    }

    fun refreshUserInfo() {
        launchWithCallback({
            repository.getBaseUserInfo()
        }, {
            // The session is updated only when data is present, but the response is always posted.
            if (it.data != null) {
                UserSession.instance().setUserInfo(it.data)
            }
            userBaseInfo.value = it
        })
    }
}
