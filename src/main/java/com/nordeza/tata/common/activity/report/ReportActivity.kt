/*
 * Lets the user file a report against the user id passed in the launching intent. The user picks a
 * reason from a grid built from the loaded user config, attaches media, writes text and can
 * optionally pick chat messages before submitting through ReportViewModel. Every input change
 * calls updateSubmitEnabled, which turns the title bar's right button on or off. ReportIMManager
 * holds the picked chat messages while the user is on the chat picker screen: onResume shows
 * whether any are picked, and onDestroy clears them.
 */
package com.nordeza.tata.common.activity.report

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.dialog.LoadingDialog
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import databinding.ReportBinding
import app.config.R
import app.report.ReasonListAdapter
import app.report.ReportViewModel
import app.user.CommonConfigManager
import app.user.DialogHelper
import app.user.ReportIMManager
import app.user.UserManager
import app.util.KeyboardUtil
import app.viewscope.dpToPx
import router.RouteNavigator
import gallery.ImageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/common/report")
class ReportActivity : BaseActivity<ReportBinding>() {
    private val imageAdapter by lazy { ImageAdapter(this) };
    private val targetUid by lazy {
        intent.getStringExtra("INFO_KEY") ?: "";
    }
    private val reportType by lazy { intent.getIntExtra("reportType", 1) };
    private val originId by lazy { intent.getStringExtra("originId") };

    private val content by lazy { intent.getStringExtra("content") }
    private val reason by lazy { intent.getStringExtra("reason") }
    private val viewModel by viewModels<ReportViewModel>();

    /**
     * The reason adapter is set only after the user config loads, so until then the null-safe
     * check evaluates null == false, which is false, and the button stays disabled.
     */
    private fun updateSubmitEnabled() {
        val adapter = binding.rvReasons.adapter as ReasonListAdapter?;
        //激活状态：1.必须填了举报原因，2.必要有1张图或者视频，3.必须填写举报内容
        val isActive =
            adapter?.selectedItem?.isBlank() == false && imageAdapter.itemCount > 1
                    && binding.contentEdit.text.isNotEmpty();
        binding.titleBar.setRightMoreEnable(isActive);
    }

    override fun createBinding(): ReportBinding {
        return ReportBinding.inflate(layoutInflater);
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A release less than 100 ms after the press counts as a tap and hides the keyboard.
        // Longer gestures such as scrolls leave it open. The event is always passed on to the
        // views.
        if (ev?.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 100) {
            KeyboardUtil.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        binding.rvImages.setHasFixedSize(true);
        binding.rvImages.isNestedScrollingEnabled = false;
        // Media thumbnails use four columns with 4dp spacing. Fixed size and disabled nested
        // scrolling let the grid scroll along with the page.
        binding.rvImages.layoutManager = GridLayoutManager(this, 4);
        binding.rvImages.addItemDecoration(
            GridSpacingItemDecoration(
                4, dpToPx(4), false
            )
        );
        binding.rvImages.adapter = imageAdapter;
        binding.viewSelectIm.setOnClickListener {
            // Opens the chat message picker for the same target. The selection is read back from
            // ReportIMManager in onResume.
            RouteNavigator.navigate("/im/report", targetUid)
        }
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

        })
        // Runs after the watcher is added, so the prefilled text from the intent also triggers
        // updateSubmitEnabled.
        binding.contentEdit.setText(content)
    }

    override fun initData() {
        CommonConfigManager.loadUserConfig(this) {
            binding.rvReasons.setHasFixedSize(true);
            binding.rvReasons.isNestedScrollingEnabled = false;
            binding.rvReasons.layoutManager = GridLayoutManager(this, 3);
            binding.rvReasons.addItemDecoration(
                GridSpacingItemDecoration(
                    3, dpToPx(16), false
                )
            );
            // Options come from the loaded config, and the intent's reason is passed along with
            // them. The callback recomputes the button state whenever the adapter reports a
            // change.
            val adapter = ReasonListAdapter(it.reportReasonOption, reason) {
                updateSubmitEnabled();
            };
            binding.rvReasons.adapter = adapter;
        };
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick {
            // The real-name check runs first. Users without it get only a message, and nothing is
            // submitted.
            if (!UserManager.instance.isRealName()) {
                DialogHelper.showMessage(this, "完成实名认证后可进行举报")
                return@setRightMoreClick
            }
            val content = binding.contentEdit.text?.toString() ?: "";
            val adapter = binding.rvReasons.adapter as ReasonListAdapter?;
            val reason = adapter?.selectedItem ?: "";

            // The submitting dialog is shown only when chat messages have been picked.
            if (!ReportIMManager.instance.isMsgMapEmpty()) {
                LoadingDialog.show2(this, getString(R.string.submitting), true);
            }
            viewModel.submit(this, targetUid, originId, reportType, reason, content, imageAdapter.getImagePaths());
        }
        // Each picked media item adds its compressed path. Then the grid is laid out again and the
        // button state is recomputed.
        imageAdapter.picker.resultLiveData.observe(this) {
            it.list.forEach { media ->
                imageAdapter.addItem(media.compressPath)
            }
            binding.rvImages.requestLayout();
            updateSubmitEnabled();
        }

        lifecycleScope.launch {
            // The history lookup runs on the IO dispatcher. The chat row and its title are shown
            // only when the target has history.
            val has = withContext(Dispatchers.IO) {
                ReportIMManager.instance.hasHistory(targetUid)
            }
            binding.tvImTitle.isVisible = has
            binding.viewSelectIm.isVisible = has
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards activity results to the picker, which delivers them through resultLiveData.
        imageAdapter.picker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picked messages so the next report starts with none.
        ReportIMManager.instance.reset()
    }

    override fun onResume() {
        super.onResume()
        // Also runs when returning from the chat picker. The row uses the hint color and the
        // select prompt while nothing is picked, and the primary color and the selected label
        // otherwise.
        binding.viewSelectIm.setContentTextColorRes(
            if (ReportIMManager.instance.isMsgMapEmpty()) {
                R.color.text_hint
            } else {
                R.color.text_primary
            }
        )
        binding.viewSelectIm.setContent(
            if (ReportIMManager.instance.isMsgMapEmpty()) {
                "点击选择"
            } else {
                "已选择"
            }
        )
    }

}
