/*
 * Full-screen red-packet popup that shows a task reward from a SocketDataBean in a closed state
 * and flips to an open state when tapped. show4 builds and shows it through XPopup, and onCreate
 * binds the layout from getImplLayoutId and fills the texts. Tapping the closed image drops the
 * bean from RedPacketPopupManager's pending list and runs a two-step 3D flip whose listener swaps
 * the visible group halfway. Tapping the open-state button posts the task id on an event bus,
 * dismisses the popup, then asks the manager to refresh popups for the current activity.
 */
package com.nordeza.tata.common.view.redpacket

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.nordeza.tata.common.net.entity.SocketDataBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import app.binding2.ConstraintGroupBinding
import com.lxj.xpopup.enums.PopupAnimation
import app.user.ActivityStack
import app.user.RedPacketPopupManager
import app.config.R

@SuppressLint("ViewConstructor")
@Keep
class TaskRedPacketDialog(context: Context, val data: SocketDataBean? = null): FullScreenPopupView(context) {
    companion object {
        fun show4(context: Context, data: SocketDataBean? = null): BasePopupView {
            // Back press and outside taps cannot close it, so only the open button dismisses it,
            // and destroy-on-dismiss frees it afterwards.
            return com.lxj.xpopup.XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation) // 动画类型
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(TaskRedPacketDialog(context, data)) // 自定义弹窗内容
                .show()
        }
    }

    private var binding: ConstraintGroupBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = ConstraintGroupBinding.bind(popupImplView)
        // With null data these calls set null text, which TextView shows as empty.
        binding?.textSixth?.text = data?.title
        binding?.textFourth?.text = data?.amount
        binding?.textSeventh?.text = data?.unit
        binding?.textSecond?.text = data?.noOpenTitle
        // 点击后翻转展示开启状态
        binding?.imageSecond?.setOnClickListener {
            RedPacketPopupManager.instance.removePendingBean(data)
            playCloseAnimation()
        }
        // 点击后上报任务，关闭弹窗后刷新红包弹窗
        binding?.textThird?.setOnClickListener {
            data?.taskId?.let {
                // Posted only when taskId is present, but the popup dismisses either way.
                LiveEventBus.get<Int>("REPORT_OPEN_RED").post(it.toInt())
            }
            // This block runs only after the popup has fully dismissed.
            dismissWith {
                val activity: FragmentActivity? = ActivityStack.instance.currentActivity
                activity?.let {
                    RedPacketPopupManager.instance.refreshPopup(activity)
                }
            }
        }
    }

    fun playCloseAnimation() {
        // Does nothing before onCreate has bound the views.
        binding?.let { binding ->
            val distance = 10000

            // 设置 3D 摄像头距离
            popupImplView.cameraDistance = context.resources.displayMetrics.density * distance

            // A large camera distance keeps the Y rotation from looking stretched. The view turns
            // from 0 to -90 degrees, where it is edge-on and unseen, the listener swaps content,
            // then it turns from 90 back to 0, taking 500ms in all.
            val flipToClose = ObjectAnimator.ofFloat(popupImplView, "rotationY", 0f, -90f)
            flipToClose.duration = 250
            flipToClose.interpolator = LinearInterpolator()

            val flipToOpen = ObjectAnimator.ofFloat(popupImplView, "rotationY", 90f, 0f)
            flipToOpen.duration = 250
            flipToOpen.interpolator = LinearInterpolator()

            flipToClose.addListener(FlipToOpenListener(binding, flipToOpen))

            flipToClose.start()
        }
    }

    // 内部类实现 Animator.AnimatorListener
    private class FlipToOpenListener(
        private val binding: ConstraintGroupBinding,
        private val flipToOpen: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        /**
         * Runs while the view is edge-on, so the switch from the closed group to the open group is
         * never seen half-done.
         */
        override fun onAnimationEnd(animator: Animator) {
            binding.imageFirst.setImageResource(R.mipmap.ic_red_packet_open)
            binding.groupSecond.visibility = View.VISIBLE
            binding.groupFirst.visibility = View.GONE
            flipToOpen.start()
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Layout that XPopup inflates as popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_red_packet
    }
}
