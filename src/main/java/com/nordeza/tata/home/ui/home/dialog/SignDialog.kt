/*
 * A popup for the daily sign-in. It takes today's record from the caller or fetches it through
 * UserRepository, then fills one row per child of layoutFemale and sets up the main button. The
 * bound record sets a tag on textTitle, and onActionClick reads that tag to choose between signing
 * in and opening the task web page. A successful sign-in opens SignInSuccessDialog and closes this
 * popup.
 */
package com.nordeza.tata.home.ui.home.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.HomePageBinding
import binding.SignItemBinding
import app.user.PhoneManager
import app.config.UserInfoHolder
import app.user.UserManager
import app.user.UserRepository
import app.viewscope.DimenUtils
import app.viewscope.launch
import res.R
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.SignIn
import com.nordeza.tata.common.net.entity.TodaySignInRecord
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import app.user.AppNavigator

/**
 * Passing info skips the network fetch in loadInfo; a null info makes the dialog load its own
 * record.
 */
class SignDialog(
    context: Context,
    val info: TodaySignInRecord? = null
) : CenterPopupView(context) {
    private lateinit var binding: HomePageBinding
    private val repo by lazy { UserRepository() }


    /**
     * This is recomputed on each read from UserManager's isMale(), so the label can change if the
     * user state changes between two binds.
     */
    private val subTitle: String
        get() = when {
            UserManager.instance.isMale() -> "赚更多钻石"
            else -> "赚更多现金"
        }

    /**
     * The view binding must be created before loadInfo, because bindRecord may run synchronously
     * and writes to binding.
     */
    override fun onCreate() {
        super.onCreate()
        binding = HomePageBinding.bind(popupImplView)
        loadInfo()
        binding.textTitle.setOnClickListener(::onActionClick)
        binding.image2.setOnClickListener(::onCloseClick)
        binding.textSubtitle.setOnClickListener(::onShareClick)
    }

    // The tag is set in bindRecord depending on whether today is already signed in
    private fun onActionClick(v: View) {
        when (v.tag) {
            1 -> signIn()
            2 -> AppNavigator.openWebPage(UserInfoHolder.task)
            3 -> PhoneManager.instance.requireCertification(context)
        }
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onShareClick(v: View) {
        AppNavigator.openWebPage(UserInfoHolder.task)
        dismiss()
    }

    /**
     * The 1-based number goes in the label, so index 0 shows "1". isCheckIn 0, 1 and 2 each get
     * their own styling; any other value changes only the number.
     */
    fun bindSignItem(index: Int, list: List<SignIn>, item: SignItemBinding) {
        val data = list[index]
        item.index.text = (index + 1).toString()
        when (data.isCheckIn) {
            0 -> {
                item.text.text = "+${data.num}钻石"
                item.root.setBackgroundResource(R.drawable.home_bg_can_sign_in)
                item.ivIcon.setImageResource(R.mipmap.ic_diamond)
                item.index.alpha = 1f
            }
            // Only the checked-in state gets 1dp padding on the icon and a faded label text.
            1 -> {
                item.text.text = "已签到"
                item.root.setBackgroundResource(R.drawable.home_bg_has_sign_in)
                item.text.alpha = 0.5f
                item.ivIcon.setImageResource(R.mipmap.ic_has_sign_in)
                item.ivIcon.setPadding(
                    DimenUtils.dp2px(1), DimenUtils.dp2px(1),
                    DimenUtils.dp2px(1), DimenUtils.dp2px(1)
                )
                item.index.alpha = 0.5f
            }
            2 -> {
                item.ivIcon.setImageResource(R.mipmap.ic_diamond)
                item.text.text = "+${data.num}钻石"
                item.text.setTextColor(Color.WHITE)
                item.root.setBackgroundResource(R.drawable.home_bg_did_sign_in)
                item.index.alpha = 0.5f
            }
        }
    }

    /**
     * Every child of layoutFemale calls list[index], so signInList needs at least as many entries
     * as there are children, or an IndexOutOfBoundsException is thrown.
     */
    fun bindRecord(record: TodaySignInRecord) {
        val count = binding.layoutFemale.childCount
        for (i in 0 until count) {
            SignItemBinding.bind(binding.layoutFemale.getChildAt(i))
                .let { bindSignItem(i, record.signInList, it) }
        }
        binding.ivBg.loadImage("https://static.app.example/beauty/77fcf2a0bb136845f73f6c13a0040105.webp")
        // For example, todaySignIn = 1 gives textTitle tag 2, which opens the task page, and
        // disables textSubtitle. Any other value gives tag 1, so the tap signs in.
        when (record.todaySignIn) {
            1 -> {
                binding.textTitle.text = subTitle
                binding.textTitle.tag = 2
                binding.textSubtitle.text = "今日已签到"
                binding.textSubtitle.isEnabled = false
            }
            else -> {
                binding.textTitle.text = "立即签到"
                binding.textTitle.tag = 1
                binding.textSubtitle.text = subTitle
                binding.textSubtitle.isEnabled = true
            }
        }

    }

    /**
     * While isState7() is true, no request is sent and only a toast is shown. A failed response
     * does nothing, and a success with null data closes the popup without showing the success
     * dialog.
     */
    fun signIn() {
        when {
            UserManager.instance.isState7() -> {
                AppToast.show(R.string.home_tips_in_transaction)
            }
            else -> lifecycleScope.launch({ repo.signIn() }, { apiResponse ->
                when {
                    apiResponse.isSuccess() -> {
                        apiResponse.data?.let {
                            SignInSuccessDialog.show(context, it)
                        }
                        dismiss()
                    }
                    else -> Unit
                }
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.home_pop_sign_in
    }

    /**
     * Setting the screen width as the maximum lets the centered popup stretch across the whole
     * screen.
     */
    override fun getMaxWidth(): Int {
        return DimenUtils.screenWidth(context)
    }

    /**
     * On the fetched path, runCatching swallows any exception from bindRecord. On the passed-in
     * path, such an exception propagates to onCreate.
     */
    private fun loadInfo() {
        when {
            info == null -> lifecycleScope.launch({ repo.getSignInfo() }, { apiResponse ->
                runCatching {
                    apiResponse.data?.let(::bindRecord)
                }
            })
            else -> bindRecord(info)
        }

    }

    companion object {
        /**
         * Outside taps and the back key are turned off, so the popup closes only by its own
         * buttons. The optional action runs on each dismiss, whatever caused it.
         */
        fun show(context: Context,
                 todaySignInRecord: TodaySignInRecord? = null,
                 action: (() -> Unit)? = null) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        action?.invoke()
                    }

                })
                .asCustom(SignDialog(context, todaySignInRecord))
                .show()
        }
    }

}
