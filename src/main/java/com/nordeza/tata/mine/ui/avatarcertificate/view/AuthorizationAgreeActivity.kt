/*
 * Runs a face-verification flow in two modes, chosen by whether the intent carries an
 * "idCardVerify" request. With it, the certify id comes from the intent, and a passed check
 * updates the cached user and returns RESULT_OK. Without it, the view model fetches a certify id
 * from the device meta info, and the outcome goes to "/authorization/result". Each path goes
 * through the camera permission, then ZIMFacade verify, then faceVerifyDescribe, whose observer
 * decides the next step. A NOT_HUMAN failure leads to picking, uploading and saving a new avatar,
 * after which the flow runs again.
 */
package com.nordeza.tata.mine.ui.avatarcertificate.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.IdCardRequest
import com.nordeza.tata.common.net.entity.RealPeopleCertifyIdResponse
import com.nordeza.tata.common.net.entity.VerifyResultBean
import com.nordeza.tata.common.util.AppToast
import databinding.AuthorizationAgreeBinding
import com.lxj.xpopup.XPopup
import app.viewscope.onPermissionResult
import app.viewscope.singleClick
import app.user.OssUploader
import app.user.PhotoPicker
import app.user.UserManager
import log.Logger
import com.hjq.permissions.XXPermissions
import resource.R
import router.RouteNavigator
import app.util.PermissionUtils
import app.util.ScreenUtil
import mine.avatarcertificate.AvatarCertificateViewModel

/**
 * 实名授权页，支持头像更换 + 实名授权。
 */
@Route(path = "/user/realHeader")
class AuthorizationAgreeActivity : BaseActivity<AuthorizationAgreeBinding>() {
    val viewModel: AvatarCertificateViewModel by viewModels()
    /**
     * Read lazily so the intent is available. Null selects avatar mode, and later branches check
     * it again.
     */
    val idCardRequest by lazy {
        intent.getParcelableExtra<IdCardRequest>("idCardVerify")
    }

    /**
     * Collected once in initView and passed to faceVerifyCertifyId. An empty string is sent if it
     * is null.
     */
    var metaInfo: String? = null
    /**
     * Holds the id used by verify and describe. It is set from the intent in ID-card mode or from
     * certifyResult otherwise, so startFaceVerify relies on one of these having run.
     */
    var certifyResponse: RealPeopleCertifyIdResponse? = null
    private var clickTime = 0L
    val photoPicker: PhotoPicker by lazy { PhotoPicker() }
    /**
     * Status sent to the result route: 0 when the id arrives or describe fails, 1 when describe
     * succeeds.
     */
    var verifyResult: VerifyResultBean? = null

    override fun createBinding(): AuthorizationAgreeBinding = AuthorizationAgreeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0)
        metaInfo = ZIMFacade.getMetaInfos(BaseApplication.instance)
        // In ID-card mode the id already exists, so certifyResponse is filled here and no id
        // request is made later.
        if (idCardRequest != null) {
            certifyResponse = RealPeopleCertifyIdResponse(idCardRequest!!.certifyId)
            binding.titleBar.setTitle("实名认证授权")
            binding.ivIcon.setImageResource(R.drawable.ic_real_name_auth)
            binding.tvContent.setText(R.string.real_name_auth_hint)
        }
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initListener() {
        binding.btnAgree.singleClick {
            // The button stays disabled until a result path re-enables it: permission refused, the
            // id fetch failing or erroring, or the verify callback running.
            binding.btnAgree.isEnabled = false
            clickTime = System.currentTimeMillis()
            requestCameraPermission()
        }

        viewModel.certifyResult.observeState(this) {
            // 获取 CertifyId 成功，开始人脸认证
            onSuccess {
                certifyResponse = it
                verifyResult = VerifyResultBean(it.certifyId, 0)
                startFaceVerify()
            }
            // 获取 CertifyId 失败，非真人时重新选择头像
            onFailed { code, _ ->
                if (code == HttpError.NOT_HUMAN.code) {
                    // Only the NOT_HUMAN code leads to a new avatar. Other failures just re-enable
                    // the button below.
                    photoPicker.pickFromActivity(
                        this@AuthorizationAgreeActivity,
                    )
                }
                binding.btnAgree.isEnabled = true
            }
            // 获取 CertifyId 异常
            onError {
                binding.btnAgree.isEnabled = true
            }
        }
        photoPicker.resultLiveData.observe(this) {
            // Only the first picked item is uploaded.
            val media = it.list[0]
            // The uploaded path is saved as the avatar, and avatarResult then reports the outcome.
            OssUploader.uploadFile(this, "avatar", media.compressPath) { path ->
                viewModel.setAvatar(path)
            }
        }
        // 头像更换成功后，重新检查相机权限
        viewModel.avatarResult.observeState(this) {
            onSuccess {
                AppToast.show("头像更换成功")
                // Restarts the flow from the permission check, so a fresh certify id is requested
                // in avatar mode.
                requestCameraPermission()
            }
        }
        viewModel.describeResult.observeState(this) {
            // 人脸验证完成，根据是否为实名认证来区分跳转目标
            onSuccess {
                if (idCardRequest != null) {
                    AppToast.show("实名认证已通过")
                    // Updates and persists the cached user only when one exists.
                    UserManager.instance.getUserInfo()?.let {
                        it.idCardState = 1
                        it.idCardName = idCardRequest?.name
                        it.idCardNumber = idCardRequest?.idNumber
                        UserManager.instance.saveUserInfo()
                    }
                    // The caller receives RESULT_OK only after describe succeeds in ID-card mode.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // If no certify id is set, verifyResult becomes null and no navigation
                    // happens.
                    verifyResult = certifyResponse?.certifyId?.let { VerifyResultBean(it, 1) }
                    verifyResult?.let { RouteNavigator.navigate("/authorization/result", it) }
                }
            }
            // describe 接口失败，非实名认证时跳转结果页
            onFailed { _, _ ->
                if (idCardRequest == null) {
                    // In ID-card mode a failed describe leaves the page open with nothing
                    // navigated.
                    verifyResult = certifyResponse?.certifyId?.let { VerifyResultBean(it, 0) }
                    verifyResult?.let { RouteNavigator.navigate("/authorization/result", it) }
                }
            }
        }
    }

    /** 启动阿里认证 */
    fun startFaceVerify() {
        binding.btnAgree.isEnabled = false
        // The pending flag is set for the duration of verify and is cleared in the callback and in
        // onDestroy.
        UserManager.instance.setPendingFlag(true)
        ZIMFacadeBuilder.create(this)
            .verify(certifyResponse?.certifyId, true, null) {
                binding.btnAgree.isEnabled = true
                UserManager.instance.setPendingFlag(false)
                // Both outcomes call faceVerifyDescribe, so the describe observer, not this code,
                // decides what follows.
                if (1000 == it.code) {
                    Logger.d("AliyunFace", "认证成功。")
                    certifyResponse?.certifyId?.let { id -> viewModel.faceVerifyDescribe(id) }
                } else {
                    Logger.d("AliyunFace", "认证失败。")
                    certifyResponse?.certifyId?.let { id -> viewModel.faceVerifyDescribe(id) }
                }
                true
            }
    }

    /** 检查相机权限 */
    private fun requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
            .onPermissionResult { _, granted ->
                if (granted) {
                    if (idCardRequest != null) {
                        startFaceVerify()
                    } else {
                        // In avatar mode a certify id must be fetched first, and certifyResult's
                        // success handler then starts verify.
                        viewModel.faceVerifyCertifyId(metaInfo ?: "")
                    }
                } else {
                    binding.btnAgree.isEnabled = true
                    // Confirming the dialog opens the app settings. The flow starts again only
                    // when the button is pressed again.
                    showPermissionRefused(getString(R.string.request_camera_refuse_hint), R.drawable.ic_permission_camera)
                }
            }
    }

    private fun showPermissionRefused(content: String, imgRes: Int) {
        XPopup.Builder(this)
            .asCustom(BasePermissionRefusedDialog(
                this,
                title = content,
                iconResId = imgRes,
                onConfirm = { PermissionUtils.openAppSettings(this) }
            ))
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to photoPicker, which the NOT_HUMAN re-pick path launches from this activity.
        photoPicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Clears the pending flag in case the page closes while verify is still running.
        UserManager.instance.setPendingFlag(false)
        super.onDestroy()
    }
}
