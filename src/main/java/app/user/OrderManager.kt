/*
 * sendHeart turns the heart request's reply into one OrderState and sets it on heartLiveData.
 * Pages subscribe with observeState, whose block fills an OrderStateListener, and the observer
 * passes each state to the matching handler. Because the state is held by LiveData, a page that
 * starts observing later still receives the last outcome. Handlers a page did not register are
 * skipped.
 */
package app.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.HeartResponse

/**
 * Orders paid from the user's balance: the heart (打招呼) gift. Each outcome is posted to
 * heartLiveData: paid (with the gift the server sent), no purse (balance too low, the top-up
 * dialog opens for fromPage) or cancelled (any other failure; its message is shown by the shared
 * request handler).
 */
class OrderManager : BaseViewModel() {
    private val repository by lazy { UserRepository() }

    /** A top-up was credited: the balance shown (gift panel) is reloaded. */
    fun refresh() {
        // Goes through GiftManager, so the new balance arrives on its GIFT_BALANCE channel rather
        // than on this view model.
        GiftManager.instance.resume()
    }

    val heartLiveData = OrderStateLiveData<HeartResponse>()

    fun sendHeart(
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
    ) {
        launch({ repository.heart(userId, source, bizId) }, {
            val data = it.data
            when {
                // These are LiveData setValue calls, so this callback must run on the main thread.
                // A successful reply with no data is not Paid and ends as Cancel.
                it.isSuccess && data != null -> heartLiveData.value = OrderState.Paid(data)
                it.code == HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
                    // NoPurse is posted before the top-up dialog opens. With no foreground
                    // activity, only the state is posted.
                    heartLiveData.value = OrderState.NoPurse
                    ActivityStack.instance.currentActivity?.let { activity ->
                        GiftHelper.openTopupDialog(activity, fromPage)
                    }
                }
                else -> heartLiveData.value = OrderState.Cancel(it.code, it.msg)
            }
        })
    }
}

/** The outcome of one order. */
sealed class OrderState<out T> {
    /**
     * Paid carries the server's reply; Cancel carries the code and message, and either may be
     * null.
     */
    class Paid<T>(val data: T) : OrderState<T>()
    class Cancel(val code: Int?, val msg: String?) : OrderState<Nothing>()
    /**
     * NoPurse is an object, so observeState matches it by equality.
     */
    object NoPurse : OrderState<Nothing>()
}

/** The handlers observeState takes: onPaid, onCancel(code, msg), onNoPurse. */
class OrderStateListener<T> {
    /**
     * Each handler stays null until its onX is called in the block, and a later call replaces the
     * earlier handler.
     */
    internal var paid: ((T) -> Unit)? = null
    internal var cancel: ((Int?, String?) -> Unit)? = null
    internal var noPurse: (() -> Unit)? = null

    fun onPaid(action: (T) -> Unit) {
        paid = action
    }

    fun onCancel(action: (Int?, String?) -> Unit) {
        cancel = action
    }

    fun onNoPurse(action: () -> Unit) {
        noPurse = action
    }
}

/**
 * Each observeState call adds another observer, so calling it twice on one owner runs the handlers
 * twice for every outcome.
 */
class OrderStateLiveData<T> : MutableLiveData<OrderState<T>>() {
    /** Hands each outcome to the matching handler while owner is at least started. */
    fun observeState(owner: LifecycleOwner, block: OrderStateListener<T>.() -> Unit) {
        val listener = OrderStateListener<T>().apply(block)
        observe(owner, Observer { state ->
            when (state) {
                is OrderState.Paid -> listener.paid?.invoke(state.data)
                is OrderState.Cancel -> listener.cancel?.invoke(state.code, state.msg)
                OrderState.NoPurse -> listener.noPurse?.invoke()
                // Reached only if null is set explicitly, and then nothing runs.
                null -> Unit
            }
        })
    }
}
