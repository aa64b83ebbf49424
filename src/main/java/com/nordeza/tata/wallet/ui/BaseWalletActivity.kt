/*
 * Base class for the wallet screens. It styles the status and navigation bars, lays out the
 * subclass's list as a grid, and switches the title bar's colour once the page scrolls. It also
 * builds payment-option radio buttons, each with a start icon, an end check indicator and a
 * two-size label. Subclasses supply titleBar, recyclerView and scrollView, and these must be ready
 * when initView runs, because it reads all three.
 */
package com.nordeza.tata.wallet.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.extension.applyMargin
import com.nordeza.tata.common.extension.applyPadding
import com.nordeza.tata.common.net.entity.Platform
import com.nordeza.tata.common.widget.BaseTitleBar
import app.viewscope.dp2px
import app.viewscope.sp2px
import wallet.R

internal abstract class BaseWalletActivity<T : ViewBinding> : BaseActivity<T>() {
    abstract val titleBar: BaseTitleBar
    abstract val recyclerView: RecyclerView
    abstract val scrollView: NestedScrollView
    /**
     * Number of grid columns used in initView; subclasses may override the default of two.
     */
    open val spanCount: Int
        get() = 2

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.nav_bar_bg)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        recyclerView.applyPadding(12)
        recyclerView.applyMargin(12)

        // Every scroll event goes to onScrollChange, so the title bar colour follows the current
        // scroll position in both directions.
        scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
    }

    /** 页面滚动后切换标题栏背景色 */
    private fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only scrollY above 1 counts as scrolled. At 0 or 1 the bar blends with the page
        // background again.
        titleBar.setBackgroundColor(
            ContextCompat.getColor(this, if (scrollY > 1) R.color.title_bar_scrolled else R.color.page_bg))
    }

    /**
     * Returns null for any platform type not listed below, so the caller can skip that entry.
     */
    fun createPlatformButton(platform: Platform): RadioButton? {
        val radioButton = RadioButton(this)
        radioButton.setBackgroundColor(getColor(R.color.page_bg))
        // Removing the default radio circle leaves the end selector drawable as the only
        // checked-state indicator.
        radioButton.buttonDrawable = null
        radioButton.setTextColor(getColor(R.color.platform_text))
        radioButton.textSize = 14f
        val horizontalPadding = dp2px(16)
        radioButton.setPadding(horizontalPadding, radioButton.paddingTop,
            dp2px(18), radioButton.paddingBottom)
        // The platform type string is kept as the tag so it can be read back from the checked
        // button.
        radioButton.tag = platform.type
        val drawableIcon = when (platform.type) {
            "alipay" -> {
                radioButton.setId(R.id.rb_alipay)
                radioButton.text = getSpanText(R.string.pay_alipay, platform.name)
                R.mipmap.ic_alipay
            }
            "wxpay" -> {
                radioButton.setId(R.id.rb_wxpay)
                radioButton.text = getSpanText(R.string.pay_wxpay, platform.name)
                R.mipmap.ic_wxpay
            }
            "bankpay", "goldCoinExchange" -> {
                // Both types share one view id and one title string and differ only in their icon.
                radioButton.setId(R.id.rb_bankpay)
                radioButton.text = getSpanText(R.string.pay_bankpay, platform.name)
                when (platform.type) {
                    "bankpay" -> R.mipmap.ic_bankpay
                    "goldCoinExchange" -> R.mipmap.ic_gold_coin
                    else -> null
                }
            }
            else -> {
                return null
            }
        }
        radioButton.compoundDrawablePadding = dp2px(12)
        // Relative order is start, top, end, bottom, and 0 means no drawable, so an unmatched icon
        // leaves the start slot empty.
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawableIcon ?: 0, 0, R.drawable.selector_pay_check,
            0)
        return radioButton
    }

    /**
     * With a non-empty content, the result is title, a newline and content, with the title at 15sp
     * and the rest at 10sp. For example, title "Card" (length 4) and content "abc" (length 3) give
     * "Card\nabc" (length 8). The title span covers 0 to 4 and the subtitle span covers 4 to 8,
     * which includes the newline.
     */
    fun getSpanText(@StringRes titleId: Int, content: String? = null): SpannableString {
        val title = getString(titleId)
        val hasSubtitle = !content.isNullOrEmpty()
        val text = if (hasSubtitle) {
            val titleLen = title.length
            val subtitleLen = content!!.length
            val spanned = SpannableString("$title\n$content")
            val titleSize = AbsoluteSizeSpan(sp2px(15))
            val subtitleSize = AbsoluteSizeSpan(sp2px(10))
            spanned.setSpan(titleSize, 0, titleLen,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanned.setSpan(subtitleSize, titleLen, titleLen + subtitleLen + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spanned
        } else {
            // Null or empty content gives the bare title with no size spans.
            SpannableString(title)
        }
        return text
    }
}
