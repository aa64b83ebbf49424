/*
 * Shows a two-option popup anchored to a view and turns the user's choice into an integer code for
 * the caller's callback. The first option always sends 0. The second sends 1 when uid matches the
 * signed-in user's uid and 2 otherwise, and the same check picks its label. Each option sends its
 * code before dismissing the popup.
 */
package com.nordeza.tata.feed.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.enums.PopupAnimation
import com.nordeza.tata.common.base.BaseColors
import com.lxj.xpopup.core.AttachPopupView
import databinding.ActionBubbleBinding
import com.lxj.xpopup.XPopup
import resources.AppResources
import app.user.UserManager

class ActionBubbleDialog(
    context: Context,
    val uid: String,
    val action: (Int) -> Unit
) : AttachPopupView(context) {

    private var binding: ActionBubbleBinding? = null

    companion object {
        /**
         * A new popup is built on each call and destroyed on dismiss. It is centered horizontally
         * over the anchor view, with shadow and blur behind it and no animation.
         */
        fun show(context: Context, view: View, uid: String, action: (Int) -> Unit) {
            XPopup.Builder(context)
                .atView(view)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .hasBlurBg(true)
                .statusBarBgColor(BaseColors.statusBar())
                .popupAnimation(PopupAnimation.NoAnimation)
                .isDarkTheme(false)
                .asCustom(ActionBubbleDialog(context, uid, action))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return AppResources.layout.actionBubble
    }

    override fun isDismissOnTouchOutside(): Boolean {
        return true
    }

    public override fun onCreate() {
        super.onCreate()
        binding = ActionBubbleBinding.bind(popupImplView)
        binding?.let {
            // isMyself is computed once on create, so the second option's label and the code it
            // sends always agree.
            val isMyself = uid == UserManager.getInstance().getUid()
            when (isMyself) {
                true -> it.secondOption.text = "删除"
                false -> it.secondOption.text = "举报"
            }
            it.firstOption.setOnClickListener { view ->
                run {
                    action(0)
                    dismiss()
                }
            }
            it.secondOption.setOnClickListener { view ->
                run {
                    if (isMyself) {
                        action(1)
                    } else {
                        action(2)
                    }
                    dismiss()
                }
            }
        }
    }

}
