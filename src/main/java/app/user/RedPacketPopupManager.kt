/*
 * Keeps a queue of pending red-packet socket beans and shows its first one as a dialog, storing
 * that dialog in popupView. Showing never removes a bean, so the same head bean returns until
 * removePendingBean or clearPendingBeans drops it. Any exception while showing is swallowed by
 * runCatching.
 */
package app.user

import android.app.Activity
import com.nordeza.tata.common.net.entity.SocketDataBean
import com.nordeza.tata.common.view.redpacket.TaskRedPacketDialog
import com.lxj.xpopup.core.BasePopupView

class RedPacketPopupManager {
    /**
     * Insertion-ordered queue that keeps duplicates; only the first element is ever shown.
     */
    val pendingBeans = mutableListOf<SocketDataBean>()
    var popupView: BasePopupView? = null

    var popupSuppressed: Boolean = false

    fun addPendingBean(bean: SocketDataBean?) {
        bean?.let { pendingBeans.add(it) }
    }

    fun clearPendingBeans() {
        pendingBeans.clear()
    }

    fun removePendingBean(bean: SocketDataBean?) {
        bean?.let { pendingBeans.remove(it) }
    }

    fun refreshPopup(activity: Activity) {
        runCatching {
            if (activity.isFinishing || activity.isDestroyed) return@runCatching

            // 当前 activity 上已有弹框时跳过
            if (popupView?.isShow() == true && popupView?.context == activity) {
                return@runCatching
            }

            if (pendingBeans.isEmpty()) return@runCatching

            val bean = pendingBeans.first()

            // homeSite 1 shows only on the home activity with source flag 0; any other value shows
            // on any activity.
            if (bean.homeSite == 1) {
                if (ActivityStack.instance.isHomeActivity
                    && UserManager.instance.getSourceFlag() == 0) {
                    popupView = TaskRedPacketDialog.show4(activity, bean)
                }
            } else {
                popupView = TaskRedPacketDialog.show4(activity, bean)
            }
        }
    }


    /**
     * Unlike refreshPopup, this skips the finishing and already-showing checks and never shows
     * beans whose homeSite isn't 1.
     */
    fun showNextPopup(activity: Activity) {
        runCatching {
            if (pendingBeans.isEmpty()) return@runCatching

            val bean = pendingBeans.first()

            // 只弹首页红包，且需满足首页条件
            if (bean.homeSite == 1 &&
                ActivityStack.instance.isHomeActivity &&
                UserManager.instance.getSourceFlag() == 0
            ) {
                popupView = TaskRedPacketDialog.show4(activity, bean)
            }
        }

    }

    companion object {
        val instance: RedPacketPopupManager by lazy { RedPacketPopupManager() }
    }
}
