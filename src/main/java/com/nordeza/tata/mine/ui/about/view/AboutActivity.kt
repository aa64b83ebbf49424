/*
 * About screen that shows the app version, starts an update check and turns the protocol text into
 * help center, privacy policy and about-us links. Tapping the version label historySize times
 * within clickWindowMs opens a build info dialog that does not close on an outside touch.
 */
package com.nordeza.tata.mine.ui.about.view

import android.os.SystemClock
import app.user.AppNavigator
import app.util.AppInstallChecker
import app.viewscope.DimenUtils
import app.viewscope.LinkSpan
import app.viewscope.setClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.dialog.BuildInfoDialog
import com.nordeza.tata.common.dialog.UpdateDialog
import com.nordeza.tata.common.extension.setClickableSpans
import com.lxj.xpopup.XPopup
import mineres.R
import ui.binding.AboutBinding

@Route(path = "/mine/about")
class AboutActivity : BaseActivity<AboutBinding>() {
    private val historySize = 5
    private val clickWindowMs = 3000L
    /**
     * Holds the times of the last five clicks, oldest at index 0; entries that are still zero fail
     * the window check once uptime is past the window.
     */
    private var clickTimes = LongArray(historySize)
    override fun createBinding() = AboutBinding.inflate(layoutInflater)

    override fun initData() {

    }

    override fun initView() {
        binding.versionTv.text = "${AppInstallChecker.getVersionName()}版本"
        // Shows the build info dialog after historySize clicks within clickWindowMs
        binding.versionTv.setOnClickListener {
            // Shifts the entries one slot left, dropping the oldest, then stores this click in the
            // last slot.
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
            clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
            // E.g. clicks at 10.0s, 10.5s, 11.0s, 11.8s and 12.6s: the oldest, 10.0s, is within 3s
            // of 12.6s, so the dialog opens.
            if (clickTimes[0] >= SystemClock.uptimeMillis() - clickWindowMs) {
                // Cleared so that opening the dialog again takes five fresh clicks.
                clickTimes = LongArray(historySize)
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(BuildInfoDialog(this)).show()
            }
        }
    }

    override fun getStatusBarColor() = R.color.page_background

    /**
     * Each of the three link spans uses the link color and is tied to one navigator page.
     */
    override fun initListener() {
        binding.updateItem.setClickListener {
            UpdateDialog.checkAndShow(this,true)
        }
        binding.protocolTv.setClickableSpans(
            DimenUtils.getString(this, R.string.protocol_prefix), false,
            LinkSpan(
                DimenUtils.getColor(this, R.color.text_link),
                DimenUtils.getString(this, R.string.protocol_help_center),
                { AppNavigator.openHelpCenter() }
            ),
            LinkSpan(
                DimenUtils.getColor(this, R.color.text_link),
                DimenUtils.getString(this, R.string.protocol_privacy_policy),
                { AppNavigator.openPrivacyPolicy() }
            ),
            LinkSpan(
                DimenUtils.getColor(this, R.color.text_link),
                DimenUtils.getString(this, R.string.protocol_about_us),
                { AppNavigator.openAboutUs() }
            )
        )
    }
}
