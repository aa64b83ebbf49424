/*
 * Bottom popup offering photo, album and cancel actions beneath a five-column grid of tips. Each
 * action dismisses the popup and then runs the matching constructor callback. All three callbacks
 * default to doing nothing.
 */
package com.nordeza.tata.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.nordeza.tata.common.base.BaseBottomPopupView
import app.config.R
import databinding.ProtraitPicBinding
import app.chat.ui.PhotoTipAdapter
import app.viewscope.click

@SuppressLint("ViewConstructor")
class ProtraitPicDialog(
    context: Context,
    val onPhoto: () -> Unit = {},
    val onAlbum: () -> Unit = {},
    val onCancel: () -> Unit = {},
) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_protrait_pic

    override fun onCreate() {
        super.onCreate()
        val binding = ProtraitPicBinding.bind(popupImplView)
        // The grid shows five tip items per row, and the adapter is created here with no data
        // passed in.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = PhotoTipAdapter()
        binding.photoView.click(false, ::onPhotoClick)
        binding.albumView.click(false, ::onAlbumClick)
        binding.cancelView.click(false, ::onCancelClick)
    }

    // The popup is dismissed before the callback runs, so anything the callback opens does not
    // start under the still-showing popup.
    private fun onPhotoClick(view: View) {
        dismiss();
        onPhoto()
    }

    private fun onAlbumClick(view: View) {
        dismiss()
        onAlbum()
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCancel()
    }
}
