/*
 * Load-more footer for SmartRefreshLayout built around a centered 28dp Lottie animation that loops
 * the load_more asset inside a 50dp-tall strip. The animation plays from construction but stays
 * hidden until the user releases the footer, and it is hidden again when loading finishes. When
 * the layout reports no more data, the animation view is detached and an empty strip remains. The
 * view is attached again once more data becomes possible.
 */
package ui.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.viewscope.dp
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class LottieRefreshHeader(context: Context) : LinearLayout(context), RefreshFooter {

    val lottie: LottieAnimationView

    init {
        gravity = Gravity.CENTER
        lottie = LottieAnimationView(context)
        with(lottie) {
            setAnimation("lottie/load_more.json")
            // INFINITE repeats until stopped, and playback begins now, so visibility alone decides
            // whether the animation shows.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
            visibility = View.GONE
        }
        addView(lottie, ViewGroup.LayoutParams(context.dp(28f), context.dp(28f)))
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, context.dp(50f))
    }

    override fun getView(): View = this

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = Unit

    /**
     * Shown on release and hidden again in onFinish, so the animation appears only around a load.
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottie.visibility = View.VISIBLE
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottie.visibility = View.GONE
        // Zero means there is no delay before the footer closes.
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            // Removes the animation; a later setNoMoreData(false) re-adds it.
            removeAllViews()
        } else if (lottie.parent == null) {
            // The parent check avoids adding the view twice, which would throw
            // IllegalStateException because a view may have only one parent.
            addView(lottie, ViewGroup.LayoutParams(context.dp(28f), context.dp(28f)))
        }
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }
}
