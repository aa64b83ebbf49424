package com.nordeza.tata.im.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.config.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.ImBean
import im.message.MessageViewModel
import ui.binding.FragmentHostBinding

/**
 * 单聊页面：标题栏（对方的名字、返回）下是聊天的 MessageFragment，聊天对象由 INFO_KEY 的 ImBean 给出。
 */
@Route(path = "/im/p2p")
class P2PMessageActivity : BaseActivity<FragmentHostBinding>() {

    private val imBean by lazy { intent.getParcelableExtra<ImBean>("INFO_KEY") }
    private val fragment = MessageFragment()

    override fun createBinding() = FragmentHostBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(imBean?.nickname)
        fragment.arguments = bundleOf("INFO_KEY" to imBean)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { onBackPressed() }
    }

    override fun initObserver() {
        // 聊天信息到了以后标题用备注名或昵称
        ViewModelProvider(fragment)[MessageViewModel::class.java].getChatInfoState().observeState(this) {
            onSuccess { binding.titleBar.setTitle(it.remark.takeUnless { remark -> remark.isNullOrEmpty() } ?: it.nickname) }
        }
    }

    /** 先收起输入面板，没有面板时才返回 */
    override fun onBackPressed() {
        if (!fragment.isPanelShowing()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.sessionHolder.handleActivityResult(requestCode, resultCode, data)
    }
}
