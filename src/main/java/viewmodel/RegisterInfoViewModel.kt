/*
 * Backs the new-user profile page: a random nickname, the login avatar saved as a local file for
 * upload, and the final profile submission, each result posted to its own LiveData.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.bumptech.glide.Glide
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.EditForNewUserRequest
import com.nordeza.tata.common.net.entity.RandomNickname
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SingleEventLiveData

/**
 * 新用户完善资料页：随机昵称、登录带来的头像、提交资料
 */
class RegisterInfoViewModel : BaseViewModel() {

    /**
     * A plain BaseRepository, used here only for executeHttp around chatService calls.
     */
    private val repository by lazy { BaseRepository() }

    val randomNicknameState = SingleEventLiveData<RandomNickname>()
    val userInfoState = SingleEventLiveData<UserBaseInfoResponse>()

    /** The local file of the avatar the login brought, to upload. */
    val avatarFilePath = MutableLiveData<String>()
    val uploadedAvatarPath = MutableLiveData<String>()
    val avatarUploadError = MutableLiveData<String>()

    fun loadRandomNickname() {
        launch({ repository.executeHttp { ServiceLocator.chatService.getRandomNickname() } }, randomNicknameState)
    }

    /** Downloads the login avatar (a url) into the cache; its path goes to avatarFilePath. A failed download posts nothing. */
    fun prepareAvatar(context: Context, url: String) {
        // The application context keeps the coroutine from holding the activity.
        val appContext = context.applicationContext
        // IO dispatcher, because submit().get() blocks until Glide has the file.
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching swallows any failure, download included; postValue is needed off the
            // main thread, and each call overwrites the same cache file.
            runCatching {
                val cached = Glide.with(appContext).downloadOnly().load(url).submit().get()
                // The uploader names the object after the file's extension.
                cached.copyTo(File(appContext.cacheDir, "login_avatar.jpg"), overwrite = true)
            }.onSuccess { avatarFilePath.postValue(it.absolutePath) }
        }
    }

    /**
     * Arguments go positionally into EditForNewUserRequest, so their order must match its
     * constructor.
     */
    fun saveUserInfo(nickname: String, avatar: String, sex: String, birthday: String, inviteCode: String) {
        launch({
            repository.executeHttp {
                ServiceLocator.chatService.postEditForNewUser(
                    EditForNewUserRequest(nickname, avatar, sex, birthday, inviteCode)
                )
            }
        }, userInfoState)
    }
}
