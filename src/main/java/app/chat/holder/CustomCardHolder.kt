/*
 * Renders a custom card message. It first runs the base bind3, then fills a title, optional
 * content and a rounded image from the message's customBean, and makes the whole item open the
 * bean's router when tapped. When info or its customBean is null, nothing here runs, so the card
 * views keep whatever an earlier bind left in them.
 */
package app.chat.holder

import android.view.View
import app.common.R
import app.ninepatch.ImageLoader
import app.ui.CardItemBinding
import app.user.AppRouter
import app.util.ScreenUtil
import app.viewscope.clickWithDebounce
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImMessageInfo

class CustomCardHolder(view: View) : MessageViewHolder(view) {
    lateinit var binding: CardItemBinding
    
    override val layoutId: Int
        get() = R.layout.item_custom_card
    
    override fun bindViews() {
        // binding is lateinit, so bindViews must run before bind3 reads it.
        binding = CardItemBinding.bind(viewImpl)
    }
    
    override fun bind3(info: ImMessageInfo?, position: Int) {
        // The base bind runs before the null check, so it still happens when info is null.
        super.bind3(info, position)
        
        if (info == null) return
        
        info.customBean?.let { customBean ->
            // 设置卡片数据
            binding.tvAge.text = customBean.title
            binding.tvLoction.text = customBean.content
            // Empty content hides the location line with GONE instead of leaving an empty row.
            binding.tvLoction.visibility = if (customBean.content.isNotEmpty()) View.VISIBLE else View.GONE
            
            // 加载图标
            ImageLoader.loadRounded(
                binding.image,
                customBean.image,
                ScreenUtil.dp2px(4f),
                R.mipmap.ic_placeholder
            )
            
            // 处理点击事件
            viewImpl.clickWithDebounce { v ->
                openRouter(customBean, v)
            }
        }
    }
    
    private fun openRouter(customBean: CustomBean, v: View?) {
        val router = customBean.router
        // A null or empty router makes the tap do nothing.
        if (router.isNullOrEmpty()) {
            return
        }
        
        // 路由跳转
        AppRouter.route(router)
    }
}
