package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.viewscope.launch
import com.nordeza.tata.common.net.entity.DownloadGift
import kotlinx.coroutines.MainScope

/**
 * 礼物数据：可下载的礼物动画列表
 */
class GiftManager private constructor() {
    companion object {
        val instance: GiftManager by lazy { GiftManager() }
    }

    private val scope = MainScope()
    private val repository by lazy { GiftRepository() }

    /**
     * Calls back with the gifts to download (empty when the server has none); a failed request
     * does not call back.
     */
    fun queryGifts(callback: (List<DownloadGift>) -> Unit) {
        scope.launch({ repository.getDownloadList() }, {
            if (it.isSuccess) {
                callback(it.data?.list ?: emptyList())
            }
        })
    }

    private class GiftRepository : BaseRepository() {
        suspend fun getDownloadList() = executeHttp { ServiceLocator.configService.getDownloadList() }
    }
}
