/*
 * Registers app-wide header and footer creators for SmartRefreshLayout; the setters are static, so
 * one init call covers every layout that supplies neither.
 */
package ui.refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 刷新控件的全局默认样式：下拉头用帧动画头部，上拉加载用 Lottie 底部。
 */
object RefreshHelper {

    fun init() {
        // Each SmartRefreshLayout without its own header or footer builds one from these when it
        // is attached.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> FrameAnimationHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> LottieRefreshHeader(context) }
    }
}
