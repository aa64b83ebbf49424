/*
 * Centre popup for gifting a store item. onCreate binds the views from popupImplView, fills them
 * through updateContent and routes all five buttons to onClick. clickCount holds the chosen
 * quantity, and the plus, minus and max buttons adjust it along with their enabled states against
 * the bean's num. Send passes the item id, recipient id and count to StoreSendViewModel; a success
 * result shows a toast, calls onSend(true) and dismisses. The companion show opens the popup with
 * outside touches ignored.
 */
package com.nordeza.tata.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import binding2.StoreSendBinding
import app.config.R
import app.recharge.StoreSendViewModel
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setLabeledText
import com.nordeza.tata.common.net.entity.StoreSendBean
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup

class StoreSendDialog(context: Context, val h5Bean: StoreSendBean?, val onSend: (bool: Boolean) -> Unit = { _ -> }) : CenterPopupView(context), View.OnClickListener {
    private val presenter = StoreSendViewModel()
    // The quantity starts at 1; plus stops at h5Bean.num and minus stops at 1.
    private var clickCount = 1
    private lateinit var binding: StoreSendBinding

    override fun onCreate() {
        super.onCreate()
        // With no bean, nothing is bound or wired, so the popup shows only its layout.
        if (h5Bean == null) {
            return
        }
        binding = StoreSendBinding.bind(popupImplView)
        updateContent()
        binding.addButton.setOnClickListener(this)
        binding.minusButton.setOnClickListener(this)
        binding.maxButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.sendButton.setOnClickListener(this)
        // The observer is registered once per creation, and only the success case is handled.
        presenter.sendResult.observeState(this) {
            onSuccess {
                AppToast.show("已赠送")
                onSend(true)
                this@StoreSendDialog.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateContent() {
        h5Bean?.run {
            binding.ivAvatar.loadImage(this.toUserAvatar)
            binding.toUserNameText.text = this.toUserName
            binding.productNameText.text = "[${name}] × "
            // Decoration choice: without an icon, a colour nickname wins over a pretty number,
            // which needs both a number and a picture. An icon ending in svga is played as an
            // animation, and any other icon is loaded as an image.
            if (icon.isNullOrEmpty()) {
                if (!colorNickname.isNullOrEmpty()) {
                    binding.tvColorName.isVisible = true
                    binding.tvColorName.setLabeledText("彩色昵称", this.colorNickname)
                } else if (!prettyNumber.isNullOrEmpty() && !prettyNumberPic.isNullOrEmpty()) {
                    binding.cuteNumberView.isVisible = true
                    binding.cuteNumberView.show(prettyNumberPic, prettyNumber)
                }
            } else if (icon.endsWith("svga")) {
                // svga 资源交给 svgaView 播放
                binding.svgaView.playIfSvga(icon);
            } else {
                binding.ivImage.loadImage(icon)
            }
            // Plus is usable only when more than one unit is available; for example, num 1 leaves
            // it disabled at the starting count of 1.
            binding.addButton.isEnabled = this.num > 1
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_store_send

    override fun onClick(v: View?) {
        when (v) {
            binding.addButton -> {
                // Example: with num 3, a count of 3 disables plus without changing the count,
                // while a count of 2 becomes 3 and enables minus.
                if (clickCount >= h5Bean!!.num) {
                    binding.addButton.isEnabled = false
                } else {
                    clickCount += 1
                    binding.countText.text = clickCount.toString()
                    if (clickCount > 1) {
                        binding.minusButton.isEnabled = true
                    }
                }
            }
            binding.minusButton -> {
                if (clickCount <= 1) {
                    binding.minusButton.isEnabled = false
                } else {
                    clickCount -= 1
                    binding.countText.text = clickCount.toString()
                }
                // Re-checked after every minus tap; for example, with num 3 a count of 2
                // re-enables plus.
                binding.addButton.isEnabled = clickCount < h5Bean!!.num
            }
            binding.maxButton -> {
                // Jumps straight to the maximum; with num 1 the minus button keeps whatever state
                // it had.
                clickCount = h5Bean!!.num
                if (clickCount > 1) {
                    binding.minusButton.isEnabled = true
                }
                if (clickCount >= h5Bean!!.num) {
                    binding.addButton.isEnabled = false
                }
                binding.countText.text = clickCount.toString()
            }
            binding.closeButton -> {
                dismiss()
            }
            binding.sendButton -> {
                // Send needs both the item id and the recipient id to be non-empty; otherwise the
                // tap does nothing.
                if (!h5Bean?.id.isNullOrEmpty()
                    && !h5Bean?.toUserId.isNullOrEmpty()) {
                    h5Bean?.run {
                        presenter.sendProduct(
                            this.id!!, this.toUserId!!,
                            clickCount.toString()
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun show(context: Context, bean: StoreSendBean?, onSend: (bool: Boolean) -> Unit = { _ -> }) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(StoreSendDialog(context, bean, onSend))
                .show()
        }
    }
}
