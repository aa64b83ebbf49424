/*
 * Loads a tip by the INFO_KEY id on start. Each tipsResult success redraws the card. A missing
 * paperTapeInfo becomes an empty TipsBean, which only switches the empty state. A non-blank reply
 * goes through the view model, and its success clears the input and calls loadTips with no
 * argument to fetch the next tip.
 */
package com.nordeza.tata.home.ui.tips

import androidx.activity.viewModels
import app.binding.HomeCommendBinding
import app.tips.model.TipsViewModel
import app.viewscope.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.TipsBean
import com.nordeza.tata.common.util.AppToast

/**
 * 小纸条（/tips/tips，推荐列表的纸条卡片打开）：显示一张纸条（或没有纸条时的空状态），回复后取下一张。
 */
@Route(path = "/tips/tips")
class TipsActivity : BaseActivity<HomeCommendBinding>() {
    val viewModel: TipsViewModel by viewModels()

    override fun createBinding() = HomeCommendBinding.inflate(layoutInflater)

    override fun initView() {}

    override fun initData() {
        // 0 is passed when the intent has no INFO_KEY.
        viewModel.loadTips(intent.getIntExtra("INFO_KEY", 0))
    }

    override fun initListener() {
        viewModel.tipsResult.observeState(this) {
            onSuccess {
                val bean = it.paperTapeInfo ?: TipsBean()
                viewModel.updateEmptyState(binding, bean)
                // The empty state is set first, for every result; bindTip runs only for a
                // non-empty tip.
                if (!bean.isEmpty()) viewModel.bindTip(binding, bean)
            }
        }
        binding.sendButton.click {
            val content = binding.replyInput.text.toString()
            // Blank or whitespace-only input sends nothing and leaves the field as it is.
            if (content.isNotBlank()) viewModel.replyWithText(content)
        }
        viewModel.replyResult.observeState(this) {
            onSuccess {
                AppToast.show("已回复")
                // The input is cleared only after the reply succeeds, so a failed reply keeps the
                // text for another try.
                binding.replyInput.setText("")
                viewModel.loadTips()
            }
        }
    }
}
