/*
 * Fetches the tag list for one displayType through the payment service, wrapped in executeHttp.
 */
package repository

import app.net.http.BaseRepository
import app.service.ServiceLocator

/** The tags a profile can pick from; displayType is the tag page's type. */
class BodyPartRepository : BaseRepository() {
    suspend fun getBodyParts(displayType: Int) = executeHttp {
        ServiceLocator.paymentService.getBodyPartList(displayType)
    }
}
