/*
 * Shows the profile of the uid passed under INFO_KEY. A UserDetailFragment fills the body, while
 * the activity loads the user itself for the title, banner, call button and more menu. bean holds
 * the last loaded user, and those buttons do nothing until it is set. Remark changes for this uid
 * update the title, and follow changes made in the share dialog are posted on to other pages.
 */
package com.nordeza.tata.home.ui.detail

import androidx.activity.viewModels
import app.binding.UserDetailActivityBinding
import app.config.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.FollowStatusChangeBean
import com.nordeza.tata.common.net.entity.Remark
import com.nordeza.tata.common.net.entity.UserDetailBean
import viewmodel.UserDetailViewModel

/**
 * 用户详情：顶部轮播（视频在前，照片在后）、资料、通话与更多菜单
 */
@Route(path = "/home/userDetail")
class UserDetailActivity : BaseActivity<UserDetailActivityBinding>() {

    private val viewModel by viewModels<UserDetailViewModel>()
    /**
     * A missing extra gives an empty uid, which is still loaded.
     */
    private val uid by lazy { intent.getStringExtra("INFO_KEY").orEmpty() }
    private var bean: UserDetailBean? = null

    override fun createBinding() = UserDetailActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.banner.isAutoLoop(false)
        supportFragmentManager.beginTransaction()
            .replace(R.id.detail_container, UserDetailFragment.newInstance(uid))
            .commit()
    }

    override fun initData() {
        viewModel.loadUserInfo(uid)
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.setRightMoreClick {
            bean?.let { UserDetailShareDialog.show(this, it, viewModel, ::onFollowChanged) }
        }
        binding.callButton.setOnClickListener { bean?.let { CallDialog.show(this, it) } }
        viewModel.state.observeState(this) {
            onSuccess {
                bean = it
                // A null or empty remark falls back to the nickname.
                binding.titleBar.setTitle(if (it.remark.isNullOrEmpty()) it.nickname else it.remark)
                val banner = DetailBanner(this@UserDetailActivity, it.getTopBannerBean())
                // The banner is added as a lifecycle observer so it follows this activity's
                // lifecycle.
                lifecycle.addObserver(banner)
                binding.banner.setAdapter(banner)
            }
        }
        // The remark dialog posts the name the user is shown by now: the remark, or the nickname once cleared.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) {
            if (it.targetUid == uid) {
                bean?.remark = if (it.cancelRemark) null else it.remark
                binding.titleBar.setTitle(it.remark)
            }
        }
    }

    private fun onFollowChanged(bean: UserDetailBean) {
        // Posts the uid with 1 when the user is now followed and 0 when not.
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
            .post(FollowStatusChangeBean(bean.uid, if (bean.isFollow()) 1 else 0))
    }
}
