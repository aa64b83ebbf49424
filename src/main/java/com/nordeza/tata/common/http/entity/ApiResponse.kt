package com.nordeza.tata.common.http.entity

/** The envelope code the backend sends with a successful result. */
const val API_SUCCESS_CODE = 200

/**
 * The outcome of one request as BaseRepository.executeHttp hands it on: a success with the
 * unwrapped data, a failure the backend answered with (its code and msg), or an error (no answer).
 */
sealed class ApiResponse<out T>(
    val data: T?,
    val code: Int?,
    val msg: String?
) {
    val isSuccess: Boolean
        get() = this is ApiSuccessResponse

    // Callers use both forms; the JVM name keeps the two apart.
    @JvmName("isSuccessResult")
    fun isSuccess(): Boolean = isSuccess
}

class ApiSuccessResponse<T>(body: T?) : ApiResponse<T>(body, API_SUCCESS_CODE, "success") {
    /**
     * The data as the caller's own type. The type says non-null for the observers, but a success
     * without data hands on null, so only an observer that ignores the data may take one.
     */
    val response: T & Any
        get() = uncheckedCast(data)
}

class ApiFailedResponse<T>(errorData: Any?, code: Int?, msg: String?) :
    ApiResponse<T>(uncheckedCast<T?>(errorData), code, msg)

class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(null, null, throwable.message)

@Suppress("UNCHECKED_CAST")
private fun <X> uncheckedCast(value: Any?): X = value as X
