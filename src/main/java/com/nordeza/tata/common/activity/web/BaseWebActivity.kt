/*
 * Connects a web view's file-chooser request to a photo picker and hands the chosen file back to
 * the page. fileChooserCallback stores the page's ValueCallback and opens the picker. The result
 * comes back through the picker's LiveData, observed in initObserver. Each handler here either
 * answers the stored callback with one file Uri or with null, then clears it so it is not answered
 * twice.
 */
package com.nordeza.tata.common.activity.web

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import recharge.UploadViewModel
import app.user.AlipayManager
import app.user.PhotoPicker
import app.user.PickPhotoBean
import app.user.WechatPayManager
import util.ActivityUtils
import web.WebViewModel
import com.nordeza.tata.common.base.BaseActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import java.io.File

abstract class BaseWebActivity<T : ViewBinding> : BaseActivity<T>() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val chooserHelper: PhotoPicker by lazy { PhotoPicker() }

    val webViewModel: WebViewModel by viewModels()

    val uploadViewModel: UploadViewModel by viewModels()

    val resourceHelper: WechatPayManager by lazy { WechatPayManager() }

    val fileHelper: AlipayManager by lazy { AlipayManager() }

    override fun initView() {
        ActivityUtils.setupWindow(this)
    }

    override fun initObserver() {
        chooserHelper.resultLiveData.observe(this) { handleSelectedMedia(it) }
    }

    var fileChooserCallback: (filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) -> Unit =
        { filePathCallback, fileChooserParams ->
            if (fileChooserParams == null) {
                cancelFileChooser()
            } else {
                this.filePathCallback = filePathCallback
                // 0: any file, 1: image, 2: video
                val type = if (fileChooserParams.acceptTypes[0].isNullOrEmpty()) 0 else {
                    if (fileChooserParams.acceptTypes[0].contains("video")) 2 else 1
                }
                // The trailing lambda runs when the picker is cancelled, so the page receives null
                // instead of waiting.
                chooserHelper.pickWithCancel(
                    this,
                    fileChooserParams.isCaptureEnabled, type
                ) { cancelFileChooser() }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the picker does not handle this result, the pending callback is released with null.
        if (!chooserHelper.handleActivityResult(requestCode, resultCode, data)) {
            cancelFileChooser()
        }
    }

    var enabled = true

    /**
     * 处理上传文件
     * */
    private fun handleSelectedMedia(result: PickPhotoBean) {
        if (result.list.isNotEmpty()) {
            result.list.firstOrNull()?.also { item ->
                val path = if (item.isCompressed) item.compressPath else {
                    item.realPath
                }
                filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(path))))
                filePathCallback = null
            }
        } else {
            cancelFileChooser()
        }
    }

    /**
     * Does nothing when no callback is pending.
     */
    fun cancelFileChooser() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

}
