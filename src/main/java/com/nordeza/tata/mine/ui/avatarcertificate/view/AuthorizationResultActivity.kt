/*
 * Shows the outcome of an avatar authorization check and lets the user either continue to the home
 * page or replace the avatar and verify again. The VerifyResultBean passed in the intent decides
 * which state refreshAvatarStatus draws and what the action button does. A retry runs as a chain:
 * a picked photo is previewed and uploaded, the upload result goes to setAvatar, a successful
 * avatarResult asks for camera permission and starts face verification, and the SDK callback asks
 * the view model for the server-side result. When describeResult succeeds, the screen switches to
 * the passed state and submitted lets back exit without a prompt.
 */
package com.nordeza.tata.mine.ui.avatarcertificate.view

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacadeBuilder
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.VerifyResultBean
import com.nordeza.tata.common.util.AppToast
import databinding.ActivityAuthorizationResultBinding
import app.viewscope.DimenUtils
import app.viewscope.click
import app.viewscope.onPermissionResult
import app.util.PermissionUtils
import log.Logger
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import resource.R
import app.user.AppNavigator
import app.user.AppRouter
import app.user.AudioCallNotificationManager
import app.user.OssUploader
import app.user.PhotoPicker
import app.user.UserManager
import app.user.VideoCallNotificationManager
import mine.avatarcertificate.AvatarCertificateViewModel

@Route(path = "/authorization/result")
class AuthorizationResultActivity : BaseActivity<ActivityAuthorizationResultBinding>() {

    val viewModel: AvatarCertificateViewModel by viewModels()
    /**
     * Read from the intent in initView; an auditState of 1 selects the passed state, and it is set
     * to 1 locally once describeResult succeeds.
     */
    var verifyResult: VerifyResultBean? = null
    val photoPicker by lazy { PhotoPicker() }
    /**
     * Becomes true only when describeResult succeeds; onBackPressed uses it to skip the give-up
     * dialog.
     */
    var submitted = false

    override fun createBinding(): ActivityAuthorizationResultBinding =
        ActivityAuthorizationResultBinding.inflate(layoutInflater)

    override fun initData() {
        // no-op
    }

    override fun initView() {
        // When the extra is absent this stays null, so the screen shows the unpassed state and no
        // certifyId reaches the face SDK or faceVerifyDescribe.
        verifyResult = intent.getParcelableExtra("INFO_KEY")
        binding.ivAvatar.loadImage(UserManager.instance.getUserInfo()?.avatar)
        refreshAvatarStatus()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { onBackPressed() }

        binding.btnAction.click {
            // Uses the same check as refreshAvatarStatus, so the button's action matches the label
            // set there.
            if (verifyResult?.auditState == 1) {
                AppRouter.openHomePage(12)
            } else {
                photoPicker.pickFromActivity(this, true)
            }
        }

        // Last step of a retry, reached only after the face SDK callback calls faceVerifyDescribe.
        viewModel.describeResult.observeState(this) {
            onSuccess {
                submitted = true
                verifyResult?.auditState = 1
                refreshAvatarStatus()
            }
        }

        // A changed avatar must go through face verification, so success moves straight on to the
        // camera permission check.
        viewModel.avatarResult.observeState(this) {
            onSuccess {
                AppToast.show("头像更换成功")
                checkCameraAndVerify()
            }
        }

        // Only the first picked item is used; it is shown locally before the upload finishes, and
        // the upload callback's value is what setAvatar receives.
        photoPicker.resultLiveData.observe(this) { result ->
            binding.ivAvatar.loadImage(result.list[0].compressPath)
            OssUploader.uploadFile(this, "avatar", result.list[0].compressPath) {
                viewModel.setAvatar(it)
            }
        }
    }

    /**
     * Also copies the state into the cached user info, writing avatarStatus as 1 when passed and 0
     * otherwise.
     */
    private fun refreshAvatarStatus() {
        if (verifyResult?.auditState == 1) {
            UserManager.instance.getUserInfo()?.avatarStatus = 1
            binding.titleBar.setTitle(getString(R.string.authorization_passed_title))
            binding.layoutStatus.visibility = View.VISIBLE

            binding.layoutTip.visibility = View.VISIBLE
            binding.btnAction.text = getString(R.string.authorization_passed_action)

            binding.tvAuditState.visibility = View.GONE
            binding.tvPrivilegeHint.visibility = View.GONE
        } else {
            UserManager.instance.getUserInfo()?.avatarStatus = 0
            binding.titleBar.setTitle(getString(R.string.authorization_unpassed_title))
            // Only the unpassed state builds the clickable hint; the passed state hides
            // tvPrivilegeHint.
            setPrivilegeHint()
        }
    }

    fun setPrivilegeHint() {
        val fullText = getString(R.string.change_avatar_privilege_hint)
        val keyword = "联系客服"
        val keyStart = fullText.indexOf(keyword)
        // The span covers only the keyword: if it starts at index 10, its four characters give the
        // range 10 to 14.
        val keyEnd = keyStart + keyword.length
        val style = SpannableStringBuilder(fullText)

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppNavigator.initCustomerService()
            }

            // Draws the keyword underlined, bold, 17sp and in the privilege_link colour so it
            // stands out from the surrounding text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.textSize = DimenUtils.sp(17).toFloat()
                ds.color = DimenUtils.getColor(this@AuthorizationResultActivity, R.color.privilege_link)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        style.setSpan(clickSpan, keyStart, keyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivilegeHint.text = style
        // Without LinkMovementMethod, taps on the TextView would not reach the span's onClick.
        binding.tvPrivilegeHint.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * On refusal, a dialog offers to open the app settings instead of starting verification.
     */
    private fun checkCameraAndVerify() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .onPermissionResult { _, success ->
                if (success) {
                    startFaceVerify()
                } else {
                    val title = getString(R.string.request_camera_refuse_hint)
                    showPermissionRefused(title, R.drawable.ic_camera_permission)
                }
            }
    }

    fun startFaceVerify() {
        // The pending flag stays set while the face SDK runs and is cleared in its callback; call
        // overlays tied to this activity are removed before the SDK opens.
        UserManager.instance.setPendingFlag(true)
        AudioCallNotificationManager.removeOverlaysFor(this)
        VideoCallNotificationManager.dismissViewsFor(this)
        val builder = ZIMFacadeBuilder.create(this)
        // Uses the certifyId from the intent bean; either result code leads to the same server
        // query.
        builder.verify(verifyResult?.certifyId, true, null) { zimResponse ->
            UserManager.instance.setPendingFlag(false)
            // The result is queried from the server whether the local check passed or not
            if (1000 == zimResponse.code) {
                Logger.log("AliyunFace", "认证成功。")
                verifyResult?.certifyId?.let {
                    viewModel.faceVerifyDescribe(it)
                }
            } else {
                Logger.log("AliyunFace", "认证失败。")
                verifyResult?.certifyId?.let {
                    viewModel.faceVerifyDescribe(it)
                }
            }
            true
        }
    }

    private fun showPermissionRefused(title: String, iconResId: Int) {
        XPopup.Builder(this)
            .asCustom(
                BasePermissionRefusedDialog(
                    activity = this,
                    title = title,
                    iconResId = iconResId,
                    onConfirm = { PermissionUtils.openAppSettings(this) }
                )
            )
            .show()
    }

    /**
     * Before a successful submission, back opens a dialog: the quit button finishes the activity,
     * and the confirm button keeps the user here.
     */
    override fun onBackPressed() {
        if (submitted) {
            finish()
        } else {
            BaseDialog.show(
                this,
                title = "",
                message = getString(R.string.give_up_privilege_hint),
                cancelText = getString(R.string.quit),
                confirmText = getString(R.string.i_want_privilege),
                onCancel = { finish() },
                onConfirm = {}
            )
        }
    }

    override fun onDestroy() {
        // Clears the pending flag in case the activity is destroyed before the face SDK callback
        // runs.
        UserManager.instance.setPendingFlag(false)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker relies on these forwarded results to publish picks through resultLiveData.
        photoPicker.handleActivityResult(requestCode, resultCode, data)
    }
}
