/*
 * Function object that accepts an API response and takes no action on it.
 */
package im.message

import com.nordeza.tata.common.http.entity.ApiResponse

object ApiResponseIgnorer : (ApiResponse<Any>) -> Unit {
    override fun invoke(t: ApiResponse<Any>) {
        handleResponse(t)
    }

    fun handleResponse(t: ApiResponse<Any>) {
    }
}
