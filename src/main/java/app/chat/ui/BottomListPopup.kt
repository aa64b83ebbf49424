/*
 * Adds a builder step that sets up light status and navigation bars with the themed popup colour.
 * It wraps BottomListPopUpView around the given strings and selection callback, then returns the
 * popup view to the caller.
 */
package app.chat.ui

import android.content.Context
import com.nordeza.tata.common.base.AppTheme
import com.nordeza.tata.common.dialog.BottomListPopUpView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup

fun XPopup.Builder.showBottomList(
    context: Context,
    data: MutableList<String>,
    selectListener: ((Int) -> Unit)?
): BasePopupView {
    return this
            .isLightStatusBar(true) // 亮色状态栏
            .navigationBarColor(AppTheme.popupColor())
            .isLightNavigationBar(true)
            .asCustom(BottomListPopUpView(context, data, selectListener))
}
