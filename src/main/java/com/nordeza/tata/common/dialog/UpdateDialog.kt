/*
 * Shows an app-update prompt as a centered popup and runs the download from it. Each of the three
 * checking functions in the companion creates an UpdateViewModel and registers a handler on
 * versionResult. It then calls fetchVersion, and each passes a successful result to a different
 * view-model method. showDialog builds the popup itself. Its onCreate binds the layout, fills in
 * the text, wires the buttons and records in showing whether a forced update is on screen.
 */
package com.nordeza.tata.common.dialog

import android.view.View
import androidx.activity.ComponentActivity
import com.nordeza.tata.common.extension.setRoundCorner
import com.nordeza.tata.common.net.entity.VersionBean
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.util.UpdateManager
import com.lxj.xpopup.core.CenterPopupView
import databinding.UpdateDialogBinding
import app.viewscope.DimenUtils
import app.viewscope.setSafeClick
import app.user.ActivityStack
import com.lxj.xpopup.XPopup
import app.util.SpUtil
import app.config.R
import app.chat.ui.UpdateViewModel

/**
 * onNext runs only from the ignore button, which is hidden for forced updates.
 */
class UpdateDialog(val activity: ComponentActivity, val bean: VersionBean, val onNext: () -> Unit) :
    CenterPopupView(activity) {
    /**
     * Set in initBinding, and read by bindData and bindListeners, so onCreate must call
     * initBinding before either of them.
     */
    lateinit var d: UpdateDialogBinding

    companion object {
        /**
         * Becomes true when a forced-update dialog is created and goes back to false when any
         * dialog is dismissed; a non-forced dialog sets it to false on creation.
         */
        var showing = false//是否正在显示强制更新弹窗
        fun checkAndShow(
            activity: ComponentActivity, force: Boolean = false,
            onUpdate: (VersionBean) -> Unit = {}/*是否有更新的回调*/, onNext: () -> Unit = {}/*检测更新完之后的回调*/
        ) {
            var vm = UpdateViewModel()
            // The handler is registered before fetchVersion so it receives this fetch's result;
            // only onSuccess is supplied.
            vm.versionResult.observeSingle(activity) {
                onSuccess { bean ->
                    vm.checkUpdate(activity, bean, force, onUpdate, onNext)
                }
            }

            vm.fetchVersion()
        }

        fun check(activity: ComponentActivity) {
            var vm = UpdateViewModel()
            vm.versionResult.observeSingle(activity) {
                onSuccess { bean ->
                    vm.promptForceUpdate(activity, bean)
                }
            }

            vm.fetchVersion()
        }

        fun checkWithCallback(
            activity: ComponentActivity,
            onUpdate: (VersionBean) -> Unit = {}/*是否有更新的回调*/
        ) {
            var vm = UpdateViewModel()
            vm.versionResult.observeSingle(activity) {
                onSuccess { bean ->
                    vm.notifyUpdateAvailable(activity, bean, onUpdate)
                }
            }

            vm.fetchVersion()
        }

        fun showDialog(
            activity: ComponentActivity,
            bean: VersionBean,
            onNext: () -> Unit = {}
        ) {
            // Outside taps and the back key cannot close it, so it closes only through its own
            // buttons.
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(UpdateDialog(activity, bean, onNext))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initBinding()
        bindData()
        bindListeners()
        showing = bean.isForce
    }

    override fun getImplLayoutId() = R.layout.dialog_update

    override fun onDismiss() {
        super.onDismiss()
        showing = false
    }

    fun startDownload(binding: UpdateDialogBinding, bean: VersionBean) {
        // This stays a no-op for non-forced updates, so those download with no progress shown.
        var onProgress = { prog: Float -> }

        if (bean.isForce) {
            binding.btnLayout.visibility = View.GONE
            binding.progressLayout.visibility = View.VISIBLE

            onProgress = { prog: Float ->
                binding.progressBar.progress = if (prog > 100) 100 else prog.toInt()
                if (prog >= 100) {
                    binding.progressTv.text = "下载完成，正在安装..."
                }
            }
        } else {
            AppToast.show("后台下载中...")
            dismiss()
        }
        // Runs in both branches; for a non-forced update the dialog has already been dismissed by
        // this point.
        UpdateManager(activity).download(bean.version, bean.url) {
            onProgress(it)
        }
    }

    fun bindData() {
        d.titleTv.text = bean.title
        d.versionTv.text = bean.version + "版本"
        d.infoTv.text = bean.info

        d.ignoreBtn.visibility = if (bean.isForce) View.GONE else View.VISIBLE
    }

    fun bindListeners() {
        d.cancelBtn.setSafeClick {
            dismiss()
            if (bean.isForce) {
                // A forced update cannot be declined, so cancelling calls finishAllSafely on the
                // activity stack.
                ActivityStack.instance.finishAllSafely()
            }
        }
        d.updateBtn.setSafeClick {
            if (bean.isForce) {
                d.cancelBtn.visibility = View.VISIBLE
            }
            startDownload(d, bean)
        }
        d.ignoreBtn.setSafeClick {
            // Stores false, using the version string as the key.
            SpUtil.putBoolean(bean.version, false)

            dismiss()
            onNext()
        }
    }

    fun initBinding() {
        d = UpdateDialogBinding.bind(popupImplView)
        d.container.setRoundCorner(DimenUtils.dp(context, 12f))
    }

    /**
     * Lets the popup grow to the full screen width.
     */
    override fun getMaxWidth(): Int {
        return DimenUtils.screenWidth(context)
    }
}
