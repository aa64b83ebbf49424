/*
 * Hosts a one-to-one chat. initView hands the INFO_KEY ImBean to a MessageFragment and attaches it
 * with commitNow, so the MessageViewModel scoped to that fragment is usable afterwards. The title
 * starts as the bean's nickname and is replaced once the chat info arrives. The more button looks
 * up the peer's IM conversation and opens MessageMoreDialog with it, or with null when the lookup
 * fails. Activity results are forwarded to the fragment's sessionHolder.
 */
package com.nordeza.tata.im.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.config.R
import app.home.vm.ConversationUtil
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.ImBean
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.im.dialog.MessageMoreDialog
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import im.message.ImCallback
import im.message.MessageViewModel
import ui.binding.FragmentHostBinding

/**
 * 单聊页面：标题栏（对方的名字、返回、更多）下是聊天的 MessageFragment，聊天对象由 INFO_KEY 的 ImBean 给出。
 */
@Route(path = "/im/p2p")
class P2PMessageActivity : BaseActivity<FragmentHostBinding>() {

    private val imBean by lazy { intent.getParcelableExtra<ImBean>("INFO_KEY") }
    /**
     * One instance, made with the activity, is both committed and used to scope the view model.
     */
    private val fragment = MessageFragment()
    /**
     * Lazy because it has to be read only after commitNow in initView has attached the fragment,
     * and a detached fragment has no ViewModelStore to give.
     */
    private val viewModel by lazy { ViewModelProvider(fragment)[MessageViewModel::class.java] }

    override fun createBinding() = FragmentHostBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(imBean?.nickname)
        fragment.arguments = bundleOf("INFO_KEY" to imBean)
        // commitNow rather than commit: the fragment is attached before this call returns, which
        // the lazy viewModel relies on.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { onBackPressed() }
        binding.titleBar.setRightMoreClick { showMore() }
    }

    override fun initObserver() {
        // 聊天信息到了以后标题用备注名或昵称
        viewModel.getChatInfoState().observeState(this) {
            onSuccess { binding.titleBar.setTitle(it.remark.takeUnless { remark -> remark.isNullOrEmpty() } ?: it.nickname) }
        }
    }

    /** 更多：有会话时可置顶（IM），拉黑经 ImRepository */
    private fun showMore() {
        // With no bean or no userId the more button does nothing.
        val uid = imBean?.userId ?: return
        // The conversation id is the peer's userId with the c2c_ prefix: user 42 gives c2c_42.
        V2TIMManager.getConversationManager().getConversation("c2c_$uid", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) = showMore(uid, ConversationUtil.convertToRecent(conversation))
            // A failed lookup still opens the menu, only with no conversation.
            override fun onError(code: Int, desc: String?) = showMore(uid, null)
        })
    }

    private fun showMore(uid: String, conversation: ImRecentConversation?) {
        // The remark shown is read from UserManager's current chat info. onPin asks for the
        // opposite of the conversation's current pin state.
        XPopup.Builder(this).asCustom(MessageMoreDialog(this, uid, UserManager.instance.getImChatInfo()?.remark, conversation,
            onBlack = { viewModel.switchBlack(uid) },
            onPin = { V2TIMManager.getConversationManager().pinConversation(conversation?.conversationID, conversation?.isPinned != true, ImCallback()) }
        )).show()
    }

    /** 先收起输入面板，没有面板时才返回 */
    override fun onBackPressed() {
        if (!fragment.isPanelShowing()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity's own handling runs first; then the same result goes to the chat's
        // sessionHolder.
        fragment.sessionHolder.handleActivityResult(requestCode, resultCode, data)
    }
}
