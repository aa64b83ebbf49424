/*
 * Singleton for gifts. Through its private GiftRepository it loads the downloadable gift list, the
 * panel gifts and the balance, and it sends gifts. The balance travels on a sticky LiveEventBus
 * channel: resume and a successful sendGift post the new BalanceBean, and any panel observing the
 * channel updates. The full-screen GiftView is added to the activity's content by attachGiftView,
 * fed by playGift and removed by release. Most requests run on the manager's own scope;
 * showGiftPanel loads the panel on the caller's scope.
 */
package app.user

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.net.http.BaseRepository
import app.log.ImLogModule
import app.log.ImLogger
import app.service.ServiceLocator
import app.viewscope.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.BalanceBean
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.DownloadGift
import com.nordeza.tata.common.net.entity.Gift
import com.nordeza.tata.common.view.GiftView
import com.nordeza.tata.common.view.gift.GiftDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * 礼物数据：可下载的礼物动画列表、礼物面板与送礼、余额，以及聊天页上礼物动画的播放
 */
class GiftManager private constructor() {
    companion object {
        val instance: GiftManager by lazy { GiftManager() }
    }

    /**
     * MainScope runs on the main dispatcher and is not tied to any page, so these requests outlive
     * the screen that started them.
     */
    private val scope = MainScope()
    private val repository by lazy { GiftRepository() }

    /** 余额：礼物面板显示；送礼、回到页面时更新（粘性，新打开的面板也能拿到） */
    val balance: Observable<BalanceBean> = LiveEventBus.get("GIFT_BALANCE", BalanceBean::class.java)

    /**
     * Calls back with the gifts to download (empty when the server has none); a failed request
     * does not call back.
     */
    fun queryGifts(callback: (List<DownloadGift>) -> Unit) {
        // A null list in a successful reply becomes an empty list.
        scope.launch({ repository.getDownloadList() }, {
            if (it.isSuccess) {
                callback(it.data?.list ?: emptyList())
            }
        })
    }

    /** 打开礼物面板：加载面板礼物与余额；listener 收到面板的出现与收起 */
    fun showGiftPanel(
        context: Context,
        scope: CoroutineScope,
        userId: String,
        page: String,
        type: String,
        listener: ((Boolean, Float) -> Unit)?
    ) {
        // The balance reload runs on the manager's own scope and is not awaited before the panel
        // opens.
        resume()
        scope.launch({ repository.getPanelGifts() }, {
            // Nothing opens when the reply has no data. The single gift group is wrapped in a
            // one-element list for the dialog.
            it.data?.let { gifts -> GiftDialog.show(context, listOf(gifts), userId, listener, page, type) }
        })
    }

    /** 送礼：成功后余额更新；钻石不足（1998）打开充值弹窗，来源为 page */
    fun sendGift(context: Context, userId: String, gift: Gift, count: Int, page: String, type: String) {
        // This request goes out with deal1998 = false, and the not-enough-diamonds code is
        // answered here by opening the top-up dialog.
        scope.launch({ repository.sendGift(userId, gift.id, count) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                balance.post(data)
            } else if (it.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                GiftHelper.openTopupDialog(context, page)
            }
        })
    }

    /** The view that plays received gifts over the fragment's page, made once and reused. */
    fun attachGiftView(fragment: Fragment, giftView: GiftView?, context: Context): GiftView {
        // A view that is still attached is reused. A null view, or one removed by release, is
        // replaced by a new view.
        if (giftView?.parent != null) return giftView
        return GiftView(context).also {
            it.visibility = ViewGroup.GONE
            // The view goes on the activity's content root, matching its full size, so it covers
            // the fragment's own views.
            fragment.requireActivity().findViewById<ViewGroup>(android.R.id.content)
                .addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun playGift(giftView: GiftView?, url: String, effectType: Int?) {
        // With a null view the gift is dropped.
        giftView?.dispatchGift(url, effectType)
    }

    fun release(context: Context?, giftView: GiftView?) {
        (giftView?.parent as? ViewGroup)?.removeView(giftView)
    }

    /** Reloads the balance (back on the page, after a top-up). */
    fun resume() {
        scope.launch({ repository.getBalance() }, {
            // A failed request leaves the last posted balance in place.
            it.data?.let { data -> balance.post(data) }
        })
    }

    /** 记下收到的礼物（送礼人、礼物与数量） */
    fun logReceivedGift(fromUser: String?, gift: CustomBean?) {
        ImLogger.log(ImLogModule.chat, "receivedGift", "from:$fromUser giftId:${gift?.giftId} count:${gift?.count}")
    }

    /**
     * Every request goes through BaseRepository.executeHttp; only sendGift passes deal1998 =
     * false.
     */
    private class GiftRepository : BaseRepository() {
        suspend fun getDownloadList() = executeHttp { ServiceLocator.configService.getDownloadList() }
        suspend fun getPanelGifts() = executeHttp { ServiceLocator.configService.getPanelGifts() }
        suspend fun getBalance() = executeHttp { ServiceLocator.momentService.getBalance() }
        suspend fun sendGift(userId: String, giftId: Int, num: Int) = executeHttp(deal1998 = false) {
            ServiceLocator.configService.sendGift(BaseRequest(touid = userId, giftId = giftId, num = num))
        }
    }
}
