/*
 * Shows the current user's real-name identity. initData asks the view model to refresh user info,
 * and the userBaseInfo observer registered in initListener fills in the name, ID number and avatar
 * from the response once it succeeds. Other states leave the views unchanged, and initView sets
 * nothing up.
 */
package com.nordeza.tata.mine.ui.certification.view

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.extension.loadImage
import ui.binding.AvatarProfileBinding
import app.user.UserInfoViewModel

@Route(path = "/mine/completeCertification")
class CompleteCertificationActivity : BaseActivity<AvatarProfileBinding>() {
    val viewModel by viewModels<UserInfoViewModel>()

    override fun initData() {
        viewModel.refreshUserInfo()
    }

    override fun initListener() {
        viewModel.userBaseInfo.observeState(this) {
            onSuccess { response ->
                binding.tvUserName.text = response.idCardName
                binding.tvUserID.text = response.idCardNumber
                binding.avatarView.loadImage(response.idCardAvatar)

            }
        }
    }
    override fun createBinding(): AvatarProfileBinding {
        return AvatarProfileBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }
}
