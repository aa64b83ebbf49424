/*
 * Handles a click on the view with id R.id.Aa and ignores every other id. It hides the default and
 * extra panels and shows the grid panel and its bar. It then fills the grid's RecyclerView with
 * the emoji popup adapter, and scrolls the message list to the bottom 100 ms later.
 */
package com.nordeza.tata.im.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R

internal class GridSetupListener(private val fragment: MessageFragment) : (View?) -> Unit {
    override fun invoke(v: View?) {
        // The !! means a null view throws instead of being ignored.
        if (v!!.id == R.id.Aa) {
            fragment.peekBinding().layoutDefaultPanel.visibility = View.GONE
            fragment.peekBinding().layoutGridPanel.visibility = View.VISIBLE
            fragment.peekBinding().layoutGridBar.visibility = View.VISIBLE
            fragment.peekBinding().layoutExtraPanel.visibility = View.GONE
            val rv = fragment.peekBinding().root.findViewById<RecyclerView>(R.id.ri)
            val currentFragment = fragment
            // Eight items per row.
            rv.layoutManager = GridLayoutManager(rv.context, 8)
            rv.adapter = currentFragment.peekEmojiPopup()
            // The scroll is posted 100 ms later so that it runs after the visibility changes above
            // have had a chance to lay out.
            fragment.peekBinding().root.postDelayed({ scrollAfterLayout(currentFragment) }, 100L)
        }
    }

    companion object {
        private fun scrollAfterLayout(fragment: MessageFragment) {
            fragment.scrollToBottomOf()
        }
    }
}
