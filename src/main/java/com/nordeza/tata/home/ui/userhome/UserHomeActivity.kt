/*
 * Screen that inflates CoordinatorBinding as its content binding and leaves the BaseActivity data,
 * listener and view setup hooks empty.
 */
package com.nordeza.tata.home.ui.userhome

import app.binding.CoordinatorBinding
import com.nordeza.tata.common.base.BaseActivity

class UserHomeActivity : BaseActivity<CoordinatorBinding>() {
  override fun initData() {

  }

  override fun initListener() {
  }

  override fun initView() {
  }

  override fun createBinding(): CoordinatorBinding {
    return CoordinatorBinding.inflate(this.layoutInflater)
  }
}
