package app.extensions

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

/** Records that the offer was left, with the plan that was selected then. */
fun SubscriptionScreen.prepareExit() {
    subscriptionViewModel.logEvent(
        if (monthlySelected) "Subscription_Closed_Monthly" else "Subscription_Closed_Yearly",
        "SubscriptionScreen"
    )
}
