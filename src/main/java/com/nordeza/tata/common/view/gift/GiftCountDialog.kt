/*
 * Shows a popup anchored through XPopup's AttachPopupView that lists the given gift counts as a
 * vertical list with dividers. Tapping a count passes it to the listener and closes the popup. The
 * init block sets up the popup's own full-screen dialog window before onCreate binds the layout
 * and fills the list.
 */
package com.nordeza.tata.common.view.gift

import adapter.GiftCountAdapter
import android.content.Context
import androidx.core.content.ContextCompat
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.widget.SmartDivider
import app.config.R
import app.binding2.RecyclerGridBinding
import com.lxj.xpopup.core.FullScreenDialog

class GiftCountDialog(context: Context, val counts: List<Int>, val selectListener: ((Int) -> Unit)?) : AttachPopupView(context) {

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerGridBinding

    init {
        // A new dialog is built only when none exists yet; its window type makes it an application
        // panel.
        if (dialog == null) {
            dialog = FullScreenDialog(getContext()).setContent(this)
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = RecyclerGridBinding.bind(getPopupImplView())

        binding.secondRecycler.let { recyclerView ->

            recyclerView.adapter = GiftCountAdapter(counts) {
                // The listener runs before dismiss, so with a null listener a tap just closes the
                // popup.
                selectListener?.invoke(it)
                dismiss()
            }

            SmartDivider(recyclerView.context, RecyclerView.VERTICAL).apply {
                // If the drawable cannot be resolved, the divider keeps its default drawable.
                ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_line)?.let { drawable ->
                    this.setDrawable(drawable)
                }
            }.also {
                recyclerView.addItemDecoration(it)
            }

            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false).also {
                recyclerView.layoutManager = it
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.recycler_grid
    }

    /**
     * Left empty, so no background is applied here.
     */
    override fun applyBg() {
    }
}
