/*
 * Shows one topic. The FeedTopic passed under INFO_KEY gives the first title and the id, and a
 * LifeListFragment given that id as feedTopicId fills the frame. The title is replaced when
 * loadTopic succeeds.
 */
package com.nordeza.tata.feed.activity

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.config.R
import app.ui.binding2.TitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.FeedTopic
import com.nordeza.tata.feed.fragment.LifeListFragment
import viewmodel.FeedRepository

/** A topic: its title (/feed/topicInfo) over its moments. */
@Route(path = "/life/topic")
class TopicActivity : BaseActivity<TitleBarBinding>() {

    private val viewModel: FeedRepository by viewModels()
    /**
     * This is null when the extra is missing; the title is then null, the fragment gets a null id
     * and no topic is loaded.
     */
    private val topic by lazy { intent.getParcelableExtra<FeedTopic>("INFO_KEY") }

    override fun createBinding() = TitleBarBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(topic?.title)
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.ivRightMoreBar.isVisible = false
        // commitNow adds the fragment before initView returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.frame, LifeListFragment().apply { arguments = bundleOf("feedTopicId" to topic?.id) })
            .commitNow()
    }

    override fun initData() {
        topic?.let { viewModel.loadTopic(it.id) }
    }

    override fun initListener() {
        viewModel.topic.observeState(this) {
            onSuccess { binding.titleBar.setTitle(it.title) }
        }
    }
}
