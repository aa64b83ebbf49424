/*
 * Lazy singleton that flips a moment's visibility on the backend from a main-thread scope and
 * posts the changed moment once that succeeds.
 */
package app.moment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.net.entity.LifeMoment
import feed.repo.LifeRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Who may see the user's own moment: each update turns it over (isAllowOtherSee 0 only the user, 1 everyone). */
class MomentUpdater private constructor() {
    companion object {
        private val updater by lazy { MomentUpdater() }

        fun getInstance() = updater
    }

    private val repo = LifeRepo()
    private val scope = MainScope()

    /** Turns the moment's visibility over; FEED_PRIVATE tells the lists once the backend took it. */
    fun update(moment: LifeMoment) {
        // Example: 0 becomes 1, while 1 or any other value becomes 0.
        val see = if (moment.isAllowOtherSee == 0) 1 else 0
        scope.launch {
            if (repo.updateFeedSee(moment.id, see).isSuccess) {
                // The moment changes only after success, so a failed request leaves it and its
                // listeners untouched; the same object is then posted.
                moment.isAllowOtherSee = see
                LiveEventBus.get<LifeMoment>("FEED_PRIVATE").post(moment)
            }
        }
    }
}
