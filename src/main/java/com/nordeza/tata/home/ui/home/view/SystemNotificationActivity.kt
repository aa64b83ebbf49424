/*
 * Shows a system account's notices in a list whose newest entry sits at the bottom. initData marks
 * the account read and asks the view model for the newest page. The list's onLoadMore asks for the
 * page before the oldest loaded message. Every page that arrives on historyMessages is put at the
 * front of messages. The loading flag is set before each request and cleared when a page arrives,
 * so only one page request is pending at a time. Notices from newMessage are appended, and the
 * account is marked read again.
 */
package com.nordeza.tata.home.ui.home.view

import androidx.activity.viewModels
import app.adapter.SystemMessageAdapter
import app.binding.SystemNotificationBinding
import app.home.vm.SystemNotificationViewModel
import app.user.AppRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.ImBean
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.view.SafeLinearLayoutManager

/**
 * 系统通知：系统账号（ImBean）的消息，最新在底部；滚到顶加载更早的一页，新到的通知接在后面。
 */
@Route(path = "/sys/notification")
class SystemNotificationActivity : BaseActivity<SystemNotificationBinding>() {

    private val viewModel: SystemNotificationViewModel by viewModels()
    private val bean by lazy { intent.getParcelableExtra<ImBean>("INFO_KEY") }
    /**
     * The one list the adapter draws from; it is changed in place, and each change is followed by
     * a dispatchChange call.
     */
    private val messages = mutableListOf<ImMessageInfo>()
    private val adapter by lazy {
        // A tapped message opens its customBean router link; a message with no link, or an empty
        // one, does nothing.
        SystemMessageAdapter(this, messages) { msg -> msg.customBean?.router?.takeIf { it.isNotEmpty() }?.let { AppRouter.route(it) } }
    }
    private var loading = false

    override fun createBinding() = SystemNotificationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tvTitle.text = bean?.nickname
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // With no bean or no userId nothing loads and loading stays false.
        val userId = bean?.userId ?: return
        loading = true
        viewModel.markAsRead(userId)
        viewModel.loadC2CMessage(userId, null)
    }

    override fun initListener() {
        binding.recyclerView.onLoadMore = {
            if (!loading && messages.isNotEmpty()) {
                loading = true
                // The oldest loaded message is the anchor for the older page.
                viewModel.loadC2CMessage(bean?.userId, messages.first())
            }
        }
        // Oldest first: the first page fills the list, an older one goes on top.
        viewModel.historyMessages.observe(this) { page ->
            val first = messages.isEmpty()
            // Index 0 keeps the page's own order ahead of what is shown, so page [a, b] on list
            // [c] gives [a, b, c].
            messages.addAll(0, page)
            if (first) {
                adapter.dispatchChange(4, 0)
                // Only the first page jumps to the newest entry; older pages keep the position the
                // user was reading.
                adapter.scrollToLatest()
            } else {
                adapter.dispatchChange(0, page.size)
            }
            // Cleared only here, when a page has arrived, which opens the way for the next
            // onLoadMore.
            loading = false
        }
        viewModel.newMessage.observe(this) {
            messages.add(it)
            adapter.dispatchChange(2, 1)
            // Each new notice marks the account read again, so it does not stay unread while the
            // screen is open.
            bean?.userId?.let { userId -> viewModel.markAsRead(userId) }
        }
    }
}
