package tasks

import androidx.core.content.ContextCompat
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

/** Runs once the window is up: gives the system bars the screen's background colours. */
class DecorViewTask(private val screen: SubscriptionScreen, private val kind: Int) : Runnable {
    override fun run() {
        screen.window.navigationBarColor = ContextCompat.getColor(screen, R.color.main_bg)
        screen.window.statusBarColor = ContextCompat.getColor(screen, R.color.statusbar_color)
    }
}
