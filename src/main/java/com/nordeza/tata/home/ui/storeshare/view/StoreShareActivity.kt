/*
 * Pages the contact lists for sending a store item in a ViewPager2, with one tab for each entry of
 * R.array.store_share_tabs. The first two positions are fixed fragments, and the rest become
 * relation pages. TabLayoutMediator labels each tab with the title at the same position.
 */
package com.nordeza.tata.home.ui.storeshare.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.R
import binding.StoreShareBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.nordeza.tata.common.base.BaseActivity

/**
 * 赠送背包商品的联系人页：最近联系、密友、好友、关注、粉丝各一页，商品（StoreSendBean）在 INFO_KEY
 */
@Route(path = "/store/share")
class StoreShareActivity : BaseActivity<StoreShareBinding>() {

    override fun createBinding() = StoreShareBinding.inflate(layoutInflater)

    override fun initView() {
        val titles = resources.getStringArray(R.array.store_share_tabs)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // The tab count follows the titles array, so the array's order has to match
            // createFragment: position 3 gives StoreRelationFragment type 1.
            override fun getItemCount() = titles.size

            // The relation pages take their type from the tab: 0 friends, 1 follows, 2 fans.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> StoreRecentContactFragment.newInstance()
                1 -> StoreCloseFriendFragment.newInstance()
                else -> StoreRelationFragment.newInstance(position - 2)
            }
        }
        // attach comes after the adapter is set, because the mediator builds its tabs from the
        // adapter's item count.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { finish() }
    }
}
