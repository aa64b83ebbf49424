/*
 * Shows two styled parts, each with its own size, typeface and color, in a text view limited to
 * two lines. Initial texts and styles come from XML attributes in init. The setters store new
 * texts and rebuild. getRealText reuses one SpannableStringBuilder, clearing it and adding fresh
 * spans each time.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.config.R

class TwoLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : AppCompatTextView(context, attrs) {

    private var firstLineText: CharSequence? = null
    private var firstLineFontId:Int=0
    private var textColor: Int = Color.BLACK
    /**
     * getDimension returns pixels and single-argument AbsoluteSizeSpan takes pixels, so this
     * fallback means 14 px.
     */
    private val defaultSize:Int=14
    private var firstLineSize: Float = 0f
    private var lineSpacing: Float = 14f
    private var secondLineText: CharSequence? = null
    private var secondLineFontId:Int=0
    private var secondLineColor: Int = Color.BLACK
    private var secondLineSize: Float = 14f

    private val spannableBuilderLazy = lazy(mode = LazyThreadSafetyMode.NONE) { SpannableStringBuilder() }


    private fun getRealText(): CharSequence {
        // Without a first line nothing is shown, even if a second line is set.
        if (TextUtils.isEmpty(firstLineText)) return ""
        var start: Int
        var end: Int = firstLineText!!.length
        // The builder is shared across calls, so without clearing, each rebuild would append to
        // the previous text.
        getTextSpannableBuilder().clear()
        //第一行文字
        getTextSpannableBuilder().append(firstLineText)
        getTextSpannableBuilder().setSpan(Span(firstLineSize.toInt(),firstLineFontId,textColor), 0, firstLineText!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //第二行文字
        if (!TextUtils.isEmpty(secondLineText)) {
            //加分段符
            getTextSpannableBuilder().append(NEWLINE).append(secondLineText)
            //第二段从分段符之后开始
            start = end + 1
            //加入新段落
            end = start + secondLineText!!.length
            // The second span starts after the newline. For "abc" and "de" the builder holds
            // "abc\nde", with start 4 and end 6.
            getTextSpannableBuilder().setSpan(Span(secondLineSize.toInt(),secondLineFontId,secondLineColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return getTextSpannableBuilder()
    }

    private fun getTextSpannableBuilder(): SpannableStringBuilder {
        return spannableBuilderLazy.value
    }

    fun setTexts(t1:String?, t2:String?) {
        firstLineText = t1
        secondLineText = t2
        setText(getRealText())
    }

    fun setFirstLineText(t1:String?) {
        firstLineText = t1
        setText(getRealText())
    }

    fun setSecondLineText(t2:String?) {
        secondLineText = t2
        setText(getRealText())
    }


    companion object{
        const val NEWLINE: String = "\n"
        const val MAX_LINES:Int =2
    }

    /**
     * This block comes after the property declarations, so the builder and the defaults exist
     * before attributes are read and the first text is built.
     */
    init {
        maxLines = MAX_LINES
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView)
        firstLineText = typedArray.getString(R.styleable.TwoLineTextView_firstLineText)
        firstLineFontId = typedArray.getResourceId(R.styleable.TwoLineTextView_firstLineFont,0)
        textColor = typedArray.getColor(R.styleable.TwoLineTextView_firstLineTextColor,textColor)
        firstLineSize = typedArray.getDimension(R.styleable.TwoLineTextView_firstLineTextSize,defaultSize.toFloat())
        lineSpacing = typedArray.getDimension(R.styleable.TwoLineTextView_lineSpacing,lineSpacing)

        secondLineText = typedArray.getString(R.styleable.TwoLineTextView_secondLineText)
        secondLineFontId = typedArray.getResourceId(R.styleable.TwoLineTextView_secondLineFont,0)
        secondLineColor = typedArray.getColor(R.styleable.TwoLineTextView_secondLineTextColor,secondLineColor)
        secondLineSize = typedArray.getDimension(R.styleable.TwoLineTextView_secondLineTextSize,defaultSize.toFloat())
        typedArray.recycle()

        text = getRealText()
    }

    /**
     * Adds typeface and color on top of the pixel size. fontId 0 keeps the current typeface, and
     * colorId is assigned directly as the paint color value read by getColor.
     */
    inner class Span(size: Int, private val fontId:Int, private val colorId: Int) : AbsoluteSizeSpan(size) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if(fontId!=0){
                ds.typeface= ResourcesCompat.getFont(context, fontId)
            }
            ds.color = colorId
        }
    }
}
