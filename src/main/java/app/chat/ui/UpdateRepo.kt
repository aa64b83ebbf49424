/*
 * Fetches the app version from the account service through executeHttp.
 */
package app.chat.ui

import app.net.http.BaseRepository
import app.service.ServiceLocator

class UpdateRepo : BaseRepository() {
    suspend fun getVersion() = executeHttp { ServiceLocator.accountService.getAppVersion() }
}
