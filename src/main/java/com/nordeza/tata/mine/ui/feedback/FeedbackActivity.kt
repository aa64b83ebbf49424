/*
 * Feedback form with a text box, a four-column grid of picked images and a contact line whose link
 * opens customer service. Edits to the text and newly picked images both call updateSubmitState on
 * the view model with the binding. The title bar's right button sends the text and the adapter's
 * image paths to submit. Picker results come in through onActivityResult to adapter.picker, and
 * those it posts on resultLiveData are added to the grid. Short taps anywhere on the screen hide
 * the keyboard.
 */
package com.nordeza.tata.mine.ui.feedback

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.PickPhotoBean
import app.util.KeyboardUtil
import app.viewscope.DimenUtils
import res.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.extension.setClickableText
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import ui.binding.EditTitleListBinding
import gallery.ImageAdapter
import viewmodel.FeedbackViewModel

@Route(path = "/user/feedback")
class FeedbackActivity : BaseActivity<EditTitleListBinding>() {
    val adapter: ImageAdapter by lazy {
        ImageAdapter(this, 4)
    }

    val viewModel by viewModels<FeedbackViewModel>()

    override fun createBinding(): EditTitleListBinding {
        return EditTitleListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The span count of 4 here must match the 4 passed to the spacing decoration, or the gaps
        // will not line up with the columns; false leaves no spacing on the outer edges.
        binding.resultList.layoutManager = GridLayoutManager(this, 4)
        binding.resultList.addItemDecoration(
            GridSpacingItemDecoration(
                4, DimenUtils.dp(4), false
            )
        )
        binding.resultList.adapter = adapter
    }

    override fun initData() {
        // The default line shows at once, and the config text replaces it only if it is present; a
        // null or blank value keeps the default.
        setContactSubtitle("可通过联系24小时在线客服及时解决您的问题")
        CommonConfigManager.loadUserConfig(this){ userConfig ->
            if (!userConfig.feedbackContactUs.isNullOrBlank()) {
                // The blank check above rules out null, so the non-null assertion cannot throw
                // here.
                setContactSubtitle(userConfig.feedbackContactUs!!)
            }
        }
    }

    fun setContactSubtitle(text: String){
        binding.emptyText.setClickableText(text, getColor(R.color.text_link), "在线客服", true) {
            AppNavigator.initCustomerService()
        }
    }

    override fun initListener() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the submit state always reflects the current text.
                viewModel.updateSubmitState(this@FeedbackActivity, binding)
            }
        })

        binding.titleBar.setRightMoreClick {
            // Null text becomes an empty string, so submit always receives a string.
            var content = binding.searchInput.text?.toString() ?: ""
            viewModel.submit(this, content, adapter.getImagePaths())
        }

        // Bound to this activity's lifecycle, so results reach onMediaSelected only while the page
        // is active.
        adapter.picker.resultLiveData.observe(this) {
            onMediaSelected(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker receives every result, and the results it posts on resultLiveData reach
        // onMediaSelected.
        adapter.picker.handleActivityResult(requestCode, resultCode, data)
    }

    private fun onMediaSelected(result: PickPhotoBean) {
        // Appends each item's compressed path. An empty list adds nothing, but the submit state is
        // still refreshed.
        result.list.forEach {
            adapter.addItem(it.compressPath)
        }
        viewModel.updateSubmitState(this, binding)
    }

    // A short tap anywhere hides the keyboard
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event fails this check, yet it is still passed on below.
        if (ev?.action == MotionEvent.ACTION_UP) {
            // A press shorter than 100 ms counts as a tap. For example, down at 1000 and up at
            // 1080 gives 80, which hides the keyboard, while a 150 ms hold does not. The event is
            // dispatched either way.
            if (ev.eventTime - ev.downTime < 100) {
                KeyboardUtil.hideKeyboard(binding.root)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
