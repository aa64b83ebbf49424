/*
 * Connects a Zego video engine's camera capture to FaceUnity effects rendering. startPreview asks
 * for camera permission, then initZegoProcessing switches the engine to custom GL-texture
 * processing and installs a frame handler. For each captured frame, that handler renders the
 * texture through FURenderKit while effects are on and the kit is live, then sends the result back
 * to the engine. Teardown is deferred: release queues a Runnable in tasks, which dealTask runs
 * after the next frame or when releaseOnUiThread is called. Companion state (isEffects,
 * isFURenderKitRelease, log paths) is shared by every instance. initFaceunity sets up
 * authentication and the log file, and uploadLog zips and uploads the logs.
 */
package com.nordeza.tata.common.manager.zego

import android.Manifest
import android.content.Context
import analytics.DebugConfig
import androidx.fragment.app.FragmentActivity
import app.config.R
import app.util.FileUtil
import app.viewscope.onPermissionResult
import app.user.OssUploader
import app.user.ActivityStack
import app.user.UserManager
import com.faceunity.nama.data.FaceUnityDataFactory
import com.faceunity.core.callback.OperateCallback
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.faceunity.wrapper.faceunity
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.util.AppToast
import com.faceunity.core.utils.FULogger
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FURenderKit
import log.Logger
import com.hjq.permissions.XXPermissions
import com.faceunity.core.faceunity.FURenderManager

class FaceunityManager {
    /**
     * Time of the last frame-callback log, used to throttle that logging to once per minute.
     */
    var lastLogTime: Long = 0
    val engine: ZegoExpressEngine = ZegoEngineManager.createVideoZegoEngine()

    var mFURenderKit: FURenderKit = FURenderKit.getInstance()

    /**
     * initFaceUnityManager replaces this instance and initView binds whichever instance is
     * current, so initFaceUnityManager must run before initView.
     */
    var mFaceUnityDataFactory: FaceUnityDataFactory = FaceUnityDataFactory(0)
    /**
     * Deferred work run by dealTask. Access is guarded by this instance's monitor, which is shared
     * with release.
     */
    val tasks: MutableList<Runnable> = mutableListOf<Runnable>()
    val startTime = System.currentTimeMillis()
    /**
     * Read once at construction, so every later log and track call reports this same value rather
     * than a fresh one.
     */
    val fuGetSystemError = faceunity.fuGetSystemError()
    /**
     * Resets the kit only if it was not released. It then marks the kit live so frames are
     * rendered again, and drops any queued tasks, including a release whose onReleased callback
     * has not run yet.
     */
    fun initFaceUnityManager() {
        if (!isFURenderKitRelease) {
            mFURenderKit.reset()
        }
        isFURenderKitRelease = false
        mFaceUnityDataFactory = FaceUnityDataFactory(0)
        tasks.clear()
    }

    fun initView(faceUnityEffectsView: FaceUnityEffectsView) {
        faceUnityEffectsView.bindDataFactory(mFaceUnityDataFactory)
        track("faceunityinitView", "initView-->fuGetSystemError: $fuGetSystemError")
        Logger.log(TAG, "initView-->fuGetSystemError: $fuGetSystemError")
    }

    /**
     * Uses GL_TEXTURE_2D buffers so the handler receives texture IDs. doPreview calls this on
     * every preview start.
     */
    fun initZegoProcessing(engine: ZegoExpressEngine) {
        track(
            "faceunityinitZegoProcessing",
            "initZegoProcessing-->fuGetSystemError: $fuGetSystemError"
        )
        Logger.log(TAG, "initZegoProcessing-->fuGetSystemError: $fuGetSystemError")
        val config =
            ZegoCustomVideoProcessConfig().also { it.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D }
        engine.enableCustomVideoProcessing(true, config, ZegoPublishChannel.MAIN)
        engine.setCustomVideoProcessHandler(zegoVideoProcessHandler)

        engine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST)
        //修改分辨率，全局生效
        val videoConfig = ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P)
        engine.setVideoConfig(videoConfig)
    }

    private val zegoVideoProcessHandler = object : IZegoCustomVideoProcessHandler() {
        override fun onCapturedUnprocessedTextureData(
            textureID: Int,
            width: Int,
            height: Int,
            referenceTimeMillisecond: Long,
            channel: ZegoPublishChannel?
        ) {
            val current = System.currentTimeMillis()
            // 60 * 1000 = 60000 ms. Because lastLogTime starts at 0, the first frame always logs.
            if (current - lastLogTime > 60 * 1000) {
                lastLogTime = current
                track(
                    "faceunityonTextureData",
                    "onCapturedUnprocessedTextureData-->fuGetSystemError: " +
                        "$fuGetSystemError,duracion:${current - startTime}"
                )
                Logger.log(
                    TAG,
                    "onCapturedUnprocessedTextureData-->fuGetSystemError: " +
                        "$fuGetSystemError,duracion:${current - startTime}"
                )
            }

            // Shadows the parameter so the FaceUnity output can replace it. If effects are off,
            // the kit is released, or rendering yields no texture, the camera texture passes
            // through unchanged.
            var textureID = textureID
            if (isEffects && !isFURenderKitRelease) {
                val m = FURenderInputData(width, height)
                val c = FURenderInputData.FUTexture(
                    FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE,
                    textureID
                )
                m.setTexture(c)
                val b = FURenderInputData.FUImageBuffer()
                m.setImageBuffer(b)
                m.renderConfig().setOutputMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                val frameBuffer = mFURenderKit.renderWithInput(m).texture()
                if (frameBuffer != null) {
                    textureID = frameBuffer.texId()
                }
            }
            // Runs on every callback, so the preview keeps getting frames even without effects.
            engine.sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond)
            // Runs queued tasks after the frame is sent, on this callback's thread, so the kit is
            // released only after this frame's rendering is done.
            dealTask()
        }

    }

    /**
     * Runs tasks oldest first, recursing until the list is empty, all while holding the instance
     * lock. A task that throws stops the remaining ones from running.
     */
    @Synchronized
    private fun dealTask() {
        if (tasks.size > 0) {
            val r = tasks.removeAt(0)
            r.run()
            dealTask()
        }
    }

    /**
     * Runs queued tasks on the caller's thread, for when no further frames will arrive to trigger
     * them.
     */
    fun releaseOnUiThread(){
        dealTask()
    }

    /**
     * The data factory is released at once. Kit release, stopPreview, the release flag and
     * onReleased are deferred until dealTask runs.
     */
    fun release(onReleased: () -> Unit = {}) {
        track("faceunityonDestroy", "onDestroy-->fuGetSystemError: $fuGetSystemError")
        Logger.log(TAG, "onDestroy-->fuGetSystemError: $fuGetSystemError")
        mFaceUnityDataFactory.release()
        // Runs on the next processed frame or via releaseOnUiThread
        synchronized(this) { tasks.add(Runnable {
            mFURenderKit.release()
            engine.stopPreview()
            track("faceunityonRelease", "faceunityonRelease-->fuGetSystemError: $fuGetSystemError")
            Logger.log(TAG, "faceunityonRelease-->fuGetSystemError: $fuGetSystemError")
            // Makes the frame handler stop calling renderWithInput, and makes the next
            // initFaceUnityManager skip reset().
            isFURenderKitRelease = true
            onReleased.invoke()
        }) }
    }

    /**
     * If camera permission is granted, starts processing and the preview on view; if it is
     * refused, shows the refusal dialog.
     */
    fun startPreview(activity: FragmentActivity, view: Any) {
        track(
            "faceunitystartPreview",
            "startPreview-->fuGetSystemError: $fuGetSystemError"
        )
        Logger.log(
            TAG,
            "startPreview-->fuGetSystemError: $fuGetSystemError"
        )
        XXPermissions
            .with(activity)
            .permission(Manifest.permission.CAMERA)
            .onPermissionResult { _, isAllGranted ->
                if (isAllGranted) {
                    doPreview(view)
                } else {
                    doTipsPermission(activity)
                }
            }
    }

    private fun doPreview(view: Any) {
        initZegoProcessing(engine)
        val previewCanvas = ZegoCanvas(view)
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        engine.startPreview(previewCanvas)
    }

    private fun doTipsPermission(context: Context) {
        BasePermissionRefusedDialog.show(
            context,
            R.string.camera_permission_refused,
            R.mipmap.ic_camera_permission
        )
    }

    companion object {
        const val TAG = "FaceunityManager"
        /**
         * Non-null while an upload is in progress; uploadLog uses it as a busy flag.
         */
        var zipCoroutineScope: CoroutineScope? = null
        /**
         * Stays true until the authentication callback reports.
         */
        var isEffects = true
        /**
         * Starts true so that the first initFaceUnityManager skips reset().
         */
        var isFURenderKitRelease = true
        /**
         * Stays empty until setup succeeds and an external files directory exists.
         */
        var logDir = ""
        var zipPath = ""

        /**
         * onFail disables effects. onSuccess enables them only when the code is below 10000: for
         * example, 9999 turns effects on and 10000 turns them off. onSuccess then opens a
         * 10485760-byte (1024*1024*10) log file under the external files directory.
         */
        fun initFaceunity(applicationContext: Context) {
            AccountManager.getInstance().auth = FaceunityKey.auth
            AccountManager.getInstance().setup(applicationContext,
                object : OperateCallback {
                    override fun onFail(i: Int, errMsg: String) {
                        isEffects = false
                        track("faceunityonFail", "onFail-->code: $i, msg: $errMsg")
                        Logger.log(TAG, "track eventonFail-->code: $i, msg: $errMsg")
                    }

                    override fun onSuccess(i: Int, msg: String) {
                        isEffects = i < 10000
                        track("faceunityonSuccess", "onSuccess-->code: $i, msg: $msg")
                        Logger.log(TAG, "track eventonSuccess-->code: $i, msg: $msg")
                        //初始化log
                        applicationContext.getExternalFilesDir("")?.absolutePath?.let {
                            zipPath = "$it/faceunity.zip"
                            logDir =  it + "/facefunity"
                            faceunity.fuOpenFileLog(logDir + "/log.txt", 1024 * 1024 * 10, 10)

                            val t = FULogger.LogLevel.DEBUG
                            FURenderManager.setKitLogLevel(t)
                            FURenderManager.setCoreLogLevel(t)
                        }
                    }
                })
        }


        /**
         * Forwards only the event name; content is ignored.
         */
        fun track(name: String, content: String) {
            DebugConfig.logEvent(name)
        }

        /**
         * The toast always shows first. Nothing else happens if there is no current activity or an
         * upload is already running.
         */
        fun uploadLog() {
            AppToast.show("异常反馈成功")
            val current = ActivityStack.instance.currentActivity
            if (current != null) {
                if (zipCoroutineScope == null) {
                    val dir = File(logDir)
                    val files = dir.listFiles()
                    val uploadFiles = mutableListOf<File>()
                    // Only non-empty files count toward starting an upload, though zipFolder zips
                    // the whole directory.
                    files?.forEach {
                        if (it.length() > 0) {
                            uploadFiles.add(it)
                        }
                    }
                    if (uploadFiles.size > 0) {
                        // If there is no user info, the template inserts "null" in place of the
                        // uid.
                        val fileType =
                            "faceunity_log_${UserManager.instance.getUserInfo()?.uid}"
                        zipCoroutineScope =
                            CoroutineScope(EmptyCoroutineContext)
                        // Zipping runs on the IO dispatcher and the upload call switches to Main.
                        zipCoroutineScope?.launch(Dispatchers.IO) {
                            FileUtil.zipFolder(logDir, zipPath)
                            withContext(Dispatchers.Main) {
                                OssUploader.uploadFile(
                                    current,
                                    fileType,
                                    zipPath
                                ) { uploadUrl ->
                                    if (uploadUrl.isNotBlank()) {
                                        Logger.log(
                                            "uploadLog",
                                            uploadUrl
                                        )
                                        // Clear the uploaded log files
                                        dir.listFiles()?.map {
                                            it.writeText("")
                                        }
                                    }
                                    // Cleared inside the upload callback whether or not a URL came
                                    // back, which allows the next upload.
                                    zipCoroutineScope = null
                                }
                            }
                        }
                    }


                }
            }
        }
    }
}
