/*
 * Opens top-up dialogs and plays the flower-sending animation. showTopupConfirmDialog asks the
 * user to confirm, then opens the diamond purchase list, while openTopupDialog opens the top-up
 * dialog directly. sendFlower keeps the last animation view in the shared flowerAnimRef so the
 * next send can stop it first. It registers its balance observer before it issues the send
 * request.
 */
package app.user

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.dialog.TopupDialog
import com.nordeza.tata.common.extension.doOnAnimationEnd
import com.nordeza.tata.common.net.entity.BalanceBean
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import app.config.R
import java.lang.ref.SoftReference

/**
 * 礼物管理类
 */
object GiftHelper {
    /**
     * Shared across all sends and written only after a successful one. The soft reference lets the
     * view be collected, so both the field and its referent may be null.
     */
    var flowerAnimRef: SoftReference<LottieAnimationView>? = null

    /**
     * 打开充值选择弹窗
     */
    fun showTopupConfirmDialog(
        context: Context,
        contentTxt: String = context.getString(R.string.insufficient_funds_3_minute),
        cancelTxt: String = context.getString(R.string.continue_call),
        page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
        type: String = BuyDiamondDialogType.VIDEO.type,
        onCanceled: () -> Unit = {},
        onConfirm: () -> Unit = {}
    ) {
        // The caller's onConfirm runs before BuyDiamondListDialog opens, so its side effects
        // happen first. The list dialog always gets the fixed type 2 along with the given page and
        // dialog type.
        BaseDialog.show(
            context = context,
            message = contentTxt,
            cancelText = cancelTxt,
            confirmText = context.getString(R.string.go_topup),
            onCancel = { onCanceled() },
            onConfirm = {
                onConfirm()
                BuyDiamondListDialog.show(
                    type = 2,
                    page = page,
                    dialogType = type
                )
            }
        )
    }

    /**
     * The default here uses the enum's name, whereas showTopupConfirmDialog takes the frontPage
     * property of a different enum.
     */
    fun openTopupDialog(context: Context, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.name) {
        TopupDialog.show(
            context = context,
            fromPage = fromPage
        )
    }

    fun sendFlower(owner: LifecycleOwner, toUid: String, animLottie: LottieAnimationView, onSend: (BalanceBean) -> Unit = {}) {
        // The previous flower animation view, if still held, gets cancelAnimation() and its
        // animation reset to the flower file before a new send starts.
        flowerAnimRef?.get()?.cancelAnimation()
        flowerAnimRef?.get()?.setAnimation("lottie/send_flower.json")
        WalletViewModel().run {
            balance.observeSingle(owner) {
                onSuccess {
                    // The reference is replaced only on success, so after a failed send the
                    // previous view is still the one cancelled next time. onSend receives the
                    // balance before playback starts.
                    flowerAnimRef = SoftReference(animLottie)
                    onSend(it)
                    animLottie.visibility = View.VISIBLE
                    animLottie.playAnimation()
                    // The view is shown on each success and hidden again only when playback ends.
                    animLottie.doOnAnimationEnd {
                        animLottie.visibility = View.GONE
                    }
                }
            }
            sendFlower(toUid)
        }
    }
}
