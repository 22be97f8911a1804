/*
 * Sends the onboarding start analytics event only when the device is online and the view model
 * reports that onboarding has not been logged yet.
 */
package app.onboarding

import app.extensions.isNetworkConnected
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity

internal class OnBoardingStartCheck(private val activity: OnBoardingActivity) {
    suspend fun run() {
        if (activity.isNetworkConnected() && !activity.analyticsViewModel.isOnboardingLogged()) {
            activity.analyticsViewModel.onboardingstart()
        }
    }
}
