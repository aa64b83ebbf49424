/*
 * Hosts one relation list. The INFO_KEY string picks both the title from R.array.relation_titles
 * and the type passed to RelationFragment. The title bar's more button is hidden.
 */
package com.nordeza.tata.home.ui.relation.view

import android.view.View
import app.binding.RelationActivityBinding
import app.config.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity

/**
 * 好友、关注、粉丝列表页：路由值 "0" 好友，"1" 关注，"2" 粉丝
 */
@Route(path = "/contact/relation")
class RelationActivity : BaseActivity<RelationActivityBinding>() {

    override fun createBinding() = RelationActivityBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing or non-numeric value falls back to 0. The number indexes the titles array as
        // it stands, so it has to be within that array's range.
        val type = intent.getStringExtra("INFO_KEY")?.toIntOrNull() ?: 0
        binding.titleBar.setTitle(resources.getStringArray(R.array.relation_titles)[type])
        binding.titleBar.ivRightMoreBar.visibility = View.GONE
        // replace rather than add, so the container holds only this one fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.relation_container, RelationFragment.newInstance(type))
            .commit()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { finish() }
    }
}
