/*
 * Extends the XPopup builder to show the given strings and selection callback in a `TopPopUpView`
 * with a light status bar.
 */
package app.chat.ui

import android.content.Context
import com.nordeza.tata.common.dialog.TopPopUpView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup

fun XPopup.Builder.showTopPopup(
    context: Context,
    data: List<String>,
    selectListener: ((Int) -> Unit)?
): BasePopupView {
    return this.isLightStatusBar(true)
        .asCustom(
            TopPopUpView(context, data, selectListener)
        )
}
