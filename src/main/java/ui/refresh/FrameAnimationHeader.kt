/*
 * Refresh header for SmartRefreshLayout that shows a centered 28dp image playing a looping frame
 * animation inside a 44dp-tall strip. The animation is built once in init from numbered mipmap
 * images, which play forward and then backward. It starts immediately, so it runs whatever the
 * pull state is. The layout callbacks are left empty; the class only fixes its size and asks for
 * no delay when refreshing finishes.
 */
package ui.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.viewscope.dp
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.text.DecimalFormat
import java.util.ArrayList

class FrameAnimationHeader(context: Context) : LinearLayout(context), RefreshHeader {

    val count = 40//总的图片数量
    val delay = 32//每张图片的时间
    val animationDrawable: AnimationDrawable = AnimationDrawable()

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, context.dp(44f))
    }

    override fun getView(): View = this

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int){

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int){

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int){

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int){

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ){

    }

    /**
     * Zero means the layout closes the header as soon as refreshing finishes, with no extra delay.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun setPrimaryColors(vararg colors: Int) {

    }


    init {
        val dp28 = context.dp(28f)
        // Pads the index to two digits, so index 5 becomes "05" and the resource name
        // ic_home_refresh_header_05.
        val decimalFormat = DecimalFormat("00")
        val list = ArrayList<Drawable>()
        var i = 0
        while (true) {
            val identifier = context.resources.getIdentifier("ic_home_refresh_header_" + decimalFormat.format(i), "mipmap", context.packageName)
            val drawable =ContextCompat.getDrawable(context, identifier)
            if (drawable != null) {
                animationDrawable.addFrame(drawable, delay)
                list.add(drawable)
            }
            // Breaking only after index count has been loaded makes the range inclusive, so
            // indices 0 through 40 give 41 images.
            if (i == count) {
                break
            }
            i++
        }

        // Appends the same images again from last to first, so each cycle plays forward and then
        // backward; with all 41 images present that is 82 frames of 32 ms, about 2.6 s per cycle.
        for(i in count downTo 0){
            animationDrawable.addFrame(list[i], delay)
        }
        /// 一次播放还是循环播放
        animationDrawable.isOneShot = false

        gravity = Gravity.CENTER
        val iv = ImageView(context)
        iv.setImageDrawable(animationDrawable)
        iv.layoutParams = ViewGroup.LayoutParams(dp28, dp28)
        // Started here rather than on a refresh state, so it plays from construction on,
        // independent of the refresh callbacks.
        animationDrawable.start()
        addView(iv)
    }
}
