/*
 * Keeps one coroutine scope per View in a view tag, returns it on later calls, and closes it when
 * the view detaches from its window. The launch helper runs a suspend request inside such a scope
 * and wraps it with start and completion hooks.
 */
package app.viewscope

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import app.config.R
import com.nordeza.tata.common.http.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

private const val TAG = "ViewScope"

private val viewScopeKey = R.id.view_scope_key

fun getViewScopeKey() = viewScopeKey

fun View.viewScope(): CoroutineScope {
    val tagValue = getTag(viewScopeKey)
    if (tagValue != null) {
        // A non-scope value under this key is logged and then replaced by a new scope.
        if (tagValue is CoroutineScope) {
            return tagValue
        }
        Log.e(TAG, "check why the value of KEY_VIEW_SCOPE is ${tagValue.javaClass.name}")
    }

    // With SupervisorJob, a failing child job does not cancel its siblings; Main.immediate skips
    // redispatch when the caller is already on the main thread.
    val scope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) // 创建协程上下文
    setTag(viewScopeKey, scope) // 设置tag

    if (!ViewCompat.isAttachedToWindow(this)) { // 检查视图是否已附加到窗口
        Log.w(
            TAG,
            "Creating a CoroutineScope before ${javaClass.name} attaches to a window. " +
                    "Coroutine jobs won't be canceled if the view has never been attached to a window."
        )
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            this@viewScope.removeOnAttachStateChangeListener(this) //移除监听
            // Clearing the tag makes the next viewScope() call, for example after the view is
            // reattached, create a new scope instead of returning the closed one.
            this@viewScope.setTag(viewScopeKey, null) //移除tag
            scope.close() //关闭job
        }
    })
    return scope
}

inline fun <T> CoroutineScope.launch(
    crossinline requestBlock: suspend () -> ApiResponse<T>,
    crossinline resultCallback: (data: ApiResponse<T>) -> Unit,
    crossinline start: (() -> Unit) = {},
    crossinline complete: (() -> Unit) = {}
): Job {
    //使用flow来处理的方式
    return launch {
        // The flow emits exactly one value: the request's result. If requestBlock throws, collect
        // is skipped, complete still runs, and the exception reaches the launched job.
        flow<ApiResponse<T>> {
            emit(requestBlock())
        }.onStart {
            start() //开始请求时会调用此方法
        }.onCompletion {
            complete() //结束请求时会调用此方法（包括成功和失败）
        }.collect {
            resultCallback(it) //请求结果会返回到此方法
        }
    }
}
