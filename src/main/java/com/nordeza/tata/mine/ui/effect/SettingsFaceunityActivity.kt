/*
 * Shows a live camera preview with a face-effects panel over it, and keeps the screen on while it
 * is open. initView sets up the manager, binds the effects panel and starts the preview on the
 * texture view. initListener registers a callback on ChatNotifier that finishes the page, and
 * onDestroy removes it again. A tap on the preview hides the panel and shows the image button, and
 * a tap on the image button flips both views.
 */
package com.nordeza.tata.mine.ui.effect

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.view.isVisible
import app.user.Action
import app.user.ChatNotifier
import app.viewscope.DimenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.manager.zego.FaceunityManager
import ui.binding.EffectsCameraBinding

@Route(path = "/mine/effect")
class SettingsFaceunityActivity :
    BaseActivity<EffectsCameraBinding>(){

    val manager by lazy { FaceunityManager() }
    /**
     * Kept in a field so that onDestroy removes the same instance that initListener added, since a
     * new lambda would not match in remove.
     */
    val finishCallback : Action = Action { finish() }

    override fun createBinding(): EffectsCameraBinding {
        return EffectsCameraBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Push the title bar below the status bar
        binding.titleBar.apply {
            // Only the top padding changes, to the status bar height; the other three sides keep
            // their current values.
            setPadding(
                paddingLeft,
                DimenUtils.getStatusBarHeight(this@SettingsFaceunityActivity),
                paddingRight,
                paddingBottom
            )
        }
        // The manager is set up before the panel is bound and the preview starts, and the preview
        // gets this activity along with the texture view.
        manager.initFaceUnityManager()
        manager.initView(binding.effectsView)
        manager.startPreview(this,binding.textureView)
    }

    override fun initListener() {
        ChatNotifier.listeners.add(finishCallback)
        binding.textureView.setOnClickListener {
            showEffectView(it)
        }
        binding.image.setOnClickListener {
            toggleFaceUnityView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.release()
        // No frame comes after the page closes: the release runs now.
        manager.releaseOnUiThread()
        // After this the listener list no longer holds a reference to this destroyed page.
        ChatNotifier.listeners.remove(finishCallback)
    }

    private fun toggleFaceUnityView(view: View) {
        // Each view flips on its own: with the panel hidden and the image shown, one tap shows the
        // panel and hides the image, and a second tap restores both.
        binding.effectsView.visibility  = if (binding.effectsView.isVisible) GONE else VISIBLE
        binding.image.visibility  = if (binding.image.isVisible) GONE else VISIBLE
    }

    /**
     * Sets fixed states instead of flipping them, so repeated taps on the preview leave the panel
     * hidden and the image shown.
     */
    private fun showEffectView(view: View) {
        binding.effectsView.visibility = GONE
        binding.image.visibility = VISIBLE
    }
}
