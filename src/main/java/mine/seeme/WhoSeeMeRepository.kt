package mine.seeme

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BuyVipResponse
import com.nordeza.tata.common.net.entity.WhoSeeMeResponse

/**
 * 谁看过我仓库
 *
 * 负责与谁看过我相关的网络请求访问数据层。
 */
class WhoSeeMeRepository : BaseRepository() {
    
    /** 获取购买VIP信息 */
    suspend fun getVip(): ApiResponse<BuyVipResponse>? = 
        executeHttp(block = { ServiceLocator.accountService.getVipInfo() })
    
    /** 获取谁看过我列表 */
    suspend fun getVisitor(lastId: Int? = null): ApiResponse<WhoSeeMeResponse>? = 
        executeHttp(block = { ServiceLocator.accountService.getVisitor(lastId ?: 0) })
}
