/*
 * Small state holders for the gift panel, plus a PopupAnimator that plays no animation and only
 * reports show and dismiss to a listener.
 */
package app.gift

import com.lxj.xpopup.animator.PopupAnimator

/** A tab of the gift panel: its title, how many grid pages it has and the page last shown. */
class PanelTab(val name: String) {
    var pageCount = 1
    var selected = 0
}

/** The gift chosen in the panel: its tab and its index among that tab's gifts. */
class GiftSelection(var panelIndex: Int, var giftIndex: Int)

/**
 * Tells the chat page that the gift panel opened or closed: (true, -1f) as it slides in over the bottom of the
 * page (the list gives up the panel's height), (false, 1f) as it leaves (the list takes it back).
 */
class GiftPopupCallback(private val listener: ((Boolean, Float) -> Unit)?) : PopupAnimator() {
    /**
     * Nothing is prepared here, since show and dismiss only call the listener; a null listener
     * makes both do nothing.
     */
    override fun initAnimator() {}

    override fun animateShow() {
        listener?.invoke(true, -1f)
    }

    override fun animateDismiss() {
        listener?.invoke(false, 1f)
    }
}
