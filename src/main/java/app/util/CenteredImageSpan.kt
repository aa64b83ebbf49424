/*
 * Centres an ImageSpan on the midpoint between the text's ascent and descent. getSize reshapes the
 * line's font metrics around that midpoint, and draw translates the canvas to the matching offset.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

// Draws the image vertically centred on the text line.
class CenteredImageSpan(context: Context, resId: Int) :
    ImageSpan(context, resId) {
    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        val descent = fm.descent
        // The text midpoint is y + descent - (descent - ascent)/2, and subtracting half the image
        // height gives the image's top. Example: y 100, ascent -40, descent 10 and height 30 give
        // 85 - 15 = 70.
        val transY = (y + descent - (descent - fm.ascent) / 2
                - (drawable.bounds.bottom - drawable.bounds.top) / 2)
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fontMetricsInt = paint.fontMetricsInt
            val descent = fontMetricsInt.descent
            val ascent = fontMetricsInt.ascent
            val h = rect.bottom - rect.top
            // With ascent -40, descent 10 and height 30, transY is -15, so top and ascent become
            // -30 and descent and bottom become 0.
            val transY = ascent + ((descent - ascent) / 2)
            fm.top = transY - h / 2
            fm.ascent = transY - h / 2
            fm.descent = transY + h / 2
            fm.bottom = transY + h / 2
        }
        // The width is bounds.right, which equals the drawable's width only when bounds.left is 0.
        return rect.right
    }
}
