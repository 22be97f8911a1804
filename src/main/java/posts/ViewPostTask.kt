package posts

import android.view.View
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

/** Posted once the close button is laid out: from then on it leaves the offer like back does. */
class ViewPostTask(private val kind: Int, private val view: View, private val screen: SubscriptionScreen) : Runnable {
    override fun run() {
        view.setOnClickListener { screen.onBackPressedDispatcher.onBackPressed() }
    }
}
