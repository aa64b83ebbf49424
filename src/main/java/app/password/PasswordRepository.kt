/*
 * Sends a request to set the login password, pairing the new password with a verification code,
 * and returns the wrapped API response from `executeHttp`.
 */
package app.password

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest

class PasswordRepository : BaseRepository() {

    /**
     * 设置登录密码
     */
    suspend fun setPassword(password: String, code: String): ApiResponse<Any> =
        executeHttp {
            // Sends the new password as orgPwd alongside the verification code.
            ServiceLocator.paymentService.postSetLoginPassword(
                BaseRequest(
                    code = code,
                    orgPwd = password,
                )
            )
        }

}
