/*
 * Sends rating feedback from a coroutine. A child async on Dispatchers.IO passes
 * FeedbackEmailSender to runIfActivityAvailable, and invoke suspends until that finishes,
 * rethrowing any failure from the block.
 */
package app.newhome.callbacks

import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RatingChangeCoroutine(
    private val fragment: NewHomeFragment,
    private val rating: Float,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val ratingJob =
            scope.async(Dispatchers.IO) { RatingChangeEmailCoroutine(fragment,rating).invoke() }
        ratingJob.await()
    }

    class RatingChangeEmailCoroutine(
        private val fragment: NewHomeFragment,
        private val rating: Float,
    ) {
        /**
         * Runs synchronously on whatever thread calls it, which here is an IO thread.
         */
        operator fun invoke() {
            fragment.runIfActivityAvailable(FeedbackEmailSender(fragment, rating))
        }
    }

}
