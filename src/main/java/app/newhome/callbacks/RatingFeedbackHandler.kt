/*
 * Reacts to a rating from DragRatingView. Ratings below 4 record ratingdone and launch
 * RatingChangeCoroutine on the main dispatcher, while ratings of 4 or more open the store listing.
 * Both paths then start RatingDialogLaunchCoroutine on IO and run HomeActivityCallback(1) through
 * runIfActivityAvailable.
 */
package app.newhome.callbacks

import androidx.lifecycle.lifecycleScope
import app.extensions.openPlayStoreListing
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RatingFeedbackHandler(private val fragment: NewHomeFragment) : DragRatingView.DragRatingListener {

    override fun onRatingChanged(rating: Float) {
        // Zero or negative ratings do nothing. For example, 3.5 takes the first branch and 4.0
        // takes the store branch.
        if (rating <= 0f) return
        with(fragment) {
            try {
                if (rating > 0f && rating < 4f) {
                    SharedHelper.putString(requireContext(), "ratingdone", "true")
                    lifecycleScope.launch(Dispatchers.Main) {
                        RatingChangeCoroutine(fragment, rating).invoke(this)
                    }
                } else {
                    activity?.let { openPlayStoreListing(it) }
                }
                lifecycleScope.async(Dispatchers.IO) {
                    RatingDialogLaunchCoroutine(fragment)()
                }
                runIfActivityAvailable(HomeActivityCallback(1, this))
            } catch (e: Exception) {
            }
        }
    }
}
