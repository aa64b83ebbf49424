/*
 * Wraps three account requests in executeHttp. The cancellation notice and the cancellation itself
 * go through the payment service; logout goes through the account service.
 */
package repo

import app.net.http.BaseRepository
import app.service.ServiceLocator

/** The account's cancellation (its notice first) and logout. */
class AccountRepository : BaseRepository() {
    suspend fun accountCancelNotice() = executeHttp { ServiceLocator.paymentService.getAccountCancelNotice() }

    suspend fun accountCancel() = executeHttp { ServiceLocator.paymentService.postAccountCancel() }

    suspend fun logout() = executeHttp { ServiceLocator.accountService.logout() }
}
