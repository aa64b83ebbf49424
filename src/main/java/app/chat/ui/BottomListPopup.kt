package app.chat.ui

import android.content.Context
import com.nordeza.tata.common.base.AppTheme
import com.nordeza.tata.common.dialog.BottomListPopUpView
import com.lxj.xpopup.core.BasePopupView
import ep.c_2

fun c_2.b_2.showBottomList(
    context: Context,
    data: MutableList<String>,
    selectListener: ((Int) -> Unit)?
): BasePopupView {
    // Sets the options shown and returns the popup built from BottomListPopUpView with the given
    // items.
    return this
            .a0(true) // 亮色状态栏
            .j0(AppTheme.popupColor())
            .Z(true)
            .r(BottomListPopUpView(context, data, selectListener))
}
