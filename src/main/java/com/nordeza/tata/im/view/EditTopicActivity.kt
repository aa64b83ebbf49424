/*
 * Lets the user edit one saved text, image and voice entry, held as the parcelable `topic`, and
 * submit it. Each edit changes `topic` in place. Typing stores trimmed text. A picked image is
 * previewed and then uploaded, and its returned path is stored. A recording arrives over the event
 * bus. After every change `updateSubmitEnabled` decides whether the title bar's right action is
 * enabled. That action sends the current fields through the view model, and a successful result
 * closes the screen.
 */
package com.nordeza.tata.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels

import app.R
import app.ui.EditTitleBinding
import im.message.AddTopicViewModel
import app.user.OssUploader
import app.user.PhotoPicker
import app.util.KeyboardUtils
import app.viewscope.dp

import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.dialog.VoiceSignDialog
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.EditCommonWordsRequest
import com.nordeza.tata.common.net.entity.EditInfoBean
import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/redact/topic")
class EditTopicActivity : BaseActivity<EditTitleBinding>(), View.OnClickListener {
    private var topic: TopicP2PFemaleBean? = null
    /**
     * Local file of the latest recording. Playback prefers it over `topic.audio`, and removing the
     * audio clears it.
     */
    private var audioPath: String? = null
    private val viewModel: AddTopicViewModel by viewModels()
    private val pictureSelector by lazy { PhotoPicker() }


    override fun createBinding(): EditTitleBinding {
        return EditTitleBinding.inflate(layoutInflater)
    }

    /**
     * With no image, it shows the camera placeholder with a border and hides the delete icon
     * `iconTwo`. Otherwise it loads the image, drops the border and shows `iconTwo`.
     */
    private fun updateImageView() {
        if (topic?.image.isNullOrEmpty()) {
            binding.iconOne.setImageResource(R.mipmap.icon_camera)
            binding.iconOne.setBackgroundResource(R.drawable.em_input_image_border)
            binding.iconTwo.visibility = android.view.View.GONE
        } else {
            binding.iconOne.loadImage(topic?.image, dp(12f))
            binding.iconOne.setBackgroundResource(0)
            binding.iconTwo.visibility = android.view.View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initContent() {
        binding.titleBar.setTitle("常用语" + topic?.position)
        updateImageView()
        updateAudioView()
        if (topic?.text.isNullOrEmpty().not()) {
            binding.input.setText(topic?.text)
            // Puts the cursor after the existing text.
            topic?.text?.length?.let { binding.input.setSelection(it) }
        }
        updateSubmitEnabled()
        binding.iconTwo.setOnClickListener(this)
        binding.iconThree.setOnClickListener(this)
        binding.iconOne.setOnClickListener(this)
        binding.textOne.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateAudioView() {
        // With no audio, it shows a record prompt and hides the delete icon `iconThree`. Otherwise
        // it shows the duration with two quote marks, so a duration of 5 reads 5''.
        if (topic?.audio.isNullOrEmpty()) {
            binding.textOne.text = "点击录制语音"
            binding.textOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.iconThree.visibility = android.view.View.GONE
            binding.textOne.textSize = 12f
        } else {
            binding.textOne.text = topic?.duration.toString() + "''"
            binding.textOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_voice_white, 0, 0, 0)
            binding.iconThree.visibility = android.view.View.VISIBLE
            binding.textOne.textSize = 14f
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch, including one on the input field, hides the keyboard before the touch is
        // dispatched normally.
        KeyboardUtils.hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        topic = intent.getParcelableExtra("INFO_KEY")
        initContent()
    }

    override fun initObserver() {
        // Recording results keep the local path for playback and store `info` and `audioLength` in
        // `topic`. The view and the submit state are then refreshed.
        LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").observe(this) {
            audioPath = it.audioLocalPath
            topic?.audio = it.info
            topic?.duration = it.audioLength
            updateAudioView()
            updateSubmitEnabled()
        }

        binding.titleBar.setRightMoreClick {
            // Built from `topic` as it is at the moment of the click. If `topic` is null, every
            // field is null.
            val bc = EditCommonWordsRequest(
                topic?.text,
                topic?.image,
                topic?.audio,
                topic?.size,
                topic?.duration,
                topic?.id
            )
            viewModel.editCommonWords(bc)
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming means text made only of whitespace counts as empty in the submit check.
                topic?.text = s.toString().trim()
                updateSubmitEnabled()
            }
        })

        pictureSelector.resultLiveData.observe(this) { result ->
            if (!result.list.isNullOrEmpty() && result.list[0].compressPath.isNullOrEmpty().not()) {
                binding.iconOne.loadImage(result.list[0].compressPath, dp(12f))
                // The preview appears at once, but `topic.image` changes only when the upload
                // callback runs. Until then the submit check still sees the old image value.
                OssUploader.uploadFile(this@EditTopicActivity, "commonwords", result.list[0].compressPath) { path ->
                    topic?.image = path
                    updateSubmitEnabled()
                }
                binding.iconOne.setBackgroundResource(0)
                binding.iconTwo.visibility = View.VISIBLE
            }
        }
        // Only success is handled here, and it closes the screen.
        viewModel.editResult.observeState(this) {
            onSuccess {
                finish()
            }
        }
    }

    // Submitting needs at least two of image, audio and text.
    private fun updateSubmitEnabled() {
        val imageEmpty = topic?.image.isNullOrEmpty()
        val audioEmpty = topic?.audio.isNullOrEmpty()
        val textEmpty = topic?.text.isNullOrEmpty()
        // Example: image and text set, audio empty. Only `audioEmpty` is true, so no pair matches
        // and submit is enabled. With text alone, `imageEmpty && audioEmpty` holds, so submit is
        // disabled and the hint `textTwo` is shown.
        if ((imageEmpty && audioEmpty) || (imageEmpty && textEmpty) || (audioEmpty && textEmpty)) {
            binding.titleBar.setRightMoreEnable(false)
            binding.textTwo.visibility = View.VISIBLE
        } else {
            binding.titleBar.setRightMoreEnable(true)
            binding.textTwo.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the picker, which then publishes the selection to `resultLiveData`.
        pictureSelector.handleActivityResult(requestCode, resultCode, data)
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {
        when (v) {
            binding.iconTwo -> {
                // The cleared value is an empty string, not null; `isNullOrEmpty` treats both the
                // same.
                topic?.image = ""
                updateImageView()
                updateSubmitEnabled()
            }
            binding.iconThree -> {
                // The upload reference, the local file path and the duration are cleared together,
                // so playback has nothing left to fall back on.
                topic?.audio = ""
                audioPath = ""
                topic?.duration = 0
                updateAudioView()
                updateSubmitEnabled()
            }
            binding.iconOne -> {
                pictureSelector.pickFromActivity(this, portrait = false)
            }
            binding.textOne -> {
                // Plays the local recording if there is one, otherwise the stored audio value, or
                // an empty path when neither exists.
                val path = if (audioPath.isNullOrEmpty().not()) {
                    audioPath.toString()
                } else {
                    topic?.audio.orEmpty()
                }
                VoiceSignDialog.show(this, topic?.duration ?: 0, path, true)
            }
        }
    }
}
