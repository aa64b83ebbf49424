/*
 * Drives the withdrawal page over TellerRepo: the page and an application both answer with a
 * TellerDrawPage and share one handler, while real-name and bank-card results each go to their own
 * LiveData.
 */
package viewmodel

import app.wallet.teller.TellerRepo
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BankcardResp
import com.nordeza.tata.common.net.entity.DrawApply
import com.nordeza.tata.common.net.entity.TellerDrawPage
import com.nordeza.tata.common.net.entity.TrueName
import unnamed.SingleEventLiveData

/**
 * 提现：提现页信息与申请（申请的回答也是提现页），绑定银行卡，隐藏处理过的实名信息
 */
class ReportBinding : BaseViewModel() {
    private val repository by lazy { TellerRepo() }
    val pageState = SingleEventLiveData<TellerDrawPage>()
    private val trueName = SingleEventLiveData<TrueName>()
    private val bindBankcard = SingleEventLiveData<BankcardResp>()
    /**
     * Updated only by successful page responses, so after a failure it still holds the last good
     * page.
     */
    private var drawPage: TellerDrawPage? = null

    fun trueNameState() = trueName

    fun bindBankcardState() = bindBankcard

    /** The page last loaded, or null before the first load. */
    fun getDrawPage() = drawPage

    fun refresh() = launch({ repository.getWithdrawPage()!! }, ::showPage)

    fun applyDraw(drawApply: DrawApply) = launch({ repository.withdrawApply(drawApply)!! }, ::showPage)

    fun loadTrueName() = launch({ repository.getHideRealInfo()!! }, trueName)

    fun bindBankcard(mobile: String, cardNo: String, trueName: String) =
        launch({ repository.verifyWithdrawBankcard(mobile, cardNo, trueName)!! }, bindBankcard)

    /**
     * Caches before posting, so an observer of pageState already finds the new page in
     * getDrawPage.
     */
    private fun showPage(response: ApiResponse<TellerDrawPage>) {
        if (response.isSuccess) drawPage = response.data
        pageState.value = response
    }
}
