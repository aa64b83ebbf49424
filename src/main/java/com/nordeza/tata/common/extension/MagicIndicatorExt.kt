/*
 * Ties a ViewPager2 of lazily built fragments to a MagicIndicator that shows a plain row of title
 * text views. Pager scroll and selection events flow into the indicator and on to onSelected. A
 * title tap sets the pager's current item, which comes back as a selection event, so the row's
 * look is updated through the same path either way.
 */
package com.nordeza.tata.common.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Joins a title tab bar to a pager of fragments. Pages are factories, so a page is built only when
 * the pager asks for it; the caller may refill pages and titles in place and then call
 * notifyDataSetChanged on the navigator and the pager adapter. onSelected gets each selected index.
 */
fun MagicIndicator.bindMagicIndicator(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    textSize: Float = 16f,
    selectedTextSize: Float = 24f,
    onSelected: (Int) -> Unit = {}
) {
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]()
        // A page's id is the identity hash of its factory. Swapping in a new lambda gives a new id
        // and a fresh fragment after notifyDataSetChanged, while keeping the same lambda keeps the
        // existing fragment.
        override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()
        // This must agree with getItemId so the adapter can tell which kept fragments still belong
        // to a current factory.
        override fun containsItem(itemId: Long) = fragments.any { System.identityHashCode(it).toLong() == itemId }
    }
    navigator = TitleNavigator(context, titles, textSize, selectedTextSize) { viewPager.currentItem = it }
    // TitleNavigator builds its title views only in notifyDataSetChanged, so without this call the
    // bar would be empty.
    navigator.notifyDataSetChanged()
    bindPagerIndicator(viewPager, onSelected)
}

/** Hands the pager's events to the indicator; onSelected gets each selected index. */
fun MagicIndicator.bindPagerIndicator(viewPager: ViewPager2, onSelected: (Int) -> Unit = {}) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@bindPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageScrollStateChanged(state: Int) = this@bindPagerIndicator.onPageScrollStateChanged(state)

        override fun onPageSelected(position: Int) {
            this@bindPagerIndicator.onPageSelected(position)
            onSelected(position)
        }
    })
}

/** The same binding under the parameter names the entertainment tab uses. */
fun MagicIndicator.bindViewPager(
    fragment: Fragment,
    viewPager: ViewPager2,
    pages: List<() -> Fragment>,
    titles: List<String>,
    normalTextSize: Float = 16f,
    selectedTextSize: Float = 24f,
    onSelected: (Int) -> Unit = {}
) = bindMagicIndicator(fragment, viewPager, pages, titles, normalTextSize, selectedTextSize, onSelected)

/** A row of titles: a tap selects its page; the selected title is larger and bold. */
@SuppressLint("ViewConstructor")
private class TitleNavigator(
    context: Context,
    val titles: List<String>,
    val textSize: Float,
    val selectedTextSize: Float,
    val onClick: (Int) -> Unit
) : LinearLayout(context), IPagerNavigator {
    // Kept so that a rebuild in notifyDataSetChanged can restore the highlighted title.
    var selected = 0

    override fun notifyDataSetChanged() {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener { onClick(index) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Clamped to the last title: selected 3 with two titles restores index 1, and with no
        // titles it becomes 0 and nothing is styled.
        onPageSelected(selected.coerceAtMost((titles.size - 1).coerceAtLeast(0)))
    }

    override fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                // The qualified name is needed because inside apply a plain textSize is the
                // TextView's own; the sizes are in sp, as the textSize setter takes them.
                textSize = if (i == position) selectedTextSize else this@TitleNavigator.textSize
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    // Scroll progress is ignored, so the style jumps to the new title on selection rather than
    // blending while swiping.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}
}
