/*
 * A LiveData of ApiResponse that pages observe through a builder of optional callbacks.
 * observeSingle wraps those callbacks in an ApiResponseObserver and uses runCatching so a throwing
 * callback does not propagate. When isSingle is set, setValue raises the pending flag and each
 * value reaches at most one observer. This means an observer that attaches later does not get the
 * stored value replayed.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.nordeza.tata.common.http.entity.ApiResponse
import listener.ResultListenerBuilder
import java.util.concurrent.atomic.AtomicBoolean

//livedata黏性问题处理
class SingleEventLiveData<T>(val isSingle: Boolean = false) :
    MutableLiveData<ApiResponse<T>>() {
    private val pending = AtomicBoolean(false)

    fun observeSingle(
        owner: LifecycleOwner,
        listenerBuilder: ResultListenerBuilder<T>.() -> Unit
    ) {
        val listener = ResultListenerBuilder<T>()
        listener.listenerBuilder()
        super.observe(owner, object : ApiResponseObserver<T>() {
            override fun onSuccess(data: T) {
                runCatching {
                    listener.onSuccess?.invoke(data)
                }
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                runCatching {
                    listener.onFailed?.invoke(errorCode, errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                runCatching {
                    listener.onError?.invoke(e)
                }
            }

            override fun onComplete(api: ApiResponse<T>) {
                runCatching {
                    listener.onComplete?.invoke(api)
                }
            }

            override fun onChanged(apiResponse: ApiResponse<T>) {
                runCatching {
                    if (isSingle) {
                        // For example, after setValue the flag is true. The first observer swaps
                        // it to false and handles the value, while a second observer or a
                        // re-attached one sees false and skips.
                        if (pending.compareAndSet(true, false)) {
                            super.onChanged(apiResponse)
                        }
                    } else {
                        super.onChanged(apiResponse)
                    }
                }
            }
        })
    }

    /** The name most pages call observeSingle by. */
    fun observeState(owner: LifecycleOwner, listenerBuilder: ResultListenerBuilder<T>.() -> Unit) =
        observeSingle(owner, listenerBuilder)

    override fun setValue(value: ApiResponse<T>?) {
        runCatching {
            // The flag is set before super.setValue because active observers are dispatched during
            // that call and read the flag right away.
            pending.set(true)
            super.setValue(value)
        }
    }
}
