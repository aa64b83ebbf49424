/*
 * Empty load-more footer for SmartRefreshLayout that only reserves a blank 44dp strip and ignores
 * every drag, state and color callback.
 */
package ui.refresh

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.viewscope.dp
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class BlankRefreshHeader(context: Context) : LinearLayout(context), RefreshFooter {

    /**
     * Translate moves the footer along with the content as it is pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is fixed at 44dp whatever the parent asks, while width follows the spec's size,
        // so a 1080px spec stays 1080px wide.
        setMeasuredDimension(width, context.dp(44f))
    }

    override fun getView(): View = this

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = Unit

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * Tells the layout to wait 500 ms after loading finishes before it closes the footer.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 500

    /**
     * Returning false reports that this footer does not handle the no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {}
}
