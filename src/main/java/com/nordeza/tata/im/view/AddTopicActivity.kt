/*
 * Lists the user's common-phrase topics and opens the topic editor route for the one tapped. Each
 * resume asks the view model for the words again. A non-empty result is copied into UserManager's
 * chat info, replaces the topics field, and rebuilds the list. Before the first result arrives,
 * setupList shows only the blank entry.
 */
package com.nordeza.tata.im.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean
import app.chat.PhraseAdapter
import app.ui.RecyclerTitleBarBinding
import im.message.AddTopicViewModel
import app.user.UserManager
import router.RouteNavigator

@Route(path = "/add/commonWords")
class AddTopicActivity : BaseActivity<RecyclerTitleBarBinding>() {

    private val viewModel: AddTopicViewModel by viewModels()
    /**
     * Holds every loaded topic, including state-2 ones, which setupList hides only for display.
     */
    private var topics: MutableList<TopicP2PFemaleBean> = mutableListOf()
    private var adapter: PhraseAdapter? = null

    override fun createBinding(): RecyclerTitleBarBinding = RecyclerTitleBarBinding.inflate(layoutInflater)

    override fun initView() {
        setupList()
    }

    override fun initListener() {
    }

    override fun initObserver() {
        viewModel.topicsResult.observeState(this@AddTopicActivity) {
            onSuccess {
                try {
                    // A null or empty result gives an empty list and leaves the stored commonWords
                    // unchanged.
                    topics = if (it.list.isNullOrEmpty()) {
                        mutableListOf()
                    } else {
                        UserManager.getInstance().getImChatInfo()?.commonWords = it.list
                        it.list as MutableList<TopicP2PFemaleBean>
                    }
                    if (topics.isNullOrEmpty()) {
                        topics = mutableListOf()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setupList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list whenever this screen returns to the
        // foreground.
        viewModel.getCommonWords()
    }

    private fun setupList() {

        // Shadows the field. For example, four loaded topics with one at state 2 leave three, so
        // no blank entry is added.
        val topics = topics.filter { e: TopicP2PFemaleBean -> e.state != 2 }.toMutableList()
        if (topics.size < 3) {
            // Blank entry that opens the editor for a new topic
            topics.add(TopicP2PFemaleBean(0, "", "", "", 0, 0, -1, topics.size + 1))
        }

        val rvTopic = binding.recyclerView
        // The click handler reads this.topics, the unfiltered field, so hidden state-2 topics
        // still count.
        adapter = PhraseAdapter(this@AddTopicActivity, topics) { topic ->
            if (topic.state == -1) {
                // A new topic takes state 2 when any stored topic already has it
                topic.state = if (this.topics.any { it.state == 2 }) 2 else -1
            }
            RouteNavigator.navigate("/redact/topic", topic)
        }
        rvTopic.layoutManager = LinearLayoutManager(this)
        rvTopic.adapter = adapter
    }

}
