/*
 * Collects a newly logged-in user's nickname, avatar, gender, birthday and the text in
 * nameEditText, then saves them and completes login. initView reads a LoginResponse from the
 * intent and pre-fills the fields from it. When it has no avatar or no nickname, a random nickname
 * is requested from RegisterInfoViewModel, and the first response can also supply a default
 * avatar. A picked avatar is compressed and uploaded, and the upload result reaches `avatar`
 * through the view model's LiveData. Gender switches swap the cached nickname and avatar values.
 * On a successful save, the response is merged into the LoginResponse and handed to
 * LoginManager.login.
 */
package com.nordeza.tata.login.ui.registerInfo.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.BirthdayDialog
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.net.entity.RandomNickname
import com.nordeza.tata.common.util.AppToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import app.util.ClickGuard
import app.util.KeyboardUtils
import app.viewscope.onPermissionResult
import com.hjq.permissions.XXPermissions
import app.ninepatch.ImageLoader
import app.ninepatch.ImageLoaderEngine
import app.config.LoginStateManager
import app.user.LoginManager
import app.user.OssUploader
import analytics.DebugConfig
import analytics.Analytics
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import com.lxj.xpopup.XPopup
import resources.R
import viewmodel.RegisterInfoViewModel
import app.ui.binding.ProfileEditBinding
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/login/info")
class RegisterInfoActivity : BaseActivity<ProfileEditBinding>(), View.OnClickListener {
    /**
     * Invoked from bioEditText's end icon. It requests a new random nickname, and the
     * randomNicknameState observer then overwrites both `nickname` and the field text.
     */
    private val resetAction: () -> Unit = { viewModel.loadRandomNickname() }
    private val viewModel: RegisterInfoViewModel by viewModels()

    /**
     * Null when the intent has no "INFO_KEY" extra. In that case a successful save does nothing
     * further in this screen.
     */
    private var loginResponse: LoginResponse? = null
    /**
     * Holds the latest random-nickname response. switchGenderFields treats a non-null value as
     * meaning the random default avatar in avatarPath and fullAvatarUrl may be used.
     */
    private var randomNickname: RandomNickname? = null
    /**
     * Set to the current `avatar` at the moment gender 2 is chosen, so it holds whatever avatar
     * was in effect just before that switch.
     */
    private var avatarOfGender2 = ""
    /**
     * Set to the current `avatar` at the moment gender 1 is chosen. An empty value makes
     * switchGenderFields restore a default avatar.
     */
    private var avatarOfGender1 = ""
    /**
     * Filled only by the first random-nickname response, and only when the LoginResponse had no
     * avatar.
     */
    private var avatarPath = ""                             // 默认头像path
    private var fullAvatarUrl = ""                          // 默认头像fullPath
    /**
     * Either a local file picked in the gallery or the avatar string from the LoginResponse. An
     * empty value also tells switchGenderFields that no avatar was ever picked.
     */
    private var localAvatarPath = ""
    /**
     * The uploaded path sent by submitInfo, where empty means no avatar. It is set by upload
     * success and cleared by upload errors or by switching to gender 2 while the avatar is still
     * the default.
     */
    private var avatar = ""
    /**
     * Either 1 (femaleCheckedText) or 2 (maleCheckedText), starting at 1. It is sent as a string.
     */
    private var gender = 1
    private var nickname = ""
    /**
     * Kept in yyyy-MM-dd form with zero-padded month and day.
     */
    private var birthday = ""
    /**
     * Ensures that only the first random-nickname response can set the default avatar. Later
     * resets change the nickname only.
     */
    private var isFirstLoad = true
    private var nicknameOfGender1 = ""
    private var nicknameOfGender2 = ""

    override fun createBinding(): ProfileEditBinding  =
        ProfileEditBinding.inflate(layoutInflater)

    override fun initData() {
        Analytics.track(19)
    }

    /**
     * The LoginResponse must be read before fillFromLoginResponse uses it. The default birthday is
     * set first so `birthday` is never empty afterwards.
     */
    override fun initView() {
        DebugConfig.logEvent("informationpage_exposure")
        loginResponse = intent.getParcelableExtra("INFO_KEY")
        // The screen starts at gender 1, so this uses the same end icon that switchGenderFields
        // sets for gender 1.
        binding.bioEditText.setEndIcon(R.mipmap.ic_random_nickname, 1)

        setDefaultBirthday()
        fillFromLoginResponse()

        binding.avatarImage.setOnClickListener(this@RegisterInfoActivity)
        binding.femaleCheckedText.setOnClickListener(this@RegisterInfoActivity)
        binding.maleCheckedText.setOnClickListener(this@RegisterInfoActivity)
        binding.birthdayText.setOnClickListener(this@RegisterInfoActivity)
        binding.sectionLayout.setOnClickListener(this@RegisterInfoActivity)
        binding.cameraImage.setOnClickListener(this@RegisterInfoActivity)
        binding.nicknameText.setOnClickListener(this@RegisterInfoActivity)
    }

    override fun initListener() {
        binding.bioEditText.setOnNoClearViewClick(resetAction)
        binding.bioEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // `nickname` is stored trimmed, but submitInfo and the validation in onClick read the
            // untrimmed field text.
            override fun afterTextChanged(s: Editable?) {
                nickname = s.toString().trim()
                updateSubmitButton()
            }
        })
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // cameraImage works as a clear control for nameEditText (see onClick), so it is
                // shown only while that field has non-blank text.
                binding.cameraImage.visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
                binding.nameEditText.typeface = if (s.toString().trim().isNotEmpty()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                updateSubmitButton()
            }
        })
        viewModel.randomNicknameState.observeSingle(this) {
            // The nickname is always overwritten, including on resets from the end icon. The
            // avatar fields are filled only on the first response and only when the login data
            // lacked an avatar.
            onSuccess { response ->
                randomNickname = response
                if (isFirstLoad) {
                    isFirstLoad = false
                    if (loginResponse?.avatar.isNullOrEmpty()) {
                        avatarPath = response.avatar
                        fullAvatarUrl = response.fullPathAvatar
                        avatar = response.avatar
                        binding.avatarImage.show(response.fullPathAvatar) { placeholder(R.drawable.shape_f1f1f1_8) }
                    }
                }
                nickname = response.nickname
                binding.bioEditText.setText(response.nickname)
                updateSubmitButton()
            }
        }
        // Each emitted path is uploaded under "avatar". An empty returned path counts as failure
        // and goes to avatarUploadError; any other path goes to uploadedAvatarPath.
        viewModel.avatarFilePath.observe(this) {
            localAvatarPath = it
            lifecycleScope.launch(Dispatchers.Main) {
                OssUploader.uploadFile(
                    this@RegisterInfoActivity,
                    "avatar",
                    localAvatarPath
                ) { path ->
                    if (path.isEmpty()) {
                        viewModel.avatarUploadError.setValue(path)
                    } else {
                        viewModel.uploadedAvatarPath.setValue(path)
                    }
                }
            }
        }
        // After a failed upload there is no avatar to submit, and the local preview is left as it
        // was.
        viewModel.avatarUploadError.observe(this) { avatar = "" }
        viewModel.uploadedAvatarPath.observe(this) {
            avatar = it
            updateSubmitButton()
        }
        // Success stores the returned info as baseInfo, sets isnew to 0 and logs in with the
        // updated LoginResponse. Only the two view-error codes show their message; other failures
        // are not surfaced here.
        viewModel.userInfoState.observeSingle(this) {
            onSuccess { response ->
                loginResponse?.let { loginRes ->
                    loginRes.baseInfo = response
                    loginRes.isnew = 0
                    LoginManager.login(this@RegisterInfoActivity, loginRes, true)
                }
            }
            onFailed { errorCode, errorMessage ->
                if (errorCode == HttpError.VIEW_ERROR.code || errorCode == HttpError.VIEW_INPUT_ERROR.code) {
                    AppToast.show(errorMessage)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 909 matches forResult in openGalleryPicker.
        if (requestCode == 909 && resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.isNotEmpty()) {
                // The picker runs in single-selection mode, so only the first item is used. Its
                // compressed path is shown at once as a preview, while `avatar` keeps its old
                // value until the upload succeeds.
                localAvatarPath = selectList[0].compressPath
                ImageLoader.load(binding.avatarImage, localAvatarPath)

                lifecycleScope.launch(Dispatchers.Main) {
                    // Compression settings: resize to fit 1280 x 1280, JPEG at quality 80, with a
                    // size constraint of 2 * 1024 * 1024 = 2,097,152 bytes.
                    val compressedFile = Compressor.compress(this@RegisterInfoActivity, File(localAvatarPath)) {
                        resolution(1280, 1280)
                        quality(80)
                        format(Bitmap.CompressFormat.JPEG)
                        size(2 * 1024 * 1024L)
                    }

                    OssUploader.uploadFile(
                        this@RegisterInfoActivity,
                        "avatar",
                        compressedFile.toString()
                    ) {
                        // This follows the same rule as the avatarFilePath observer: an empty path
                        // means the upload failed.
                        if (it.isEmpty()) {
                            viewModel.avatarUploadError.setValue(it)
                        } else {
                            Analytics.track(23)
                            viewModel.uploadedAvatarPath.setValue(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty body means the back key does nothing, so the user cannot leave this screen with it.
     */
    override fun onBackPressed() {}

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickGuard.isFastClick()) return
        // Both the avatar and nicknameText start the permission check, which opens the gallery if
        // the permissions are granted.
        if (v == binding.avatarImage || v == binding.nicknameText) {
            Analytics.track(20)
            requestCameraPermission()
        } else if (v == binding.femaleCheckedText) {
            // Tapping the already selected gender does nothing. Otherwise the current nickname
            // text and avatar are cached before switchGenderFields changes them.
            if (gender != 1) {
                binding.sectionLayout.alpha = 1f
                binding.femaleCheckedText.isChecked = true
                binding.femaleCheckedText.typeface = Typeface.DEFAULT_BOLD
                binding.maleCheckedText.typeface = Typeface.DEFAULT
                binding.maleCheckedText.isChecked = false
                gender = 1
                avatarOfGender1 = avatar
                nicknameOfGender1 = binding.bioEditText.text.toString()
                switchGenderFields()
                updateSubmitButton()
            }
        } else if (v == binding.maleCheckedText) {
            if (gender != 2) {
                // This alpha is immediately recomputed by updateSubmitButton below.
                binding.sectionLayout.alpha = 0.5f
                binding.femaleCheckedText.isChecked = false
                binding.femaleCheckedText.typeface = Typeface.DEFAULT
                binding.maleCheckedText.typeface = Typeface.DEFAULT_BOLD
                binding.maleCheckedText.isChecked = true
                gender = 2
                avatarOfGender2 = avatar
                nicknameOfGender2 = binding.bioEditText.text.toString()
                switchGenderFields()
                updateSubmitButton()
            }
        } else if (v == binding.birthdayText) {
            showBirthdayPicker()
        } else if (v == binding.cameraImage) {
            // Clearing the text also hides cameraImage through the nameEditText watcher.
            binding.nameEditText.setText("")
            updateSubmitButton()
        } else if (v == binding.sectionLayout) {
            Analytics.track(26)
            // For gender 2, checks run in order: avatar (skipped once LoginManager reports the
            // login info as completed), nickname, then birthday. The first failing check shows a
            // toast. Gender 1 submits with no local checks.
            if (gender == 2) {
                if (!LoginManager.isLoginInfoCompleted() && avatar.isEmpty()) {
                    AppToast.show("未上传头像")
                } else if (binding.bioEditText.text.toString().isEmpty()) {
                    AppToast.show("未填写昵称")
                } else if (birthday.isEmpty()) {
                    AppToast.show("未选择生日")
                } else {
                    submitInfo()
                }
            } else {
                submitInfo()
            }
        }
    }

    /**
     * Every touch hides the soft keyboard and then dispatches the event normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Pre-fills the nickname, avatar and nameEditText from the login data. A local avatar string
     * is also passed to prepareAvatar. A random nickname is requested when the data is missing, or
     * when it lacks either an avatar or a nickname; its response then replaces any nickname that
     * was pre-filled.
     */
    private fun fillFromLoginResponse() {
        loginResponse?.let { response ->
            response.nickname?.let {
                nickname = it
                binding.bioEditText.setText(nickname)
            }
            if (!response.avatar.isNullOrEmpty()) {
                localAvatarPath = response.avatar.toString()
                binding.avatarImage.show(localAvatarPath) { placeholder(R.drawable.shape_f1f1f1_8) }
                viewModel.prepareAvatar(this@RegisterInfoActivity, localAvatarPath)
            }
            response.inviteCode?.let {
                binding.nameEditText.setText(it)
            }
            if (response.avatar.isNullOrEmpty() || response.nickname.isNullOrEmpty()) {
                viewModel.loadRandomNickname()
            }
        } ?: viewModel.loadRandomNickname()
    }

    /**
     * Opens a single-image gallery with camera capture and a square crop (1:1). The result comes
     * back to onActivityResult with code 909.
     */
    private fun openGalleryPicker() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .isCamera(true)
            .theme(R.style.PictureSelectorStyle)
            .compress(true)
            .compressQuality(100)
            .minimumCompressSize(500)
            .enableCrop(true)
            .rotateEnabled(false)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .loadImageEngine(ImageLoaderEngine.engine())
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .forResult(909)
    }

    /**
     * The gallery opens only if camera and storage access are granted. On refusal, the explanatory
     * dialog appears only while LoginManager reports the login info as incomplete.
     */
    private fun requestCameraPermission() {
        val requestBuilder =
            XXPermissions.with(this@RegisterInfoActivity).permission(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        requestBuilder.onPermissionResult { _, granted ->
            if (granted) {
                Analytics.track(22)
                openGalleryPicker()
            } else {
                Analytics.track(21)
                if (!LoginManager.isLoginInfoCompleted()) {
                    showPermissionRefusedDialog(
                        getString(R.string.refused_photo_permission_hint),
                        R.mipmap.ic_permission_photo
                    )
                }
            }
        }
    }

    /**
     * Sends the raw bioEditText text, the uploaded `avatar`, gender as "1" or "2", `birthday` and
     * the nameEditText text. The result arrives at the userInfoState observer.
     */
    private fun submitInfo() {
        DebugConfig.logEvent("informationpage_okclick")
        viewModel.saveUserInfo(
            binding.bioEditText.text.toString(),
            avatar,
            gender.toString(),
            birthday,
            binding.nameEditText.text.toString()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultBirthday() {
        // The default is today's month and day, 30 years back. Calendar.MONTH is zero-based, so
        // March reads 2, becomes 3 and is padded to "03"; a day of 5 becomes "05".
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) - 30
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        birthday = "$year-${if (month < 10) "0$month" else "$month"}-${if (day < 10) "0$day" else "$day"}"
        binding.birthdayText.text = birthday
    }

    @SuppressLint("SetTextI18n")
    private fun showBirthdayPicker() {
        XPopup.Builder(this@RegisterInfoActivity).asCustom(
            BirthdayDialog(
                this@RegisterInfoActivity,
                binding.birthdayText.text.toString().trim()
            ) { year, month, day ->
                birthday = "$year-${String.format("%02d", month)}-${String.format("%02d", day)}"
                binding.birthdayText.text = birthday
                updateSubmitButton()
            }
        ).show()
    }

    private fun showPermissionRefusedDialog(description: String, imageRes: Int) {
        XPopup.Builder(this@RegisterInfoActivity).asCustom(
            BasePermissionRefusedDialog(
                this@RegisterInfoActivity,
                description,
                imageRes
            )
        ).show()
    }

    /**
     * For gender 1, an empty cached nickname is replaced by the text cached for gender 2. An empty
     * cached avatar falls back to the random default (which also sets `avatar`), or else to
     * localAvatarPath or the default image, shown only. For gender 2, the nickname is cleared if
     * it is still the random one.
     */
    private fun switchGenderFields() {
        if (gender == 1) {
            binding.bioEditText.setEndIcon(R.mipmap.ic_random_nickname, 1)
            if (nicknameOfGender1.isEmpty()) {
                nickname = nicknameOfGender2
                binding.bioEditText.setText(nicknameOfGender2)
                binding.bioEditText.setSelection(nicknameOfGender2.length)
            }
            if (avatarOfGender1.isEmpty()) {
                if (randomNickname != null) {
                    avatar = avatarPath
                    binding.avatarImage.show(fullAvatarUrl) { placeholder(R.drawable.shape_f1f1f1_8) }
                } else {
                    if (localAvatarPath.isNotEmpty()) {
                        binding.avatarImage.show(localAvatarPath) { placeholder(R.drawable.shape_f1f1f1_8) }
                    } else {
                        binding.avatarImage.setImageResource(R.mipmap.ic_default_avatar)
                    }
                }
            }
        } else {
            binding.bioEditText.setEndIcon(R.mipmap.ic_clear_input, 0)
            if (nicknameOfGender2 == randomNickname?.nickname) {
                binding.bioEditText.setText("")
            }
            // A picked avatar is kept unless it is still the random default one
            if (avatarOfGender2 == randomNickname?.avatar ||
                localAvatarPath.isEmpty()
            ) {
                avatar = ""
                binding.avatarImage.setImageResource(R.mipmap.ic_default_avatar)
            }
        }
    }

    /**
     * The alpha is only a visual cue. onClick still handles taps on sectionLayout when it is at
     * 0.5, and both gender branches give full opacity.
     */
    private fun updateSubmitButton() {
        if ((binding.bioEditText.text.toString().isNotEmpty() && avatar.isNotEmpty())) {
            if (gender == 1) {
                binding.sectionLayout.alpha = 1f
            } else {
                binding.sectionLayout.alpha = 1f
            }
        } else {
            binding.sectionLayout.alpha = 0.5f
        }
    }
}
