package base

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

/** The product id of the yearly plan, read when the screen first asks for it. */
class YearlySkuLoader(private val screen: SubscriptionScreen) : () -> String {
    override fun invoke(): String = screen.getString(R.string.YEAR_SUBSCRIPTION)
}
