/*
 * Android screen for editing the user's own profile: it shows the view model's user data and turns
 * taps on each profile row into dialogs, routed sub-editors or media pickers. One shared click
 * listener handles every tappable view, telling them apart by reference. Most edits go straight to
 * a matching view model save call. Avatar and video picks flow from PhotoPicker result LiveData
 * into OssUploader, and the upload result goes to the view model setters. onStart calls the view
 * model's save with the binding, so it runs on the first start and again on each return to this
 * screen.
 */
package com.nordeza.tata.mine.ui.edit.detail.view

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.base.SingleSelectorDialog
import com.nordeza.tata.common.dialog.BirthdayDialog
import com.nordeza.tata.common.dialog.VideoPopup
import com.nordeza.tata.common.dialog.VoiceSignDialog
import com.nordeza.tata.common.extension.gone
import com.nordeza.tata.common.extension.setTextValue
import com.nordeza.tata.common.extension.visible
import com.nordeza.tata.common.util.AppToast
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import audio.AudioPlayer
import databinding.ActivityBinding
import app.viewscope.bindClick
import app.viewscope.dp
import app.viewscope.screenWidth
import app.user.CommonConfigManager
import app.user.OssUploader
import app.user.PhotoPicker
import app.user.UserManager
import res.R
import router.RouteNavigator
import viewmodel.EditorViewModel
import java.util.ArrayList

/**
 * Registered for routing under this path, the same way this class opens other screens with
 * RouteNavigator paths.
 */
@Route(path = "/user/edit")
class EditorActivity : BaseActivity<ActivityBinding>() {
    /**
     * Activity-scoped view model; it holds the user data LiveData that every click branch reads
     * and the save calls that write edits back.
     */
    val viewModel: EditorViewModel by viewModels()

    /**
     * Separate picker instances keep avatar and video results on separate LiveData streams; both
     * receive every activity result in onActivityResult.
     */
    val avatarPicker by lazy { PhotoPicker() }
    val videoPicker by lazy { PhotoPicker() }

    /**
     * One listener for all views passed to setClickListeners in initListener; a view not in that
     * list never reaches this when. A bare return inside the inline apply or run blocks below
     * leaves onClick entirely.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v) {
                // The check is != true, so null user data or a null flag also counts as not
                // verified and still navigates.
                binding.clRealAuth -> {
                    //如果没有通过真人认证那么跳到真人认证页面
                    if (viewModel.userData.value?.data?.isRealPortrait != true) {
                        RouteNavigator.navigate("/user/realHeader")
                    }
                }

                binding.leftIv -> finish()
                //点击头像
                binding.portraitIv ->
                    avatarPicker.pickFromActivity(this@EditorActivity, true, portrait = true)

                //播放音频
                binding.audioSignPlayIv -> {
                    // The whole audio branch is skipped while user data has not loaded.
                    viewModel.userData.value?.data?.apply {
                        when {

                            //有声音时播放或停止
                            !audio.isNullOrBlank() ->
                                if (!binding.audioSignPlayIv.isChecked) {
                                    // An unchecked play button stops the shared AudioPlayer; a
                                    // checked one starts playback below.
                                    AudioPlayer.instance.stop()
                                } else {
                                    // Audio flagged as warning is not played; the tap is rerouted
                                    // to the audioSignLayout branch, which still applies the teen
                                    // mode and checking guards before recording.
                                    if (isWarningAudioSign) {
                                        binding.audioSignLayout.performClick()
                                    } else {

                                        // The progress display starts with audioLength before
                                        // playback; the completion callback cancels that timer and
                                        // resets the button, progress bar and length text so the
                                        // row returns to idle.
                                        viewModel.startRecord(binding, audioLength)
                                        AudioPlayer.instance.play(audio) {
                                            viewModel.countDownTimer?.cancel()
                                            binding.run {
                                                audioSignPlayIv.isChecked = false
                                                audioSignProgress.progress = 0
                                                audioSignLength.text = audioLength.toString()
                                            }
                                        }
                                    }
                                }
                            //没有声音，进入录制
                            else -> {
                                // With no audio the checked state is flipped back so the button
                                // does not stay active, then the tap is forwarded to the record
                                // branch.
                                binding.audioSignPlayIv.run {
                                    isChecked = !isChecked
                                }
                                binding.audioSignLayout.performClick()
                            }
                        }

                    }
                }
                //录制音频
                binding.audioSignLayout -> {
                    // 青少年模式
                    if (UserManager.instance.isTeenModeEnabled()) {
                        // Teen mode blocks recording before any user data is read.
                        AppToast.show(BaseApplication.instance.getString(R.string.teen_mode_tip))
                        return
                    }
                    // The when has only an else branch, so the block runs whenever user data is
                    // present and does nothing while it is null.
                    viewModel.userData.value?.data?.apply {
                        when {
                            else -> this@EditorActivity.run {
                                //检查中弹框
                                if (this@apply.isAudioChecking) {
                                    // While the audio is under review no dialog opens; the return
                                    // exits onClick.
                                    AppToast.show(getString(R.string.checking_tip))
                                    return
                                }
                                // The dialog starts from the stored length and audio, or an empty
                                // string when there is none; its result passes info and length to
                                // saveAudio.
                                VoiceSignDialog.show(
                                    this@EditorActivity,
                                    audioLength,
                                    audio.orEmpty(),
                                    true,
                                    callback = { data ->
                                        viewModel.saveAudio(data.info.orEmpty(), data.audioLength)
                                    })
                            }
                        }
                    }
                }
                //心愿见证
                binding.wishLayout -> {
                    viewModel.userData.value?.data?.apply {
                        when {
                            else -> this@EditorActivity.run {
                                //检查中弹框
                                if (this@apply.isWishChecking) {
                                    AppToast.show(getString(R.string.checking_tip))
                                    return
                                }

                                // The current sign text is sent as the starting text of the
                                // introduce editor.
                                val intro = viewModel.userData.value?.data?.sign.orEmpty()
                                RouteNavigator.navigateWithText("/edit/introduce", intro)
                            }
                        }
                    }
                }
                //个性优势tag
                binding.itemSelfGoodTag -> {
                    // Both tag rows open the same route and differ only by type, 1008 here and
                    // 1009 below; current selections are copied into a new ArrayList because
                    // withStringArrayList takes an ArrayList.
                    RouteNavigator.navigateWithPostcard("/edit/tag") {
                        it.withInt("type", 1008)
                        it.withStringArrayList(
                            "selectedList",
                            ArrayList(viewModel.userData.value?.data?.bodyPartSatisfied.orEmpty())
                        )
                    }
                }
                //期望条件tag
                binding.itemExpectTag -> {
                    RouteNavigator.navigateWithPostcard("/edit/tag") {
                        it.withInt("type", 1009)
                        it.withStringArrayList(
                            "selectedList",
                            ArrayList(viewModel.userData.value?.data?.bodyPartExpected.orEmpty())
                        )
                    }
                }

                //视频封面
                binding.videoCoverIv -> {
                    viewModel.userData.value?.data?.apply {
                        // Any playing audio sign is stopped before a video is shown or uploaded.
                        AudioPlayer.instance.stop()
                        when {
                            //有视频时播放
                            !bgVideo.isNullOrBlank() -> {
                                // A flagged video is not played; the tap goes to the upload
                                // branch, as it does when there is no video.
                                if (isWarningVideoCover) {
                                    binding.videoCoverLayout.performClick()
                                } else {
                                    VideoPopup.show(
                                        this@EditorActivity,
                                        bgVideo,
                                        bgVideoImage,
                                        binding.videoCoverIv
                                    )
                                }
                            }
                            //没有视频时进入上传
                            else -> binding.videoCoverLayout.performClick()
                        }
                    }
                }

                //上传视频封面
                binding.videoCoverLayout -> {
                    // A null flag also blocks upload; the verification dialog appears only when
                    // user data is present and its confirm opens real-person verification.
                    if (viewModel.userData.value?.data?.canEditBgVideo != true) {
                        //弹出认证
                        viewModel.userData.value?.data?.run {
                            this@EditorActivity.apply {
                                BaseDialog.show(
                                    v.context,
                                    message = "上传视频封面前，请先进行真人认证",
                                    cancelText = "",
                                    onConfirm = { RouteNavigator.navigate("/user/realHeader") }
                                )
                            }
                        }

                    } else {
                        viewModel.userData.value?.data?.apply {
                            when {
                                else -> this@EditorActivity.run videoVC@{
                                    //审核中，直接提示
                                    if (this@apply.isVedioCoverChecking) {
                                        AppToast.show(getString(R.string.checking_tip))
                                        return
                                    }

                                    // 弹出上传视频选择框
                                    videoPicker.showUploadVideoDialog(this@EditorActivity)
                                }
                            }
                        }
                    }
                }
                //编辑昵称
                binding.itemNickname -> {
                    // A missing nickname is sent as an empty string.
                    val nicknameText = viewModel.userData.value?.data?.nickname ?: ""
                    RouteNavigator.navigateWithText("/edit/nickname", nicknameText)
                }
                //生日
                binding.itemBirthday -> {

                    // The row's current text is passed to the dialog as the starting value.
                    val age = binding.itemBirthday.content
                    BirthdayDialog.show(this@EditorActivity, age, { year, month, day ->
                        val str =
                            "$year-${String.format("%02d", month)}-${
                                String.format(
                                    "%02d",
                                    day
                                )
                            }"
                        // Month and day are zero-padded, so year 1995, month 3, day 7 is saved as
                        // "1995-03-07".
                        viewModel.saveBirthday(str)

                    })
                }
                //身高
                binding.itemHeight -> {
                    // Each selector waits for the config callback before showing, since its
                    // options come from the loaded user config.
                    CommonConfigManager.loadUserConfig(this@EditorActivity){userConfigViewModel->
                        var contentStr = binding.itemHeight.content
                        if (contentStr.isNullOrBlank()) {
                            contentStr = if (UserManager.instance.isMale()) "" else ""
                        }
                        SingleSelectorDialog.show(
                            this@EditorActivity,
                            getString(R.string.height_title),
                            data = contentStr,
                            options = userConfigViewModel.getHeightOption(),
                            callback = {
                                viewModel.saveHeight(it)
                            }
                        )
                    }
                }
                //体重
                binding.itemWeight -> {
                    // Unlike the height branch, the current text is read before the config loads.
                    val contentStr = binding.itemWeight.content
                    CommonConfigManager.loadUserConfig(this@EditorActivity){userConfigViewModel->
                        SingleSelectorDialog.show(
                            this@EditorActivity,
                            getString(R.string.weight_title),
                            data = contentStr,
                            options = userConfigViewModel.getWeightOption(),
                            callback = {
                                viewModel.saveWeight(it)
                            }
                        )
                    }
                }
                //职业
                binding.itemProfession -> {
                    RouteNavigator.navigate("/edit/profession")
                }

                //收入
                binding.itemIncome -> {
                    val contentStr = binding.itemIncome.content
                    // The dialog lists income names, and the chosen name is mapped back through
                    // getIncomeId before it is saved.
                    CommonConfigManager.loadUserConfig(this@EditorActivity){bean->
                        SingleSelectorDialog.show(
                            this@EditorActivity,
                            getString(R.string.income_title),
                            data = contentStr,
                            options = bean.getIncomeNameList(),
                            callback = {
                                viewModel.saveIncome(bean.getIncomeId(it))
                            }
                        )
                    }
                }
                //家乡
                binding.itemHometown -> {
                    // Hometown and address picking are handed to the view model together with the
                    // binding.
                    viewModel.pickHometown(this@EditorActivity,binding)
                }

                //所在地
                binding.itemAddress -> {
                    viewModel.pickAddress(this@EditorActivity,binding)
                }

                //目的
                binding.itemTarget -> {
                    val contentStr = binding.itemTarget.content
                    CommonConfigManager.loadUserConfig(this@EditorActivity){userConfigViewModel->
                        SingleSelectorDialog.show(
                            this@EditorActivity,
                            getString(R.string.target_title),
                            data = contentStr,
                            options = userConfigViewModel.getDatingPurposeOption(),
                            callback = {
                                viewModel.saveTarget(it)
                            }
                        )
                    }
                }
            }
        }
    }


    override fun createBinding() = ActivityBinding.inflate(layoutInflater)

    /**
     * Sets up the record list grid and sizes the video cover from the screen width.
     */
    override fun initView() = binding.run {
        titleTv.setTextValue("")
        recordList.setHasFixedSize(true)
        recordList.layoutManager = GridLayoutManager(this@EditorActivity, 4)
        // Four columns with 8 dp spacing, matching the span count of the layout manager.
        recordList.addItemDecoration(
            GridSpacingItemDecoration(
                4, 8.dp,
                false
            )
        )
        // A zero move duration makes item moves jump into place instead of animating.
        recordList.itemAnimator?.moveDuration = 0L
        //按屏幕宽度设置视频封面大小
        videoCoverIv.let {
            // The cast assumes the cover's parent is a RelativeLayout; any other parent would
            // throw ClassCastException here.
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            // The cover is a square with a side of 21.33% of the screen width; for example, 1080
            // px gives 230 px after truncation.
            lp.width = (screenWidth * 0.2133f).toInt()
            lp.height = lp.width
            it.layoutParams = lp
        }
    }

    /**
     * Starts loading all shared config early, before any selector asks for it through
     * loadUserConfig.
     */
    override fun initData() {
        //预取配置
        CommonConfigManager.prefetchAll()
    }

    override fun initListener() {
        // The save button passes the whole binding so the view model can read the edited views.
        binding.saveBtn.bindClick {
            viewModel.save(binding)
        }
        setClickListeners(
            clickListener,
            binding.leftIv,
            binding.portraitIv,
            binding.clRealAuth,
            binding.audioSignPlayIv,
            binding.audioSignLayout,
            binding.videoCoverLayout,
            binding.videoCoverIv,
            binding.itemNickname,
            binding.itemBirthday,
            binding.itemHeight,
            binding.itemWeight,
            binding.itemProfession,
            binding.itemIncome,
            binding.itemHometown,
            binding.itemTarget,
            binding.itemAddress,
            binding.itemSelfGoodTag,
            binding.itemExpectTag,
            binding.wishLayout
        )
        //解析状态变化
        viewModel.userData.observeState(this@EditorActivity) {
            // On success the loading and no-network views are hidden before bind fills the
            // container from the loaded data.
            onSuccess {
                //绑定
                binding.run {
                    noNetworkLayout.gone()
                    loadingLottie.gone()
                    container.visible()
                    viewModel.bind(this@EditorActivity, this, it)
                }
            }
            // On error the container's visibility is left as it was; only the loading and
            // no-network views change.
            onError {
                binding.loadingLottie.gone()
                binding.noNetworkLayout.visible()
            }
        }
        // Only the first picked item is used, by its compressed path; a null or blank path means
        // no upload happens.
        avatarPicker.resultLiveData.observe(this@EditorActivity) {
            val data = it.list
            if (!data.isNullOrEmpty())
                (data[0]).compressPath?.takeIf { it.isNotBlank() }?.let { path ->
                    OssUploader.uploadFile(
                        this@EditorActivity,
                        "avatar",
                        path,
                        onUploadListener = {
                            viewModel.setAvatar(it)
                        })
                }
        }
        // The video uses the item's real path, not the compressed one, and passes an extra true
        // flag to the upload.
        videoPicker.resultLiveData.observe(this@EditorActivity) {
            val data = it.list
            if (!data.isNullOrEmpty())
                (data[0]).realPath?.takeIf { it.isNotBlank() }?.let { path ->
                    OssUploader.uploadFile(
                        this@EditorActivity,
                        "user_video_cover",
                        path,
                        true,
                        onUploadListener = {
                            viewModel.setVideoCover(it)
                        })
                }
        }

    }

    /**
     * The same result goes to the view model's current host picker, then to the video and avatar
     * pickers; which one acts is decided inside each handleActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.currentHost()?.picker()
            ?.handleActivityResult(requestCode, resultCode, data)
        //处理视频选择结果
        videoPicker.handleActivityResult(requestCode, resultCode, data)
        //处理头像选择结果
        avatarPicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from the routed editors opened by the click
        // branches.
        viewModel.save(binding)
    }

    override fun onStop() {
        super.onStop()
        // The shared player is stopped once the screen is no longer visible, so audio does not
        // keep playing in the background.
        AudioPlayer.instance.stop()
    }
}
