/*
 * Decides from a VersionBean whether to show the update dialog, show a toast or just continue, and
 * reports through callbacks. fetchVersion publishes the fetched bean to versionResult. The three
 * check methods each take such a bean and differ in which callbacks they run.
 */
package app.chat.ui

import androidx.activity.ComponentActivity
import app.util.SpUtil
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.dialog.UpdateDialog
import com.nordeza.tata.common.net.entity.VersionBean
import com.nordeza.tata.common.util.AppToast
import unnamed.SingleEventLiveData

class UpdateViewModel : BaseViewModel() {
    val repo by lazy { UpdateRepo() }
    
    val versionResult = SingleEventLiveData<VersionBean>()
    fun checkUpdate(
        activity: ComponentActivity,
        bean: VersionBean, showUnUpdate: Boolean,
        onUpdate: (VersionBean) -> Unit, onNext: () -> Unit
    ) {
        if (!bean.version.isNullOrBlank()) {
            // When showUnUpdate is true, the || stops early and SpUtil.isFirstTime is not called.
            val shouldPrompt = showUnUpdate || SpUtil.isFirstTime(bean.version, true)
            // A forced update always shows the dialog. Otherwise the dialog needs both prompting
            // and an available update. Here onNext is handed to the dialog instead of being called
            // directly.
            if (bean.isForce || (shouldPrompt && bean.isUpdate)) {
                UpdateDialog.showDialog(activity, bean, onNext)
            } else if (showUnUpdate && !bean.isUpdate) {
                AppToast.show("当前已是最新版本")
                onNext()
            } else {
                onNext()
            }
            // Runs after whichever branch was taken, so with isUpdate true, onUpdate follows the
            // dialog or onNext.
            if (bean.isUpdate)
                onUpdate(bean)
        } else {
            // A blank version counts as up to date: onNext always runs, and the toast shows only
            // when showUnUpdate is true.
            if (showUnUpdate) {
                onNext()
                AppToast.show("当前已是最新版本")
            } else {
                onNext()
            }
        }
    }

    // 检测强制更新
    fun promptForceUpdate(activity: ComponentActivity, bean: VersionBean){
        if (bean.version.isNullOrBlank()) {
            return
        }
        val isFirst = SpUtil.isFirstTime(bean.version, true)
        // Same test as checkUpdate with showUnUpdate false, but no continuation is passed to the
        // dialog.
        if(bean.isForce || (isFirst && bean.isUpdate)){
            UpdateDialog.showDialog(activity, bean)
        }
    }

    // 检测普通更新
    fun notifyUpdateAvailable(activity: ComponentActivity, bean: VersionBean, onUpdate: (VersionBean) -> Unit){
        if (bean.version.isNullOrBlank()) {
            return
        }
        SpUtil.isFirstTime(bean.version, true)
        if(bean.isUpdate){
            onUpdate(bean)
        }
    }

    fun fetchVersion() {
        // Only the success path writes to versionResult.
        launchWithCallback(work = { repo.getVersion() }, success = { versionResult.value = it })
    }

}
