/*
 * Shows a bottom sheet that states the accepted video length and aspect ratio and asks the user to
 * confirm picking a video. show builds it with default XPopup options. onCreate binds the layout,
 * highlights two parts of the tip and wires the buttons.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import com.nordeza.tata.common.extension.setHighlightText
import com.lxj.xpopup.core.BottomPopupView
import databinding.UploadVideoDialogBinding
import app.viewscope.DimenUtils
import app.viewscope.setSafeClick
import com.lxj.xpopup.XPopup
import app.config.R

class UploadVideoDialog(context: Context, val doPickVideo: () -> Unit) :
    BottomPopupView(context) {

    companion object {
        /**
         * @param doPickVideo 点确认时回调
         */
        fun show(context: Context, doPickVideo: () -> Unit) {
            XPopup.Builder(context)
                .asCustom(UploadVideoDialog(context, doPickVideo))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_upload_video

    override fun onCreate() {
        super.onCreate()

        val binding = UploadVideoDialogBinding.bind(popupImplView)

        // The trailing strings are substrings of the tip, passed to be shown in the text_highlight
        // color.
        binding.tipsTv.setHighlightText(
            "温馨提示：视频时长需要在5-15秒，视频宽高比1:1展示效果最佳！",
            DimenUtils.getColor(context, R.color.text_highlight),
            false,
            "5-15", //时长为5-15秒
            "宽高比1:1"
        )

        // Cancel uses a plain listener and only dismisses, without invoking the callback.
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.pickBtn.setSafeClick {
            // The callback runs before dismiss, while the popup is still showing.
            doPickVideo()
            dismiss()
        }
    }
}
