/*
 * A centered popup that shows the SignSuccess returned after signing in: a title, an optional
 * subtitle built with an inline image, and an underlined caption. Outside taps and the back key
 * are disabled in show. Within this class, the caption and image taps are the ones that close it,
 * and the caption first opens the task web page.
 */
package com.nordeza.tata.home.ui.home.dialog

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.binding.DetailBinding
import app.user.AppNavigator
import app.user.PhoneManager
import app.viewscope.DimenUtils
import res.R
import com.nordeza.tata.common.net.entity.SignSuccess
import com.nordeza.tata.common.util.TextViewUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import app.config.UserInfoHolder

class SignInSuccessDialog(
    context: Context,
    val signSuccess: SignSuccess
) : CenterPopupView(context) {
    private lateinit var binding: DetailBinding
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 5000L
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DetailBinding.bind(popupImplView)
        binding.tvNext.visibility = View.GONE
        binding.tvNext.paintFlags = binding.tvNext.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvNext.setOnClickListener {
            PhoneManager.instance.requireCertification(context)
        }

        binding.title.text = signSuccess.title
        // An empty subTitle hides the view, but the text is still passed to TextViewUtil below.
        binding.tvSubTitle.visibility = if (signSuccess.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
        // The formatted text arrives through the callback, which is the only place tvSubTitle gets
        // its text.
        TextViewUtil.setTextWithImage(context,
            signSuccess.subTitle,
            R.color.home_sign_title,
            DimenUtils.dp2px(14)) {
            binding.tvSubTitle.text = it
        }
        // The span covers the whole bottomTitle. For an empty string it spans 0 to 0, so nothing
        // is underlined.
        binding.caption.text = SpannableString(signSuccess.bottomTitle).also {
            it.setSpan(UnderlineSpan(), 0, signSuccess.bottomTitle.length, 0)
        }
        binding.caption.setOnClickListener {
            AppNavigator.openWebPage(UserInfoHolder.task)
            dismiss()
        }

        binding.image.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.home_pop_sign_in_success
    }

    companion object {
        /**
         * The constructor needs a SignSuccess that is not null, so callers such as
         * SignDialog.signIn only call this when the response data is present.
         */
        fun show(context: Context, signSuccess: SignSuccess) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(SignInSuccessDialog(context, signSuccess))
                .show()
        }
    }
}
