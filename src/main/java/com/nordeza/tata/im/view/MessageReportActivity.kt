/*
 * Screen for choosing chat messages to report. It reads the INFO_KEY extra, loads that chat's info
 * through MessageViewModel to show a nickname and avatar, and hosts MessageReportFragment in the
 * R.id.X7 container. Selection state lives in the shared ReportIMManager singleton, whose
 * limitReached flag serves here as the select-all toggle. Leaving through textOne or back resets
 * that singleton. LiveEventBus events keep the select-all label and its enabled state in step with
 * the fragment.
 */
package com.nordeza.tata.im.view

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.FrameCardBinding
import app.ninepatch.ImageLoader
import ninepatch.ImageDefaults
import image.ImageOptions
import app.user.ReportIMManager
import res.R
import app.viewscope.DimenUtils
import app.viewscope.onClick
import im.message.MessageViewModel

@Route(path = "/im/report")
class MessageReportActivity : BaseActivity<FrameCardBinding>() {

    /**
     * Kept so the select-all toggle can be passed on to the hosted fragment.
     */
    private var fragment: MessageReportFragment? = null
    /**
     * Chat key from the INFO_KEY extra; it is null when the extra is absent.
     */
    private var infoKey: String? = null

    override fun createBinding(): FrameCardBinding {
        return FrameCardBinding.inflate(layoutInflater)
    }

    fun setInfoKey(value: String?) {
        infoKey = value
    }

    fun getInfoKey(): String? {
        return infoKey
    }

    val viewModel: MessageViewModel by viewModels()

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun initView() {
        // The key is stored before the check, so initData sees the same value.
        val infoKey = intent.getStringExtra("INFO_KEY")
        setInfoKey(infoKey)
        // finish() only schedules closing, so the rest of initView still runs for a missing key.
        if (infoKey.isNullOrEmpty()) {
            finish()
        }
        // Pushes the top container below the status bar, because the immersion bar lets content
        // draw behind it.
        binding.containerEnd.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DimenUtils.getStatusBarHeight(this@MessageReportActivity)
        }
        updateSelectAllText()
        setupFragment()
    }

    override fun initData() {
        // Chat info is requested only when a key was supplied.
        infoKey?.let { infoKey ->
            viewModel.loadChatInfo(infoKey)
        }
    }

    override fun initListener() {
        // Closing discards any selection held in ReportIMManager.
        binding.textOne.onClick { v: View ->
            ReportIMManager.instance.reset()
            finish()
        }
        // Flips the shared select-all flag, relabels the button and tells the fragment the new
        // state.
        binding.textTwo.onClick { v: View ->
            ReportIMManager.instance.limitReached = !ReportIMManager.instance.limitReached
            updateSelectAllText()
            fragment?.onSelectAllToggled(ReportIMManager.instance.limitReached)
        }
        // Only a successful load updates the title and avatar.
        viewModel.getChatInfoState().observeState(this) {
            onSuccess {
                binding.textThree.text = it.nickname
                loadAvatar(it.avatar)
            }
        }
        // Any cancel-check event recomputes the label from the shared flag.
        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").observe(this) {
            updateSelectAllText()
        }
        // The event's value decides whether select-all can be tapped.
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").observe(this) {
            binding.textTwo.isEnabled = it
        }
    }

    /**
     * Back also clears the shared report state, so the next report screen starts empty.
     */
    override fun onBackPressed() {
        ReportIMManager.instance.reset()
        super.onBackPressed()
    }

    private fun updateSelectAllText() {
        // Label reads "deselect all" while the flag is set and "select all" otherwise.
        binding.textTwo.text = if (ReportIMManager.instance.limitReached) "取消全选" else "全选"
    }

    private fun loadAvatar(url: String?) {
        ImageLoader.display(binding.image, url, ImageDefaults.getInstance().withOptions(ImageOptions()))
    }

    private fun setupFragment() {
        try {
            fragment = MessageReportFragment.newInstance()
            if (!fragment!!.isAdded && fragment!!.parentFragment == null) {
                supportFragmentManager.beginTransaction().apply {
                    // The fragment is tagged with its simple class name.
                    add(R.id.X7, fragment!!, fragment!!.javaClass.simpleName)
                }.commit()
            } else {
                supportFragmentManager.beginTransaction().show(fragment!!)
            }
        } catch (e: Throwable) {
            // Failures while attaching the fragment are ignored.
        }
    }
}
