/*
 * Runs a media-pick flow. A pickFrom call saves crop, extra data, max count and action in fields,
 * shows a chooser, and asks for camera or storage permission. It then launches PictureSelector for
 * the camera, an image or all-media gallery, or a video gallery, always under REQUEST_CAMERA. Each
 * launch sets pickTypeValue and awaitingResult, and the host must pass its activity results to
 * handleActivityResult, which posts a PickPhotoBean to resultLiveData. The fields are shared
 * across calls, and pickWithCancel and showUploadVideoDialog keep the crop, max count, action and
 * extra from an earlier pick.
 */
package app.user

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import audio.AudioPlayer
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.ProtraitPicDialog
import com.nordeza.tata.common.dialog.UploadVideoDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.config.R
import app.ninepatch.ImageLoaderEngine
import app.livedata.SingleLiveEvent
import com.hjq.permissions.XXPermissions
import app.viewscope.onPermissionResult
import com.lxj.xpopup.XPopup

/**
 * desc 图片选择辅助
 */

class PhotoPicker {
    /**
     * Set only by handleActivityResult, once per accepted result; it carries the media together
     * with the stored pick type, extra data and action.
     */
    val resultLiveData = SingleLiveEvent<PickPhotoBean>()

    private var enableCrop = false
    /**
     * Guards handleActivityResult so that a REQUEST_CAMERA result is accepted only while a launch
     * from this instance is pending.
     */
    private var awaitingResult = false
    private var actionValue = 0
    private var extraDataValue: Any? = null
    /**
     * Each entry point assigns this before a gallery can open. The gallery methods read it, so
     * calling them first would throw. If there is no external cache dir, an empty path is passed.
     */
    private lateinit var outputPath: String
    private var maxSelectNumValue = 1
    /**
     * Stays -1 until the first launch. Each launch sets it to 1 for the camera or 2 for a gallery,
     * and it becomes PickPhotoBean.type.
     */
    private var pickTypeValue = -1

    val action: Int
        get() = actionValue

    private fun getRequestManager(fragment: Fragment): XXPermissions = XXPermissions.with(fragment)

    private fun getRequestManager(activity: FragmentActivity): XXPermissions = XXPermissions.with(activity)

    /**
     * Uses the activity when one is given, otherwise the fragment.
     */
    private fun createPictureSelector(activity: FragmentActivity? = null, fragment: Fragment? = null): PictureSelector {
        return if (activity != null) {
            PictureSelector.create(activity)
        } else {
            PictureSelector.create(fragment)
        }
    }

    /**
     * Single mode is used only when the max is 1. For example, a max of 3 gives MULTIPLE mode with
     * up to 3 items. The 1:1 ratio matters only when enableCrop is set.
     */
    private fun openCamera(selector: PictureSelector) {
        // 1 marks a photo taken with the camera
        pickTypeValue = 1
        awaitingResult = true
        selector.openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_selector_style)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNumValue == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(ImageLoaderEngine.engine())
            .maxSelectNum(maxSelectNumValue)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }

    /**
     * With all=true the gallery lists images and videos, otherwise images only. Videos are limited
     * to minSecond..maxSecond, which defaults to 5–15. It shares REQUEST_CAMERA with the camera,
     * so only pickTypeValue tells the two sources apart.
     */
    private fun openImageGallery(selector: PictureSelector, all: Boolean = false, minSecond: Int = 5, maxSecond: Int = 15) {
        // 2 marks media picked from the gallery
        pickTypeValue = 2
        awaitingResult = true
        selector.openGallery(if (all) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .isCamera(false)
            .theme(R.style.picture_selector_style)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .setOutputCameraPath(outputPath)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNumValue == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(ImageLoaderEngine.engine())
            .maxSelectNum(maxSelectNumValue)
            .videoMinSecond(minSecond)
            .videoMaxSecond(maxSecond)
            .isShowAll(true)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }

    /**
     * Same settings as openImageGallery, but only videos are listed.
     */
    private fun openVideoGallery(selector: PictureSelector, minSecond: Int = 5, maxSecond: Int = 15) {
        // 2 marks media picked from the gallery
        pickTypeValue = 2
        awaitingResult = true
        selector.openGallery(PictureMimeType.ofVideo())
            .isCamera(false)
            .theme(R.style.picture_selector_style)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .setOutputCameraPath(outputPath)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNumValue == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(ImageLoaderEngine.engine())
            .maxSelectNum(maxSelectNumValue)
            .videoMinSecond(minSecond)
            .videoMaxSecond(maxSecond)
            .isShowAll(true)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }


    /**
     * portrait picks ProtraitPicDialog, whose first callback opens the camera and whose second
     * opens the gallery. Otherwise, index 0 of simpleChooser opens the camera and any other index
     * opens the gallery. While AudioPlayer reports that it is playing, the camera choice does
     * nothing at all.
     */
    private fun showPickOptions(
        context: Context, requestManager: XXPermissions, selector: PictureSelector,
        portrait: Boolean, all: Boolean = false
    ) {
        if (portrait) {
            XPopup.Builder(context).asCustom(ProtraitPicDialog(context, {
                if (!AudioPlayer.getInstance().isPlaying()) {
                    requestCameraPermission(context, requestManager, selector)
                }
            }, {
                requestStoragePermission(context, requestManager, onGranted = {
                    openImageGallery(selector, all)
                })
            })).show()
        } else {
            DialogHelper.simpleChooser(context, { which ->
                if (which == 0) {
                    if (!AudioPlayer.getInstance().isPlaying()) {
                        requestCameraPermission(context, requestManager, selector)
                    }
                } else {
                    requestStoragePermission(context, requestManager, onGranted = {
                        openImageGallery(selector, all)
                    })
                }
            })
        }
    }

    /**
     * Skips the chooser, and takePicture wins over type. Type 0 opens all media with videos of
     * 0–214748 seconds, type 1 opens images with the default 5–15, and any other value opens
     * videos with 0–214748. cancelAction runs only when permission is refused, not when the user
     * leaves the picker.
     */
    fun pickWithCancel(
        activity: FragmentActivity,
        takePicture: Boolean,
        type: Int,
        cancelAction: () -> Unit
    ) {
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath ?: ""
        val manager = getRequestManager(activity)
        val builder = createPictureSelector(activity, null)
        when {
            takePicture -> requestCameraPermission(activity, manager, builder, cancelAction)
            type == 0 -> requestStoragePermission(activity, manager, {
                openImageGallery(builder, true, 0, 214748)
            }, cancelAction)
            type == 1 -> requestStoragePermission(activity, manager, {
                openImageGallery(builder)
            }, cancelAction)
            else -> requestStoragePermission(activity, manager, {
                openVideoGallery(builder, 0, 214748)
            }, cancelAction)
        }
    }

    /**
     * Camera and both storage permissions are requested together. If the result is false,
     * cancelAction runs before the refusal dialog appears.
     */
    private fun requestCameraPermission(
        context: Context, requestManager: XXPermissions, builder: PictureSelector,
        cancelAction: (() -> Unit)? = null
    ) {
        requestManager.permission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).onPermissionResult { _: List<String>?, result: Boolean ->
            if (result) {
                openCamera(builder)
            } else {
                cancelAction?.invoke()
                BasePermissionRefusedDialog.show(
                    context,
                    R.string.camera_permission_refused,
                    R.mipmap.ic_camera_permission_refused
                )
            }
        }
    }

    /**
     * Both callbacks are optional. When onDenied is null, as in the pickFromFragment,
     * pickFromActivity and showUploadVideoDialog paths, a denial shows only the refusal dialog.
     */
    private fun requestStoragePermission(
        context: Context, requestManager: XXPermissions, onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null
    ) {
        requestManager.permission(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).onPermissionResult { _: List<String>?, result: Boolean ->
            if (result) {
                onGranted?.invoke()
            } else {
                onDenied?.invoke()
                BasePermissionRefusedDialog.show(
                    context,
                    R.string.storage_permission_refused,
                    R.mipmap.ic_storage_permission_refused
                )
            }
        }
    }

    /**
     * Returns false and changes nothing unless a launch is pending, the code is REQUEST_CAMERA and
     * the result is RESULT_OK. A cancelled picker leaves awaitingResult true.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (!awaitingResult || requestCode != PictureConfig.REQUEST_CAMERA || resultCode != Activity.RESULT_OK) {
            return false
        }
        // The flag is cleared before the list is checked. An empty list, or a first item with no
        // fileName, returns false with the flag already cleared and nothing posted.
        awaitingResult = false
        val localMedia = PictureSelector.obtainMultipleResult(data)
        if (localMedia == null || localMedia.isEmpty() || localMedia[0].fileName.isNullOrEmpty()) {
            return false
        }
        // Only the first item decides isVideo. A selection of [mp4, jpg] is flagged as video.
        val isVideo = PictureMimeType.isUrlHasVideo(localMedia[0].fileName)
        resultLiveData.value =
            PickPhotoBean(pickTypeValue, localMedia, extraDataValue, isVideo, actionValue)
        return true
    }


    /**
     * Setting this to false makes handleActivityResult reject the next result, and setting it to
     * true lets a result through without a launch.
     */
    fun setAwaitingResult(waiting: Boolean) {
        awaitingResult = waiting
    }

    fun isAwaitingResult(): Boolean = awaitingResult

    /**
     * type is stored as the action, not as the pick type. If the fragment has no context, the
     * fields are still updated but no chooser appears.
     */
    fun pickFromFragment(
        fragment: Fragment, crop: Boolean = false, extra: Any? = null, maxSelect: Int = 1,
        portrait: Boolean = false, all: Boolean = false, type: Int = 0
    ) {
        actionValue = type
        extraDataValue = extra
        enableCrop = crop
        maxSelectNumValue = maxSelect
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath ?: ""
        fragment.context?.let {
            showPickOptions(
                it,
                getRequestManager(fragment),
                createPictureSelector(null, fragment),
                portrait,
                all
            )
        }
    }

    /**
     * Same as pickFromFragment, except that the activity always supplies the context, so the
     * chooser is always shown.
     */
    fun pickFromActivity(
        activity: FragmentActivity, crop: Boolean = false, extra: Any? = null,
        maxSelect: Int = 1, portrait: Boolean = false, all: Boolean = false, type: Int = 0
    ) {
        actionValue = type
        extraDataValue = extra
        enableCrop = crop
        maxSelectNumValue = maxSelect
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath ?: ""
        showPickOptions(
            activity,
            getRequestManager(activity),
            createPictureSelector(activity, null),
            portrait,
            all
        )
    }

    fun isEnableCrop(): Boolean = enableCrop

    fun getExtraData(): Any? = extraDataValue

    /**
     * Takes the path from the activity's cache dir rather than the application's. The video
     * gallery opens with the default 5–15 second range and whatever crop and max count were set
     * last.
     */
    fun showUploadVideoDialog(activity: FragmentActivity) {
        outputPath = activity.externalCacheDir?.absolutePath ?: ""
        UploadVideoDialog.show(activity) {
            requestStoragePermission(activity, getRequestManager(activity), {
                openVideoGallery(createPictureSelector(activity, null))
            })
        }
    }

    fun setAction(action: Int) {
        actionValue = action
    }

    fun setEnableCrop(enable: Boolean) {
        enableCrop = enable
    }

    fun setExtraData(extra: Any?) {
        extraDataValue = extra
    }

    fun setMaxSelectNum(max: Int) {
        maxSelectNumValue = max
    }

    fun getMaxSelectNum(): Int = maxSelectNumValue

    /**
     * The next camera or gallery launch overwrites this value.
     */
    fun setPickType(type: Int) {
        pickTypeValue = type
    }

    fun getPickType(): Int = pickTypeValue
}
