/*
 * Extends the library's full-screen image viewer with a page counter. A subclass supplies its
 * layout and returns a TextView from getPagerView. bindPhotoImage hands the tapped view, the
 * images and the loader to the viewer. setupViews relies on the viewer's pager existing: it writes
 * the counter and refreshes it on every page change.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader

/** The full-screen pictures of an item, with the item's own layout over them and the page shown as "2/5". */
abstract class BaseImagePopup(context: Context) : ImageViewerPopupView(context) {

    /** Where the page number shows. */
    open fun getPagerView(): TextView? = null

    /**
     * Opens at [imagePosition] of [images], loaded by [loader]. [imageView] (or, in a grid, the view [imageViewId] of
     * the row [rvPhoto] shows) is the picture tapped.
     */
    fun bindPhotoImage(
        imageView: ImageView,
        rvPhoto: RecyclerView?,
        imageViewId: Int?,
        imagePosition: Int,
        images: List<Any>,
        loader: XPopupImageLoader
    ) {
        // When an id is given, the view is looked up inside rvPhoto's child at index
        // imagePosition. A missing list, child or view falls back to imageView.
        val source = imageViewId?.let { rvPhoto?.getChildAt(imagePosition)?.findViewById<ImageView>(it) } ?: imageView
        setSrcView(source, imagePosition)
        setImageUrls(images)
        setXPopupImageLoader(loader)
    }

    /** Keeps the page number in step with the pager. */
    fun setupViews() {
        showPage()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(selected: Int) = showPage()
        })
    }

    private fun showPage() {
        // Page numbers are one-based: currentItem 1 of 5 urls shows "2/5".
        getPagerView()?.text = "${pager.currentItem + 1}/${urls.size}"
    }
}
