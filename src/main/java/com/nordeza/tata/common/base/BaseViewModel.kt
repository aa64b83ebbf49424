/*
 * Gives ViewModels shared helpers that run a suspend request returning ApiResponse in
 * viewModelScope and hand the response to a callback or LiveData. The LiveData and trailing-lambda
 * variants all funnel into the callback overload. launchWithLoading instead wraps the request in a
 * one-shot flow and posts a global loading event around it.
 */
package com.nordeza.tata.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordeza.tata.common.http.entity.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.viewscope.launch
import unnamed.SingleEventLiveData

/**
 * ViewModel基类，提供网络请求和Loading管理的通用方法
 */
abstract class BaseViewModel : ViewModel() {

    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        stateLiveData: SingleEventLiveData<T>,
        start: () -> Unit = {},
        complete: () -> Unit = {},
    ): Job {
        // Adapts the LiveData variant to the callback overload by storing each delivered result as
        // stateLiveData's value.
        return launch(
            requestBlock,
            { stateLiveData.value = it },
            start,
            complete
        )
    }

    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {},
    ): Job {
        // Resolves to the imported launch extension on viewModelScope, so the job is cancelled
        // when this ViewModel is cleared.
        return viewModelScope.launch(
            requestBlock,
            resultCallback,
            start,
            complete
        )
    }

    /**
     * The callback overload of launch with the callback last, so it can be passed as a trailing
     * lambda; the request runs in viewModelScope.
     */
    fun <T> launchWithCallback(
        work: suspend () -> ApiResponse<T>,
        success: (ApiResponse<T>) -> Unit
    ): Job {
        return launch(work, success)
    }

    fun <T> launchWithLoading(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {}
    ) {
        viewModelScope.launch {
            // A single-element flow: onStart runs before the request, and onCompletion runs after
            // collection ends, also when the request throws or is cancelled, so loading is hidden
            // then too.
            flow { emit(requestBlock()) }
                .onStart {
                    // 调用 start 回调，并显示 Loading 界面
                    start()
                    showLoading()
                }
                .onCompletion {
                    // 调用 complete 回调，并隐藏 Loading 界面
                    complete()
                    hideLoading()
                }
                .collect { response ->
                    resultCallback(response)
                }
        }
    }

    /**
     * Posts on the shared loading_state key; true shows and false hides for every observer of it.
     */
    fun showLoading() {
        // 发送显示Loading事件
        LiveEventBus.get<Boolean>("loading_state").post(true)
    }

    fun hideLoading() {
        // 发送隐藏Loading事件
        LiveEventBus.get<Boolean>("loading_state").post(false)
    }
}
