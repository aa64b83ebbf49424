/*
 * Sends a love blessing or a hot-topic heat request through LifeRepo, then posts the reply's data
 * on a LiveEventBus channel, so every observer of that key updates from the one answer. All
 * callers share one lazily built instance and its main-thread scope.
 */
package action

import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.net.entity.FeedHot
import com.nordeza.tata.common.net.entity.FeedLove
import com.nordeza.tata.common.net.entity.HotBlessData
import com.nordeza.tata.common.net.entity.LoveBlessData
import feed.repo.LifeRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** A love's blessing and a hot topic's heat: the answer goes to every row and popup that shows them. */
class ActionManager private constructor() {
    companion object {
        private val instance by lazy { ActionManager() }

        fun shared() = instance
    }

    private val repo = LifeRepo()
    private val scope = MainScope()

    /** Blesses the love; FEED_LOVE_BLESS carries its new count. */
    fun handleLoveClick(love: FeedLove) {
        scope.launch {
            // A reply with null data posts nothing, so observers keep their old count.
            repo.loveBless(love.loveId).data?.let { LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").post(it) }
        }
    }

    /** Heats the hot topic; FEED_HOT_BLESS carries its new heat. */
    fun handleHotClick(hot: FeedHot) {
        scope.launch {
            repo.hotBless(hot.hotId).data?.let { LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").post(it) }
        }
    }
}
