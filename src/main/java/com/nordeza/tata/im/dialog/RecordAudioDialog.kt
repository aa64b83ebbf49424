/*
 * Full-screen popup that records audio while the user holds a control, showing an animation that
 * gives way to a countdown in the last ten seconds. The companion show opens it and returns it, so
 * the caller can forward touch events to onRecordTouch. Moving outside the slide range marks the
 * recording as out of range, and release, cancel or the timer running out stops the recorder. The
 * recorder's finish callback goes through submitRecord, which hands the recording to
 * onRecordCompleted at most once, only while inside the range and only when the duration is above
 * 1.
 */
package com.nordeza.tata.im.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import audio.AudioPlayer
import com.airbnb.lottie.LottieAnimationView
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.FullScreenDialog
import res.R

class RecordAudioDialog(context: Context, val onRecordCompleted: () -> Unit) :
  FullScreenPopupView(context) {

  var tvRecordCountDown: TextView? = null
  var ivLottie: LottieAnimationView? = null
  var ivLottieBg: ImageView? = null
  var ivCloseRecord: ImageView? = null
  var tvRecordHint: TextView? = null
  var ivRecordSlideRange: Button? = null

  init {
    // 提前创建弹窗所在的 dialog，以便设置窗口类型
    if (dialog == null) {
      dialog = FullScreenDialog(this.context).setContent(this)
      dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
    }
  }

  /**
   * True while the last move was outside the slide range; submitRecord reads it to drop the
   * recording.
   */
  private var outOfRange = false
  private fun setRangeOfView(isInside: Boolean) {
    if (isInside) {
      outOfRange = false
      tvRecordHint?.text = context.getString(R.string.record_hint_inside)
      ivCloseRecord?.visibility = GONE
      ivLottieBg?.setBackgroundResource(R.drawable.bg_record_inside)
    } else {
      outOfRange = true
      tvRecordHint?.text = context.getString(R.string.record_hint_outside)
      ivCloseRecord?.visibility = VISIBLE
      ivLottieBg?.setBackgroundResource(R.drawable.bg_record_outside)
    }

  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreate() {
    super.onCreate()

    //绑定视图
    tvRecordCountDown = findViewById(R.id.tv_record_count_down)
    ivLottie = findViewById(R.id.iv_lottie)
    ivLottieBg = findViewById(R.id.iv_lottie_bg)
    ivCloseRecord = findViewById(R.id.iv_close_record)
    tvRecordHint = findViewById(R.id.tv_record_hint)

    ivRecordSlideRange = findViewById(R.id.iv_record_slide_range)

    startCountDown()
    // 播放录音动画效果
    ivLottie?.visibility = VISIBLE
    ivLottie?.playAnimation()
    // The finish callback ignores its success flag and always tries to submit.
    AudioPlayer.getInstance().startRecord(object : AudioPlayer.RecordCallback {
      override fun onRecordFinished(success: Boolean?) {
        submitRecord()
      }
    })
    setRangeOfView(true)
  }

  var countDownTimer: CountDownTimer? = null
  private var submitted = false
  /**
   * submitted is set before the duration check, so a too-short recording is also used up and later
   * finish callbacks do nothing; the out-of-range return leaves it unset.
   */
  private fun submitRecord() {
    if (outOfRange) return
    if (submitted) return
    submitted = true
    if (AudioPlayer.getInstance().getRecordDuration() <= 1) {
      AppToast.show(context.getString(R.string.record_too_short))
      return
    }
    onRecordCompleted.invoke()
    dismiss()
  }

  private fun startCountDown() {
    // Recording is capped at 60 seconds with one tick per second; onFinish stops the recording,
    // and the recorder's finish callback submits it.
    countDownTimer = object : CountDownTimer(60 * 1000, 1000) {

      override fun onTick(millisUntilFinished: Long) {
        // Integer division: 10999 ms gives 10 and 9500 ms gives 9, so the countdown text replaces
        // the animation once ten whole seconds or fewer remain.
        val seconds = millisUntilFinished / 1000
        if (seconds in 1..10) {
          ivLottie?.visibility = GONE
          ivLottie?.cancelAnimation()
          tvRecordCountDown?.visibility = VISIBLE
          tvRecordCountDown?.text = context.getString(R.string.record_count_down, seconds.toString())
        }
      }

      override fun onFinish() {
        ivLottie?.cancelAnimation()
        AudioPlayer.getInstance().stopRecord()
        dismiss()
      }
    }
    countDownTimer?.start()
  }

  /**
   * Cancelling the timer keeps onTick and onFinish from touching the views after the popup closes.
   */
  override fun onDismiss() {
    countDownTimer?.cancel()
    super.onDismiss()
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_record_audio
  }

  /**
   * show and dismiss do nothing when the context is a finishing Activity, which avoids window
   * operations on a closing screen.
   */
  override fun show(): BasePopupView {
    if (context == null) {
      // 如果上下文为 null，不执行任何操作
      return this
    }

    if (context is Activity && (context as Activity).isFinishing) {
      // 如果 Activity 正在结束，不执行任何操作
      return this
    }

    return super.show()
  }

  override fun dismiss() {
    if (context == null) {
      return
    }

    if (context is Activity && (context as Activity).isFinishing) {
      return
    }

    super.dismiss()
  }

  fun onRecordTouch(motionEvent: MotionEvent) {
    // Handling is posted to the slide range view's queue, so it runs after that view's pending
    // work rather than inside the caller's touch dispatch.
    ivRecordSlideRange?.post {
      val event = motionEvent
      val currentMotionEvent: MotionEvent = event
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          setRangeOfView(true)
        }

        MotionEvent.ACTION_OUTSIDE -> {}
        MotionEvent.ACTION_MOVE -> {
          // Compares the event's raw screen coordinates with the view's hit rectangle; the result
          // sets outOfRange and the hint shown.
          setRangeOfView(isTouchInside(ivRecordSlideRange, currentMotionEvent))
        }

        // Cancelling the timer first keeps onFinish from stopping the recorder a second time.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          ivLottie?.cancelAnimation()
          countDownTimer?.cancel()
          // stopRecord
          AudioPlayer.getInstance().stopRecord()
          dismiss()
        }
      }
    }
  }

  companion object {
    fun show(context: Context, onRecordCompleted: () -> Unit): RecordAudioDialog {
      val dialog = RecordAudioDialog(context, onRecordCompleted)
      // An animation duration of 0 makes the popup appear at once.
      XPopup.Builder(context).animationDuration(0).asCustom(dialog).show()
      return dialog;
    }
  }

  @SuppressLint("Range")
  fun isTouchInside(view: View?, ev: MotionEvent): Boolean {
      val rect = Rect()
      view?.getHitRect(rect)
      return rect.contains(ev.getRawX().toInt(), ev.getRawY().toInt())
  }
}
