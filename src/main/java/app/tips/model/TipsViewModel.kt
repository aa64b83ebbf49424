/*
 * Drives a tips screen: it loads a page of tips and their count through the lazily created
 * service, publishes each result in its own live data, sends text or audio replies, and fills a
 * HomeCommendBinding from a TipsBean. Reply methods act only after loadTips has delivered a result
 * that has a paperTapeInfo. bindTip starts audio playback and an animation, and the shared
 * animationRef lets audioCallback stop that animation when playback completes.
 */
package app.tips.model

import android.view.View
import app.binding.HomeCommendBinding
import com.airbnb.lottie.LottieAnimationView
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.TipsBean
import com.nordeza.tata.common.net.entity.TipsCountBean
import com.nordeza.tata.common.net.entity.TipsResponse
import audio.AudioPlayer
import java.lang.ref.SoftReference
import unnamed.SingleEventLiveData

class TipsViewModel : BaseViewModel() {

    val service by lazy {
        AccountManager()
    }

    /**
     * 小纸条列表
     */
    val tipsResult = SingleEventLiveData<TipsResponse>()

    /**
     * 小纸条数量
     */
    val tipsCountResult = SingleEventLiveData<TipsCountBean>()

    /**
     * 回复结果
     */
    val replyResult = SingleEventLiveData<Any>()

    /**
     * Replaced on every bindTip call, so it points at the most recently bound view; the soft
     * reference can clear, and callers then skip the animation call.
     */
    var animationRef: SoftReference<LottieAnimationView>? = null

    /**
     * The first block fetches the page and the second block stores the value it receives in
     * tipsResult; page defaults to 0.
     */
    fun loadTips(page: Int = 0) {
        launchWithCallback({
            service.getTips(page)
        }, {
            tipsResult.setValue(it)
        })
    }

    fun loadTipsCount() {
        launchWithCallback({
            service.getTipsCount()
        }, {
            tipsCountResult.setValue(it)
        })
    }


    fun replyWithText(content: String) {
        // Replies target the paperTapeId of the last loaded list; with no result yet, or no
        // paperTapeInfo, the call does nothing.
        tipsResult.value?.data?.paperTapeInfo?.let {
            launchWithCallback({
                service.replyText(it.paperTapeId, content)
            }, {
                replyResult.setValue(it)
            })
        }
    }

    fun replyWithAudio(audio: String, duration: Int) {
        tipsResult.value?.data?.paperTapeInfo?.let {
            launchWithCallback({
                service.replyAudio(it.paperTapeId, audio, duration)
            }, {
                replyResult.setValue(it)
            })
        }
    }

    /**
     * 根据小纸条是否为空切换显示
     */
    fun updateEmptyState(binding: HomeCommendBinding, bean: TipsBean) {
        // An empty bean shows only the empty view; a non-empty bean shows the content, operate and
        // bottom layouts instead.
        binding.emptyView.visibility = when (bean.isEmpty()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.contentLayout.visibility = when (bean.isEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.operateLayout.visibility = when (bean.isEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.bottomLayout.visibility = when (!bean.isEmpty()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // The empty texts are set only in the empty case.
        if (bean.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.emptyTitleTv.text = "没有更多小纸条了"
            binding.emptyHintTv.text = "快去写纸条吧"
        }
    }

    /**
     * 隐藏或显示控制按钮
     */
    fun setControlsHidden(binding: HomeCommendBinding, hidden: Boolean) {
        when (hidden) {
            true -> {
                binding.controlLeftView.visibility = View.GONE
                binding.controlRightView.visibility = View.GONE
            }
            false -> {
                binding.controlLeftView.visibility = View.VISIBLE
                binding.controlRightView.visibility = View.VISIBLE
            }
        }
    }

    var audioCallback: AudioPlayer.Callback? = object : AudioPlayer.Callback {
        // Cancels the animation whatever success holds, including null.
        override fun onComplete(success: Boolean?) {
            animationRef?.get()?.cancelAnimation()
        }
    }

    fun bindTip(binding: HomeCommendBinding, bean: TipsBean) {
        binding.protraitIv.loadImage(bean.avatar)
        binding.titleTv.text = bean.title
        binding.extInfoTv.text = bean.extInfo
        binding.contentTv.text = bean.content
        // Shows the audio block only for a positive length; for example, 12 produces the label
        // 12".
        binding.audioLayout.visibility = when (bean.audioLength > 0) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.audioLengthTv.text = "${bean.audioLength}\""
        animationRef = SoftReference(binding.audioAnimView)
        if (bean.audioLength > 0 && !bean.audio.isNullOrBlank()) {
            // Stops any playing clip first so two tips never play at once.
            AudioPlayer.getInstance().stop()
            // Plays the bound tip's own audio, the same value the guard above checks.
            AudioPlayer.getInstance().play(bean.audio, audioCallback)
            // Started together with playback; audioCallback cancels it on completion.
            animationRef?.get()?.playAnimation()
        }
    }
}
